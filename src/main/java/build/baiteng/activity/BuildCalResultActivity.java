/*
 * Shows the loan figures that the calculator put in the intent as string extras, copying each into
 * its own text view without computing anything. For flag "1" or "3" it also lists one row per
 * month from the calculator's static List1, which must already be filled when this screen starts.
 * For any other flag the list is hidden.
 */
package build.baiteng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;

import java.util.ArrayList;

/**
 * 房贷计算结果：显示计算器传来的各项金额；等额本金(flag为"1"或"3")时另列出每月还款
 * (BuildCalculateActivity.List1)。
 */
public class BuildCalResultActivity extends BuildBaseActivity {

	protected ListView mListView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_cal_result);
	}

	@Override
	protected void findViewById() {
		findViewById(R.id.cal_result_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (ListView) findViewById(R.id.cal_result_list);
	}

	@Override
	protected void bodymethod() {
		Intent intent = getIntent();
		// 只有按单价计算时才有房款总额
		if (intent.hasExtra("house_price")) {
			((TextView) findViewById(R.id.cal_result_house_price)).setText(intent.getStringExtra("house_price"));
		} else {
			// Without a house_price extra, the whole total-price row is hidden rather than left
			// blank.
			findViewById(R.id.cal_result_house_price_layout).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.cal_result_locan)).setText(intent.getStringExtra("locan"));
		((TextView) findViewById(R.id.cal_result_locan_huan)).setText(intent.getStringExtra("locan_huan"));
		((TextView) findViewById(R.id.cal_result_intrest)).setText(intent.getStringExtra("intrest"));
		((TextView) findViewById(R.id.cal_result_first_money)).setText(intent.getStringExtra("first_money"));
		((TextView) findViewById(R.id.cal_result_month_num)).setText(intent.getStringExtra("month_num"));
		((TextView) findViewById(R.id.cal_result_month_jun)).setText(intent.getStringExtra("month_jun"));

		// A missing flag gives null, which matches neither value, so the list is hidden.
		String flag = intent.getStringExtra("flag");
		if ("1".equals(flag) || "3".equals(flag)) {
			ArrayList<String> months = new ArrayList<String>();
			for (int i = 0; i < BuildCalculateActivity.List1.size(); i++) {
				// Rows are 1-based: index 0 with amount 5000 becomes the row for month 1 showing
				// 5000 yuan.
				months.add("第" + (i + 1) + "月    " + BuildCalculateActivity.List1.get(i) + "元");
			}
			mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, months));
		} else {
			mListView.setVisibility(View.GONE);
		}
	}
}
