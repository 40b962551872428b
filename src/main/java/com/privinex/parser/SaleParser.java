/*
 * Parses a sale list response into SaleItem objects, returning null when the base class check
 * fails. Each entry is read field by field with getString. A missing key in any entry throws
 * JSONException out of parseJSON, and no partial list is returned.
 */
package com.privinex.parser;

import com.privinex.data.SaleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城活动：checkResponse不通过时返回null，否则把"array"解析为SaleItem列表。
 * 标题的setter写作setsale_tilet，fastjson对不上，所以逐个字段读。
 */
public class SaleParser extends BaseParser<List<SaleItem>> {

	@Override
	public List<SaleItem> parseJSON(String jsonStr) throws JSONException {
		if (super.checkResponse(jsonStr) == null) {
			return null;
		}
		// The raw string is parsed again after checkResponse. A present but empty array yields an
		// empty list, not null.
		JSONArray array = new JSONObject(jsonStr).getJSONArray("array");
		List<SaleItem> list = new ArrayList<SaleItem>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			SaleItem item = new SaleItem();
			item.settuangou_id(object.getString("tuangou_id"));
			item.setsale_tilet(object.getString("sale_title"));
			item.setlimited_time(object.getString("limited_time"));
			item.setTi_tag(object.getString("ti_tag"));
			item.setpro_img_url(object.getString("pro_img_url"));
			item.setStyle(object.getString("style"));
			item.setpeople_count(object.getString("people_count"));
			item.setlast_ticket_count(object.getString("last_ticket_count"));
			list.add(item);
		}
		return list;
	}
}
