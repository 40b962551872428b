/*
 * Lets a merchant check a group-buy code and then, as a second step, redeem it. A query click
 * sends the code with "use" set to 0 on a pool thread. The reply comes back as a Message to the
 * handler on the main thread, which parses it and switches the screen by the returned status.
 * Status 2 is the only state that shows the submit button, and submit resends the same code with
 * "use" set to 1. The fields params, requestUrl and type are set on each click and read later by
 * the runnable and the handler.
 */
package food.company.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import food.company.entity.Verification;
import food.company.parser.VerificationParser;
import food.company.util.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商家验证——美食
 * 
 */
public class FoodMerchantVerificationActivity extends BasicActivity
{
	@ViewInject(R.id.btn_query)
	private View btn_query;
	@ViewInject(R.id.txt_query_info)
	private TextView txt_query_info;

	@ViewInject(R.id.btn_submit)
	private View btn_submit;
	@ViewInject(R.id.txt_submit_info)
	private TextView txt_submit_info;

	@ViewInject(R.id.btn_submit_cancel)
	private View btn_submit_cancel;
	@ViewInject(R.id.txt_cancel_info)
	private TextView txt_cancel_info;

	@ViewInject(R.id.edit_verificaiton_code)
	private EditText edit_verificaiton_code;

	@ViewInject(R.id.txt_verification_result)
	private TextView txt_verification_result;

	@ViewInject(R.id.view_bottom_info)
	private View view_bottom_info;

	@ViewInject(R.id.txt_merchant_project_name)
	private TextView txt_merchant_project_name;

	@ViewInject(R.id.txt_merchant_project_price)
	private TextView txt_merchant_project_price;

	@ViewInject(R.id.txt_merchant_project_status)
	private TextView txt_merchant_project_status;

	@ViewInject(R.id.txt_merchant_project_time)
	private TextView txt_merchant_project_time;
	
	/** 请求的条件参数 */
	private List<BasicNamePairValue> params;
	/** 请求数据的网址 */
	private String requestUrl;
	/**
	 * Shop id read in bodymethod from the settings, or "-1" when none is stored; it is sent with
	 * every request.
	 */
	private String sid;


	@ViewInject(R.id.progressbar)
	private ProgressBar bar;
	
	/**
	 * The last requested action; it is set before the task starts and is still current when the
	 * handler parses the reply.
	 */
	private int type;

	/**
	 * The first record of the last successful reply; fillData reads it.
	 */
	private Verification verification;

