// Stand-in for the food calls, from stubs/data/food.json: group-buy deals, merchants, comments,
// orders and their codes (c=food_tuan, c=food_shop on api.groupdeals.example,
// api.grouporder.example and api.app.example), and takeaway shops, menus with their set meals and
// orders (c=food_waimai, c=food_order on api.shop.example). Orders the app posts are kept in memory and
// answered by the later detail and code-check calls.
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Food {
	private static JSONObject sData;
	private static final List<JSONObject> sOrders = new ArrayList<JSONObject>(); // group-buy orders
	private static final List<JSONObject> sRecords = new ArrayList<JSONObject>(); // takeaway orders

	static void register() {
		StubServer.on("food_tuan/getDeal", r -> r.get("did") == null ? dealList(r) : dealDetail(r));
		StubServer.on("food_shop/getShop", Food::merchant);
		StubServer.on("food_tuan/getComment", Food::comments);
		StubServer.on("food_tuan/submitOrder", Food::submitOrder);
		StubServer.on("food_tuan/getOrder", Food::order);
		StubServer.on("food_tuan/checkCaptcha", Food::checkCaptcha);
		StubServer.on("food_waimai/getShop", Food::shops);
		StubServer.on("food_waimai/getMenu", Food::menu);
		StubServer.on("food_order/updateRecord", Food::updateRecord);
		StubServer.on("food_order/getRecord", Food::record);
	}

	private static synchronized JSONArray list(String name) throws Exception {
		if (sData == null) {
			sData = StubServer.data("food.json");
		}
		return sData.getJSONArray(name);
	}

	private static JSONObject find(String name, String key, String value) throws Exception {
		for (Object o : list(name)) {
			JSONObject item = (JSONObject) o;
			if (value != null && value.equals(item.getString(key))) {
				return item;
			}
		}
		return null;
	}

	/** A field of a record, or "暂无" (the back end's "none") when it has none. */
	private static Object field(JSONObject item, String key) {
		Object value = item.get(key);
		return value == null ? "暂无" : value;
	}

	private static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static String ok(String key, Object value) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("return", "true");
		reply.put(key, value);
		return StubServer.json(reply);
	}

	private static String money(String price, int num) {
		return new BigDecimal(price).multiply(new BigDecimal(num)).stripTrailingZeros().toPlainString();
	}

	/** Deals filtered by area and cuisine ("0" = all), sorted by order (2 price, 3 sales), one page. */
	private static synchronized String dealList(StubServer.Request r) throws Exception {
		if (empty(r.get("page")) || empty(r.get("pagenum"))) {
			return StubServer.fail("参数错误");
		}
		int page = Integer.parseInt(r.get("page"));
		int size = Integer.parseInt(r.get("pagenum"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object o : list("deals")) {
			JSONObject deal = (JSONObject) o;
			if (matches(r.get("area"), deal.getString("area")) && matches(r.get("style"), deal.getString("style"))) {
				found.add(deal);
			}
		}
		if ("2".equals(r.get("order"))) {
			found.sort(Comparator.comparing(d -> new BigDecimal(d.getString("price"))));
		} else if ("3".equals(r.get("order"))) {
			found.sort(Comparator.comparing((JSONObject d) -> Integer.parseInt(d.getString("sales"))).reversed());
		}
		List<Map<String, Object>> array = new ArrayList<Map<String, Object>>();
		for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
			JSONObject deal = found.get(i);
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "did", "image", "title", "content", "distance", "price", "price2", "sales" }) {
				row.put(key, field(deal, key));
			}
			array.add(row);
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("return", array.isEmpty() ? "false" : "true");
		reply.put("retinfo", array.isEmpty() ? "无数据" : "成功");
		reply.put("count", found.size());
		reply.put("array", array);
		return StubServer.json(reply);
	}

	private static boolean matches(String wanted, String value) {
		return wanted == null || wanted.equals("0") || wanted.equals(value);
	}

	private static synchronized String dealDetail(StubServer.Request r) throws Exception {
		JSONObject deal = find("deals", "did", r.get("did"));
		if (deal == null) {
			return StubServer.fail("团购不存在");
		}
		JSONObject merchant = find("merchants", "bid", deal.getString("bid"));
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "image", "image2", "price", "price2", "title", "content", "sales", "endTime",
				"score", "evaluateNum", "distance", "menu", "valid", "useTime", "reservation", "rule", "bid" }) {
			row.put(key, field(deal, key));
		}
		row.put("bname", merchant.getString("bname"));
		row.put("baddress", merchant.getString("baddress"));
		row.put("btel", merchant.getString("btel"));
		row.put("related", "暂无");
		JSONArray relatedIds = deal.getJSONArray("related");
		if (relatedIds != null) {
			List<Map<String, Object>> related = new ArrayList<Map<String, Object>>();
			for (Object id : relatedIds) {
				JSONObject other = find("deals", "did", (String) id);
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("rimage", field(other, "image"));
				item.put("rname", other.getString("title"));
				item.put("rcontent", other.getString("content"));
				item.put("rdid", other.getString("did"));
				item.put("rprice", other.getString("price"));
				item.put("rprice2", other.getString("price2"));
				related.add(item);
			}
			row.put("related", related);
		}
		return ok("array", java.util.Collections.singletonList(row));
	}

	private static synchronized String merchant(StubServer.Request r) throws Exception {
		JSONObject merchant = find("merchants", "bid", r.get("fsh_id"));
		if (merchant == null) {
			return StubServer.fail("商家不存在");
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("fsh_id", merchant.getString("bid"));
		row.put("fsh_name", merchant.getString("bname"));
		row.put("fsh_address", merchant.getString("baddress"));
		row.put("fsh_phone", merchant.getString("btel"));
		row.put("fsh_score", merchant.getString("score"));
		row.put("fsh_pirce", merchant.getString("price"));
		row.put("fsh_shuoming", merchant.getString("info"));
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("return", "true");
		reply.put("array", java.util.Collections.singletonList(row));
		reply.put("pic", field(merchant, "pic")); // the shop's pictures, comma-separated
		reply.put("dish_pic", field(merchant, "dish_pic")); // pictures of its dishes
		reply.put("special", merchant.containsKey("special") ? merchant.getJSONArray("special") : new JSONArray());
		reply.put("comment", commentsOf(merchant.getString("bid")));
		return StubServer.json(reply);
	}

	private static synchronized String comments(StubServer.Request r) throws Exception {
		List<Object> found = commentsOf(r.get("bid"));
		return found.isEmpty() ? StubServer.fail("暂无评价") : ok("array", found);
	}

	private static List<Object> commentsOf(String bid) throws Exception {
		List<Object> found = new ArrayList<Object>();
		for (Object o : list("comments")) {
			if (((JSONObject) o).getString("bid").equals(bid)) {
				found.add(o);
			}
		}
		return found;
	}

	/** A group-buy order: kept with a new 8-digit code per piece, each of which the merchant check then knows. */
	private static synchronized String submitOrder(StubServer.Request r) throws Exception {
		if (empty(r.get("did")) || empty(r.get("uid")) || empty(r.get("num")) || empty(r.get("tel"))) {
			return StubServer.fail("请填写完整的订单信息");
		}
		JSONObject deal = find("deals", "did", r.get("did"));
		int num = r.get("num").matches("\\d+") ? Integer.parseInt(r.get("num")) : 0;
		if (deal == null || num < 1) {
			return StubServer.fail("团购不存在或数量不对");
		}
		String oid = String.valueOf(sOrders.size() + 1);
		JSONArray captchas = new JSONArray();
		for (int i = 0; i < num; i++) {
			JSONObject captcha = new JSONObject();
			captcha.put("code", String.valueOf(60000000 + list("captchas").size() * 7919 + 1));
			captcha.put("did", deal.getString("did"));
			captcha.put("used", "0");
			captcha.put("useTime", "");
			list("captchas").add(captcha);
			captchas.add(captcha);
		}
		JSONObject order = new JSONObject();
		order.put("oid", oid);
		order.put("did", deal.getString("did"));
		order.put("uid", r.get("uid"));
		order.put("num", num);
		order.put("tel", r.get("tel"));
		order.put("captcha", captchas);
		sOrders.add(order);
		return ok("oid", oid);
	}

	private static synchronized String order(StubServer.Request r) throws Exception {
		for (JSONObject order : sOrders) {
			if (order.getString("oid").equals(r.get("oid"))) {
				JSONObject deal = find("deals", "did", order.getString("did"));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("oid", order.getString("oid"));
				row.put("dname", deal.getString("title"));
				row.put("image", field(deal, "image"));
				row.put("price", deal.getString("price"));
				row.put("num", order.getString("num"));
				row.put("total", money(deal.getString("price"), order.getIntValue("num")));
				row.put("valid", field(deal, "valid"));
				List<Map<String, Object>> vouchers = new ArrayList<Map<String, Object>>();
				for (Object o : order.getJSONArray("captcha")) {
					JSONObject captcha = (JSONObject) o;
					Map<String, Object> voucher = new LinkedHashMap<String, Object>();
					voucher.put("code", captcha.getString("code"));
					voucher.put("status", "1".equals(captcha.getString("used")) ? "已使用" : "未使用");
					voucher.put("image", "暂无"); // no QR picture is made here
					vouchers.add(voucher);
				}
				row.put("captcha", vouchers);
				return ok("array", java.util.Collections.singletonList(row));
			}
		}
		return StubServer.fail("订单不存在");
	}

	/** Status 1 consumed now, 2 valid and unused, 3 already used, 4 no such code at this merchant. */
	private static synchronized String checkCaptcha(StubServer.Request r) throws Exception {
		if (empty(r.get("captcha")) || empty(r.get("sid")) || empty(r.get("use"))) {
			return StubServer.fail("参数错误");
		}
		JSONObject captcha = find("captchas", "code", r.get("captcha"));
		JSONObject deal = captcha == null ? null : find("deals", "did", captcha.getString("did"));
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		if (deal == null || !deal.getString("bid").equals(r.get("sid"))) {
			row.put("status", "4");
			row.put("name", "");
			row.put("price", "");
			row.put("useTime", "");
		} else {
			if ("1".equals(captcha.getString("used"))) {
				row.put("status", "3");
			} else if ("1".equals(r.get("use"))) {
				captcha.put("used", "1");
				captcha.put("useTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				row.put("status", "1");
			} else {
				row.put("status", "2");
			}
			row.put("name", deal.getString("title"));
			row.put("price", deal.getString("price"));
			row.put("useTime", captcha.getString("useTime"));
		}
		return ok("array", java.util.Collections.singletonList(row));
	}

	private static synchronized String shops(StubServer.Request r) throws Exception {
		List<Map<String, Object>> array = new ArrayList<Map<String, Object>>();
		for (Object o : list("waimai")) {
			Map<String, Object> row = new LinkedHashMap<String, Object>((JSONObject) o);
			row.remove("menu");
			row.remove("total");
			row.remove("now");
			for (String key : new String[] { "taocan", "hun", "su" }) {
				row.remove(key);
			}
			array.add(row);
		}
		return ok("array", array);
	}

	/**
	 * The shop's menu, its daily limit ("total", 0 = none) and the portions ordered so far ("now"); its set
	 * meals ("taocan": mid, name, how many meat "hun" and vegetable "su" dishes, price) and the dishes a set
	 * is made of ("hun", "su").
	 */
	private static synchronized String menu(StubServer.Request r) throws Exception {
		JSONObject shop = find("waimai", "cg_id", r.get("bid"));
		if (shop == null) {
			return StubServer.fail("店铺不存在");
		}
		int now = Integer.parseInt(shop.getString("now"));
		for (JSONObject record : sRecords) {
			if (record.getString("bid").equals(shop.getString("cg_id"))) {
				now += record.getIntValue("total_num");
			}
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("return", "true");
		reply.put("total", shop.getString("total"));
		reply.put("now", String.valueOf(now));
		reply.put("array", shop.getJSONArray("menu"));
		for (String key : new String[] { "taocan", "hun", "su" }) {
			reply.put(key, shop.getJSONArray(key));
		}
		return StubServer.json(reply);
	}

	/**
	 * A takeaway order: carte is "mid;count|" per dish of the shop's menu or per set meal; boxmenu holds
	 * the chosen dishes of each set meal in carte, in order ("hunMid;…;suMid", sets joined by "|").
	 */
	private static synchronized String updateRecord(StubServer.Request r) throws Exception {
		for (String key : new String[] { "bid", "username", "address", "tel", "carte" }) {
			if (empty(r.get(key))) {
				return StubServer.fail("请填写完整的订单信息");
			}
		}
		JSONObject shop = find("waimai", "cg_id", r.get("bid"));
		if (shop == null) {
			return StubServer.fail("店铺不存在");
		}
		Map<String, JSONObject> dishes = new HashMap<String, JSONObject>();
		for (Object sort : shop.getJSONArray("menu")) {
			for (Object dish : ((JSONObject) sort).getJSONArray("list")) {
				dishes.put(((JSONObject) dish).getString("mid"), (JSONObject) dish);
			}
		}
		Map<String, JSONObject> sets = new HashMap<String, JSONObject>();
		for (Object set : shop.getJSONArray("taocan")) {
			sets.put(((JSONObject) set).getString("mid"), (JSONObject) set);
		}
		String[] boxes = r.get("boxmenu") == null ? new String[0] : r.get("boxmenu").split("\\|");
		int box = 0;
		JSONArray lines = new JSONArray();
		int totalNum = 0;
		BigDecimal totalMoney = BigDecimal.ZERO;
		for (String part : r.get("carte").split("\\|")) {
			String[] pair = part.split(";");
			JSONObject dish = dishes.containsKey(pair[0]) ? dishes.get(pair[0]) : sets.get(pair[0]);
			if (pair.length != 2 || dish == null || !pair[1].matches("[1-9]\\d*")) {
				return StubServer.fail("菜品不存在");
			}
			String name = dish.getString("name");
			if (sets.containsKey(pair[0])) {
				name = setName(shop, dish, box < boxes.length ? boxes[box++] : "");
				if (name == null) {
					return StubServer.fail("套餐菜品不对");
				}
			}
			int count = Integer.parseInt(pair[1]);
			JSONObject line = new JSONObject(new LinkedHashMap<String, Object>());
			line.put("w_dish_id", dish.getString("mid"));
			line.put("w_dish_name", name);
			line.put("w_dish_num", String.valueOf(count));
			line.put("w_dish_price", dish.getString("price"));
			lines.add(line);
			totalNum += count;
			totalMoney = totalMoney.add(new BigDecimal(money(dish.getString("price"), count)));
		}
		JSONObject record = new JSONObject();
		record.put("rid", String.valueOf(sRecords.size() + 1));
		record.put("bid", shop.getString("cg_id"));
		record.put("uid", r.get("uid") == null ? "" : r.get("uid"));
		for (String key : new String[] { "username", "address", "tel", "remark", "time", "user_tag", "boxmenu" }) {
			record.put(key, r.get(key) == null ? "" : r.get(key));
		}
		record.put("list", lines);
		record.put("total_num", totalNum);
		record.put("total_money", totalMoney.stripTrailingZeros().toPlainString());
		record.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		sRecords.add(record);
		return ok("rid", record.getString("rid"));
	}

	/** "name(dish,dish,…)" when box names as many of the shop's meat then vegetable dishes as the set holds, else null. */
	private static String setName(JSONObject shop, JSONObject set, String box) {
		String[] mids = box.split(";");
		int hun = set.getIntValue("hun");
		if (mids.length != hun + set.getIntValue("su")) {
			return null;
		}
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < mids.length; i++) {
			for (Object o : shop.getJSONArray(i < hun ? "hun" : "su")) {
				if (((JSONObject) o).getString("mid").equals(mids[i])) {
					names.add(((JSONObject) o).getString("name"));
				}
			}
			if (names.size() != i + 1) {
				return null;
			}
		}
		return set.getString("name") + "(" + String.join(",", names) + ")";
	}

	private static synchronized String record(StubServer.Request r) throws Exception {
		for (JSONObject record : sRecords) {
			if (record.getString("rid").equals(r.get("rid")) && !record.getString("uid").isEmpty()
					&& record.getString("uid").equals(r.get("uid"))) {
				JSONObject shop = find("waimai", "cg_id", record.getString("bid"));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("order_id", record.getString("rid"));
				row.put("shop_name", shop.getString("name"));
				row.put("order_statu", "1");
				row.put("address", record.getString("address"));
				row.put("total_money", record.getString("total_money"));
				row.put("total_num", record.getString("total_num"));
				row.put("time", record.getString("time"));
				row.put("order_remark", record.getString("remark"));
				row.put("addtime", record.getString("addtime"));
				row.put("list", record.getJSONArray("list"));
				return ok("array", java.util.Collections.singletonList(row));
			}
		}
		return StubServer.fail("订单不存在");
	}
}
