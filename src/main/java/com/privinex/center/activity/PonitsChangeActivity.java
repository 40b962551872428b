/*
 * Runs the gift-redemption screen: it shows one gift's name, remaining stock and total point cost,
 * and lets the user change the quantity with add and reduce buttons. The exchange button runs
 * check(), which validates the quantity, phone number, name and point balance. If all pass,
 * exchange() posts the order from a worker thread. The reply comes back through a main-looper
 * Handler, which on success lowers the stock of the gift object shared statically with
 * PointsNewDetailActivity and closes the screen.
 */
package com.privinex.center.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.center.domain.Gift;
import com.privinex.center.domain.UserInfo;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.MyLog;
import com.privinex.utils.Tools;
import com.privinex.utils.UserInfoManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import food.company.util.NetworkUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/************************************************************
 * 类描述：礼品兑换界面

 * 类名称：com.privinex.center.activity.PonitsChangeActivity

 ***********************************************************/
public class PonitsChangeActivity extends BasicActivity implements View.OnClickListener {

    @ViewInject(R.id.points_change_back)
    private ImageView back;
    @ViewInject(R.id.change_name)
    private TextView change_name;
    @ViewInject(R.id.edNum)
    private TextView edNum;
    @ViewInject(R.id.txt_points)
    private TextView txt_points;
    @ViewInject(R.id.edName)
    private EditText edName;
    @ViewInject(R.id.edTel)
    private EditText edTel;
    @ViewInject(R.id.img_add)
    private ImageView img_add;
    @ViewInject(R.id.img_reduce)
    private ImageView img_reduce;
    @ViewInject(R.id.points_change_button)
    private View btn_exchange;

    @ViewInject(R.id.txt_points_change_surplus)
    private TextView txt_surplus;
    protected SharedPreferences mSettings;
    private String TAG = "PonitsChangeActivity";