	/**
	 * The values sent as the "use" parameter: 0 only checks the code, 1 redeems it.
	 */
	class VerificationType{
		public static final int query = 0;
		public static final int use = 1;
	};
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.food_ac_merchant_verification);
		// Injection must follow setContentView because it looks views up in the layout just set;
		// until then the annotated fields are null.
		ViewUtils.inject(this);
		
	}

	@Override
	protected void initView()
	{
		findViewById(R.id.back_imageView).setOnClickListener(headBackListener);
	}

	/**
	 * Loads the shop id once, so it is in place before any button press sends it.
	 */
	@Override
	protected void bodymethod()
	{
		//取商家ID
		sid = mSettings.getString("shopsid", "-1");

	}

	@OnClick(R.id.btn_query)
	public void queryOnclick(View v)
	{
		//只查询团购码，不消费
		String cerificaitonCode = edit_verificaiton_code.getText().toString().trim();
		// A code that is blank after trimming only shows a toast; no request is sent and the
		// progress bar stays hidden.
		if (cerificaitonCode.length() == 0)
		{
			Toast.makeText(mContext, "请输入团购码", Toast.LENGTH_SHORT).show();
			
		}else{
			
			type = VerificationType.query;
			
			// 设置筛选条件
			params = new ArrayList<BasicNamePairValue>();
			params.add(new BasicNamePairValue("captcha", cerificaitonCode));
			params.add(new BasicNamePairValue("sid", sid));
			// For a query, type is 0, so the request carries use=0.
			params.add(new BasicNamePairValue("use", String.valueOf(type)));	
			requestUrl = "http://api.app.example/index.php?c=food_tuan&a=checkCaptcha";
			bar.setVisibility(View.VISIBLE);
			
			// The request runs off the main thread, and its result returns through handler.
			threadPoolManager.addTask(queryRunnable);
		}

	}

	/**
	 * This button is visible only after a query returned status 2, so the code has already been
	 * checked once.
	 */
	@OnClick(R.id.btn_submit)
	public void submitOnclick(View v)
	{
		String cerificaitonCode = edit_verificaiton_code.getText().toString().trim();
		if (cerificaitonCode.length() == 0)
		{
			Toast.makeText(mContext, "请输入团购码", Toast.LENGTH_SHORT).show();
			
		}else{
			
			type = VerificationType.use;
			// 设置筛选条件
			params = new ArrayList<BasicNamePairValue>();
			params.add(new BasicNamePairValue("captcha", cerificaitonCode));
			params.add(new BasicNamePairValue("sid", sid));
			// For a redeem, type is 1, so the request carries use=1 and asks the server to consume
			// the code.
			params.add(new BasicNamePairValue("use", String.valueOf(type)));	
			requestUrl = "http://api.app.example/index.php?c=food_tuan&a=checkCaptcha";
			bar.setVisibility(View.VISIBLE);
			
			threadPoolManager.addTask(submitRunnable);
		}
	}
	/**
	 * Runs on a pool thread with whatever params and requestUrl hold when it starts.
	 */
	private Runnable queryRunnable = new Runnable()
{
		
		@Override
		public void run()
		{
			Message msg = Message.obtain();
			try
			{
				String jsonStr=NetworkUtils.getDataFromPHP(params,null,requestUrl);
				// 11 marks a reply string and 400 an IOException carried in obj; the handler
				// switches on these codes.
				msg.what=11;
				msg.obj=jsonStr;
				
			} catch (IOException e)
			{
				msg.what=400;
				msg.obj=e;
			}finally{
				//把要传的信息辅助到消息中
				handler.sendMessage(msg);
			}
		}
	};

	/**
	 * Same body as queryRunnable; the server tells the two actions apart only by the "use" value
	 * in params.
	 */
	private Runnable submitRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			
			Message msg = Message.obtain();
			try
			{
				
				String jsonStr=NetworkUtils.getDataFromPHP(params,null,requestUrl);
				msg.what=11;
				msg.obj=jsonStr;
				
			} catch (IOException e)
			{
				msg.what=400;
				msg.obj=e;
			}finally{
				
				handler.sendMessage(msg);
			}
		}
	};
	
	/**
	 * Returns to the query state but keeps the typed code, so the merchant can query it again.
	 */
	@OnClick(R.id.btn_submit_cancel)
	public void cancelOnclick(View v)
	{
		btn_submit.setVisibility(View.GONE);
		btn_submit_cancel.setVisibility(View.GONE);
		btn_query.setVisibility(View.VISIBLE);

		// INVISIBLE keeps the details area's space in the layout, while GONE removes it.
		view_bottom_info.setVisibility(View.INVISIBLE);
		txt_verification_result.setVisibility(View.GONE);

		txt_query_info.setVisibility(View.VISIBLE);
		txt_submit_info.setVisibility(View.GONE);
		txt_cancel_info.setVisibility(View.GONE);

	}
	/**
	 * Same screen reset as cancel, but it also clears the input.
	 */
	@OnClick(R.id.btn_reset)
	public void resetOnclick(View v)
	{
		edit_verificaiton_code.setText("");
		btn_submit.setVisibility(View.GONE);
		btn_submit_cancel.setVisibility(View.GONE);
		btn_query.setVisibility(View.VISIBLE);

		view_bottom_info.setVisibility(View.INVISIBLE);
		txt_verification_result.setVisibility(View.GONE);

		txt_query_info.setVisibility(View.VISIBLE);
		txt_submit_info.setVisibility(View.GONE);
		txt_cancel_info.setVisibility(View.GONE);

	}

	/**
	 * Created without a Looper argument, so it binds to the thread that builds the activity; the
	 * UI updates below therefore run on that thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 11:
					
					parserJsonData(type,(String)msg.obj);
					break;
				case 400:
					// A failed request only logs; no toast is shown.
					IOException e = (IOException) msg.obj;
					e.printStackTrace();
					break;
					
				default:
					break;
			}
			// Runs after every message, including unknown codes, so the bar never stays visible.
			bar.setVisibility(View.GONE);
		}
		
		private void parserJsonData(int type,String jsonStr)
		{
			try
			{
				// The parser returns null when the reply holds no records; the error text is then
				// taken from the same JSON and shown as a toast.
				List<Verification> parseJSON=new VerificationParser().parseJSON(jsonStr);
				if(parseJSON!=null){
					
				verification = parseJSON.get(0);
				fillData();
				}else{
					String errorMessage=JsonUtils.checkErrorMessage(jsonStr);
					Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				Toast.makeText(mContext, "JSONException了", Toast.LENGTH_SHORT).show();
			}
		}
		
		private void fillData()
		{
			// Status codes: 1 redeemed now, 2 valid and unused, 3 already used, 4 wrong code; any
			// other value leaves the screen unchanged.
			int status = Integer.parseInt(verification.getStatus());
			
			switch (status)
			{
				// After a successful redeem the screen returns to query mode but shows the details
				// and the use time.
				case 1:
					txt_verification_result.setVisibility(View.VISIBLE);
					txt_verification_result.setText("验证成功！");
					view_bottom_info.setVisibility(View.VISIBLE);
					
					
					txt_merchant_project_name.setText(verification.getName());
					txt_merchant_project_price.setText(verification.getPrice());
					txt_merchant_project_status.setText("已验证");
					txt_merchant_project_time.setText(verification.getUseTime());
					//隐藏提交和取消按钮
					btn_submit.setVisibility(View.GONE);
					btn_submit_cancel.setVisibility(View.GONE);
					btn_query.setVisibility(View.VISIBLE);
					//隐藏提交和取消的提示信息
					txt_submit_info.setVisibility(View.GONE);
					txt_cancel_info.setVisibility(View.GONE);
					txt_query_info.setVisibility(View.VISIBLE);
					
					break;
				case 2:
					txt_verification_result.setVisibility(View.VISIBLE);
					txt_verification_result.setText("团购码正确，请确认是否需要消费！");
					view_bottom_info.setVisibility(View.VISIBLE);
					
					
					txt_merchant_project_name.setText(verification.getName());
					txt_merchant_project_price.setText(verification.getPrice());
					// Clears any use time left from an earlier result, since an unused code has
					// none.
					txt_merchant_project_time.setText("");
					txt_merchant_project_status.setText("未使用");
					
					// Swaps the query button for submit and cancel; this is the only path that
					// exposes submit.
					btn_submit.setVisibility(View.VISIBLE);
					btn_submit_cancel.setVisibility(View.VISIBLE);
					btn_query.setVisibility(View.GONE);
					
					txt_submit_info.setVisibility(View.VISIBLE);
					txt_cancel_info.setVisibility(View.VISIBLE);
					txt_query_info.setVisibility(View.GONE);
					
					break;
				case 3:
					
					txt_verification_result.setVisibility(View.VISIBLE);
					txt_verification_result.setText("此团购已消费！");	
					view_bottom_info.setVisibility(View.VISIBLE);
					
					txt_merchant_project_name.setText(verification.getName());
					txt_merchant_project_price.setText(verification.getPrice());
					txt_merchant_project_status.setText("已使用");
					txt_merchant_project_time.setText(verification.getUseTime());
					
					
					btn_submit.setVisibility(View.GONE);
					btn_submit_cancel.setVisibility(View.GONE);
					btn_query.setVisibility(View.VISIBLE);
					
					txt_submit_info.setVisibility(View.GONE);
					txt_cancel_info.setVisibility(View.GONE);
					txt_query_info.setVisibility(View.VISIBLE);
					
					
					break;
				// Hides the details area but does not clear its text, so an earlier result's
				// values stay in it.
				case 4:
					txt_verification_result.setVisibility(View.VISIBLE);
					txt_verification_result.setText("团购码错误！");
					view_bottom_info.setVisibility(View.INVISIBLE);
					
					btn_submit.setVisibility(View.GONE);
					btn_submit_cancel.setVisibility(View.GONE);
					btn_query.setVisibility(View.VISIBLE);
					
					txt_submit_info.setVisibility(View.GONE);
					txt_cancel_info.setVisibility(View.GONE);
					txt_query_info.setVisibility(View.VISIBLE);
					
					break;

				default:
					break;
			}

		}
	};
}