    /**
     * Refers to the same object as the static PointsNewDetailActivity.gift, which a successful
     * exchange modifies directly.
     */
    private Gift gift;
    private String commodityId; //礼品id
    private int commodityPoints; //礼品积分
    private String commodityName; //礼品名
    private String uid;//用户id
    private int userPoints;//当前用户总积分
    private int giftAmount;//礼品剩余量
    /**
     * Quantity used for the total point cost, the points check and the request's quantity
     * parameter; the add and reduce handlers keep it in step with edNum.
     */
    private int commodityAmount = 1;//商品的个数
  

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_points_change);
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is stored when no "user_id" preference exists, and exchange sends it
        // unchanged.
        uid = mSettings.getString("user_id", "");
        // Injection must follow setting the layout, or the annotated ids would not resolve to
        // views.
        ViewUtils.inject(this);
    }

    @Override
    protected void initView() {
        // Requires the static gift to be set before this screen opens; otherwise gift.getId()
        // throws a NullPointerException.
        gift = PointsNewDetailActivity.gift;
        Intent intent = getIntent();
        commodityId = gift.getId();
        commodityPoints = gift.getPoints();
        commodityName = gift.getName();
        // A missing "points" extra gives 0, so any gift with a positive price fails the points
        // check in check().
        userPoints = intent.getIntExtra("points", 0);
        giftAmount = gift.getAmount();
        txt_surplus.setText(giftAmount + "");
        change_name.setText(commodityName);
        // For example, quantity 1 with a 120-point gift shows "120 积分".
        txt_points.setText((commodityAmount * commodityPoints) + " 积分");
        // The fetched user info is used only for this log line.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo(mContext);
        MyLog.e(TAG,"用户的id ---> "+ userInfo.getId());
    }

    @Override
    protected void bodymethod() {
        img_add.setOnClickListener(this);
        img_reduce.setOnClickListener(this);
        btn_exchange.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.points_change_back: //返回上一层
            finish();
            break;
        case R.id.img_reduce: //数量缩减
            // The new count is derived from edNum's text, so starting from "1" this yields 0, and
            // it never goes below 0.
            commodityAmount = changeCommodityAmount(-1);
            edNum.setText(commodityAmount + "");
            txt_points.setText(( commodityAmount * commodityPoints) + " 积分");
            // The orange reduce icon appears while the count is above 0, and the plain icon
            // appears at 0.
            if (commodityAmount > 0) {
                img_reduce.setImageResource(R.drawable.points_change_jian_orange);
            } else {
                img_reduce.setImageResource(R.drawable.points_change_jian);
            }
            break;
        case R.id.img_add: //数量增加
            commodityAmount = changeCommodityAmount(+1);
            edNum.setText(changeCommodityAmount(1) + "");
            txt_points.setText(( commodityAmount * commodityPoints) + " 积分");
            if (commodityAmount > 0) {
                img_reduce.setImageResource(R.drawable.points_change_jian_orange);
            } else {
                img_reduce.setImageResource(R.drawable.points_change_jian);
            }
            break;
        case R.id.points_change_button: //兑换按钮
        	// check() returns a single-entry map: key true means every validation passed, and key
        	// false carries the message to toast.
        	Map<Boolean, String> check = check();
        	Set<Boolean> keySet = check.keySet();
        	Iterator<Boolean> iterator = keySet.iterator();
        	if(iterator.hasNext()){
        		Boolean temp = iterator.next();
        		if(temp){
        			exchange();//兑换
        		}else{
        			 Toast.makeText(mContext, check.get(temp), Toast.LENGTH_SHORT).show();
        		}
        	}
        	
            break;
        default:
            break;
        }
    }

    /**
     * 改变商品的数量
     * @param value
     * @return
     */
    private int changeCommodityAmount(int value) {
        // Reads the count from edNum's text rather than the field; parseInt throws
        // NumberFormatException if the text is not an integer.
        int amout = Integer.parseInt(edNum.getText().toString());
        amout = amout + value;
        if (amout < 0) {
            amout = 0;
        }
        // Caps the result at the remaining stock: with edNum "3", giftAmount 3 and value +1, 4
        // becomes 3.
        if (amout > giftAmount) {
            amout = giftAmount;
        }
        return amout;
    }

    /**
     * 兑换商品的方法
     */
    private void exchange() {
        // The dialog opened here is closed by the handler after either a reply or an IOException.
        CommonUtil.showProgressDialog(mContext, "请稍后", "正在兑换");
        UserInfoManager.getInstance().getUserInfo(getApplicationContext());
        List<BasicNamePairValue> params = new ArrayList<BasicNamePairValue>(); // 封装参数
        params.add(new BasicNamePairValue("id", commodityId));
        params.add(new BasicNamePairValue("uid", uid));
        params.add(new BasicNamePairValue("quantity", commodityAmount + ""));
        // Only the name is URL-encoded; the phone number is sent as typed, apart from trimming.
        params.add(new BasicNamePairValue("name", URLEncoder.encode(edName.getText().toString().trim())));
        params.add(new BasicNamePairValue("tel", edTel.getText().toString().trim()));
        new Thread(new Runnable() {// 开启子线程去请求服务器之后在给handler发送消息
                    @Override
                    public void run() {
                        // Binding to the main looper makes handleMessage run on the UI thread,
                        // even though the Handler is built on the worker thread, so it can show
                        // toasts and call finish.
                        Handler handler = new Handler(getMainLooper()) { // 创建handler接收信息
                            public void handleMessage(Message msg) {
                                switch (msg.what) {// 判断所需要执行的代码
                                case 1: // 获取JSON数据并且进行处理的代码
                                    String result = (String) msg.obj;
                                    try {
                                        // The reply's "return" field decides success, and
                                        // "retinfo" supplies the message shown on failure.
                                        String code = JsonUtils.getJsonField(result, "return");
                                        String error = JsonUtils.getJsonField(result, "retinfo");
                                        if (code.equals("true")) { // 兑换成功的时候做的操作：礼物的剩余量减买的数量 跳转到积分兑换详情界面
                                            Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                                            // Lowers the stock of the shared gift so the detail
                                            // screen shows what is left; for example, 10 in stock
                                            // minus 3 redeemed leaves 7.
                                            int amount = PointsNewDetailActivity.gift.getAmount();
                                            amount = amount - commodityAmount;
                                            PointsNewDetailActivity.gift.setAmount(amount);
                                          
                                            finish();
                                        } else { // 兑换失败的时候做的操作
                                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(mContext, "加载出错，请稍后重试", Toast.LENGTH_SHORT).show();

                                    }
                                    break;
                                case 4:
                                    IOException e = (IOException) msg.obj;
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "服务器去火星修炼了", Toast.LENGTH_SHORT).show();
                                }
                                // This sits after the switch, so the progress dialog closes for
                                // both message 1 and message 4.
                                CommonUtil.closeProgressDialog();
                            };

                        };

                        // obtain(handler) sets the message's target, which sendToTarget below
                        // delivers to.
                        Message msg = Message.obtain(handler);

                        try {
                            String result = NetworkUtils
                                    .getDataFromPHP(params, null,
                                            "http://api.example/index.php?c=points_mall&a=convert");
                            msg.what = 1;
                            msg.obj = result;
                        } catch (IOException e) {
                            // 当请求服务器出现异常的时候传递的数据
                            msg.what = 4;
                            msg.obj = e;
                            // The finally block still runs after this return, so the IOException
                            // message is delivered as well.
                            return;
                        } finally {
                            msg.sendToTarget();
                        }
                    }
                }).start();
    }

	/**
	 * 检查用户输入的数据
	 * @return
	 */
	private Map<Boolean, String> check() {
		Map<Boolean, String> map = new HashMap<Boolean, String>();
		// Quantity is validated from edNum's text, while the points comparison below uses the
		// commodityAmount field.
		int number = Integer.parseInt(edNum.getText().toString());
		//数量至少为1
		if(number >= 1){
			//手机号必须合法
			String tel = edTel.getText().toString();
			// The loop returns the message of the first entry whose key is false and otherwise
			// falls through to the name check.
			Map<Boolean, String> validateTel = Tools.validateTel(tel);
			Set<Map.Entry<Boolean,String>> entrySet = validateTel.entrySet();
			for (Map.Entry<Boolean, String> entry : entrySet) {
				if(!entry.getKey()){
					map.put(false, entry.getValue());
					return map;
				}
			}
			String name = edName.getText().toString().trim();
			if(TextUtils.isEmpty(name)){
				map.put(false, "请填写您的姓名");
				return map;
			}
			//积分必须足够
			if(userPoints < commodityAmount * commodityPoints){
				map.put(false, "积分不足，不能兑换");
				return map;
			}
			map.put(true, "");
			return map;
		}else{
			// Reached whenever edNum holds 0 or less.
			map.put(false, "兑换的商品数量不能为0");
			return map;
		}
	}

}
