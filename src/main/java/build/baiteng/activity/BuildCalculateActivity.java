/*
 * Drives a mortgage calculator screen. The user picks a loan kind (commercial, GJJ or a mix of
 * both), an input mode (house price from two fields times a loan share, or a loan amount typed in
 * units of 10000), a term and a rate row, then presses calculate. onClick keeps these choices in
 * int fields. On calculate it parses the inputs, calls BuildTools.CalculateLocan2 or
 * CalculateLocan1 depending on the checked radio button, and sends formatted totals as string
 * extras to BuildCalResultActivity, while per-month amounts travel in the static List1.
 * setContentView must supply the layout before findViewById looks up views, and bodymethod fills
 * the arrays that the picker dialogs show.
 */
package build.baiteng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import build.baiteng.util.BuildTools;

import com.privinex.application.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Keeps the calculator's selections in package fields shared between the click handler and its
 * dialog callbacks, all of which run on the UI thread.
 */
public class BuildCalculateActivity extends BuildBaseActivity implements
		View.OnClickListener {

	protected Context context = this;
	protected Button mBtn_Commercial;
	protected Button mBtn_GJJ;
	protected Button mBtn_Mixed;
	protected Button mBtn_Year;
	protected Button mBtn_Rate;
	protected Button mBtn_Chengshu;
	protected Button mBtn_Calculate;
	protected ImageView mBack;
	protected RadioButton mRadio1, mRadio2, mRadio_danjia, mRadio_total;
	protected LinearLayout mLayout_Calculate1, mLayout_Calculate2,
			mLayout_Normal, mLayout_Mixed;
	protected EditText mDanjia_Edit, mMianji_Edit, mTotal_Edit, mGjj_Edit,
			mCommercial_Edit;
	protected TextView mRate_label;
	/**
	 * Holds the per-month amounts from the last CalculateLocan1 run. Single-kind calculations
	 * replace it, the mixed calculation appends to it, and onRestart empties it; being static, it
	 * is shared by every instance.
	 */
	public static ArrayList<Double> List1 = new ArrayList<Double>();
	String[] rateArr;

	/**
	 * Rate table for commercial loans, as the mixed branch shows by pairing it with the commercial
	 * amount. Entry i goes with label rateArr[i], and each entry needs a '%' because the rate
	 * parser cuts the text there.
	 */
	String[] rateValue = { "4.59%", "5.57%", "7.21%", "6.55%", "7.48%",
			"5.78%", "6.8%", "7.75%", "5.99%", "7.05%", "7.48%", "5.78%",
			"4.76%", "6.8%", "7.26%", "5.61%", "4.62%", "6.6%", "7.04%",
			"5.44%", "4.48%", "6.4%", "6.75%", "6.14%", "5.22%", "4.3%",
			"6.53%", "5.94%", "5.05%", "4.16%" };

	/**
	 * Rate table for GJJ loans, indexed by the same rateArr position as rateValue, so one rate
	 * choice selects a pair of rates.
	 */
	String[] rateValue_second = { "4.5%", "4.5%", "4.5%", "4.5%", "4.7%",
			"4.7%", "4.7%", "4.9%", "4.9%", "4.9%", "4.7%", "4.7%", "4.7%",
			"4.7%", "4.5%", "4.5%", "4.5%", "4.5%", "4.3%", "4.3%", "4.3%",
			"4.3%", "4.05%", "4.05%", "4.05%", "4.05%", "3.87%", "3.87%",
			"3.87%", "3.87%", "3.87%" };

	String[] yearArr;

	/**
	 * Labels for the loan-share picker; choice index which maps to (which + 1) / 10, so the first
	 * entry gives 0.1 and the last gives 0.9.
	 */
	String[] cengshu = { "一成", "二成", "三成", "四成", "五成", "六成", "七成", "八成",
			"九成" };
	/**
	 * Loan kind for single-kind display: 0 is commercial and 1 is GJJ; it decides which table's
	 * rate the label shows.
	 */
	int flag_position = 0;
	/**
	 * Index of the chosen rateArr row, or -1 before any choice; the kind buttons refresh the rate
	 * label only once it is set.
	 */
	int flag_rate = -1;
	/**
	 * Calculation branch: 0 is house price input, 1 is loan amount input, and 3 is a mixed loan.
	 */
	int flag_calculate = 0;
	/**
	 * Repayment method: 0 uses the single monthly amount from CalculateLocan2, and 1 uses the
	 * per-month list from CalculateLocan1.
	 */
	int calculate_type = 0;
	/**
	 * Term in months, 12 for each picked year; stays 0 until the term dialog is used.
	 */
	int year_num = 0;
	/**
	 * Last input mode set by the radio buttons (0 or 1). It is copied back into flag_calculate
	 * when leaving the mixed kind, since choosing mixed overwrites flag_calculate with 3.
	 */
	int save_mark = 0;
	/**
	 * Loan share of the house price, from 0.1 to 0.9 once chosen.
	 */
	Double d_cengshu = 0.0;

	/**
	 * Dispatches on the clicked view id. The kind buttons and pickers only update fields and
	 * labels; only the calculate button reads them all and starts the result screen.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.locan_back:
			finish();
			break;
		case R.id.commercial:
			mLayout_Normal.setVisibility(View.VISIBLE);
			mLayout_Mixed.setVisibility(View.GONE);
			mBtn_Commercial
					.setBackgroundResource(R.drawable.building_bg_cal_btn_sel1);
			mBtn_GJJ.setBackgroundResource(R.drawable.building_bg_cal_btn2);
			mBtn_Mixed.setBackgroundResource(R.drawable.building_bg_cal_btn3);
			flag_position = 0;
			// Restores the input mode chosen by the radio buttons, undoing the 3 that the mixed
			// button may have set.
			flag_calculate = save_mark;
			if (flag_rate != -1) {
				mRate_label.setText(rateValue[flag_rate]);
			}
			break;

		case R.id.gjj:
			mBtn_Commercial
					.setBackgroundResource(R.drawable.building_bg_cal_btn1);
			mBtn_GJJ.setBackgroundResource(R.drawable.building_bg_cal_btn_sel2);
			mBtn_Mixed.setBackgroundResource(R.drawable.building_bg_cal_btn3);
			mLayout_Normal.setVisibility(View.VISIBLE);
			mLayout_Mixed.setVisibility(View.GONE);
			if (flag_rate != -1) {
				mRate_label.setText(rateValue_second[flag_rate]);
			}
			flag_position = 1;
			flag_calculate = save_mark;
			break;

		case R.id.mixed:
			mBtn_Commercial
					.setBackgroundResource(R.drawable.building_bg_cal_btn1);
			mBtn_GJJ.setBackgroundResource(R.drawable.building_bg_cal_btn2);
			mBtn_Mixed
					.setBackgroundResource(R.drawable.building_bg_cal_btn_sel3);
			mLayout_Normal.setVisibility(View.GONE);
			mLayout_Mixed.setVisibility(View.VISIBLE);
			// The mixed kind ignores the input mode and shows both rates, commercial first and
			// then GJJ.
			flag_calculate = 3;
			if (flag_rate != -1) {
				mRate_label.setText(rateValue[flag_rate] + ","
						+ rateValue_second[flag_rate]);
			}

			break;
		case R.id.chengshu:
			new AlertDialog.Builder(context)
					.setTitle("请选择按揭成数")
					.setItems(cengshu, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							mBtn_Chengshu.setText(cengshu[which]);
							// which is 0-based, so picking the seventh entry (which = 6) gives 7 /
							// 10 = 0.7; dividing a Double keeps the fraction.
							d_cengshu = Double.valueOf(which + 1) / 10;
						}
					}).show();
			break;

		case R.id.nianshu:
			new AlertDialog.Builder(context)
					.setTitle("请选择还款期数")
					.setItems(yearArr, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							mBtn_Year.setText(yearArr[which]);
							// Picking the twentieth entry (which = 19) gives a term of 20 * 12 =
							// 240 months.
							year_num = (which + 1) * 12;
						}
					}).show();
			break;
		case R.id.rate:
			new AlertDialog.Builder(context)
					.setTitle("请选利率")
					.setItems(rateArr, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							mBtn_Rate.setText(rateArr[which]);
							// Keeps the index so later kind switches and the mixed calculation can
							// read the matching entry in both rate tables.
							flag_rate = which;
							if (flag_calculate == 3) {
								mRate_label.setText(rateValue[which] + ","
										+ rateValue_second[which]);
							} else {
								if (flag_position == 0) {
									mRate_label.setText(rateValue[which]);
								} else if (flag_position == 1) {
									mRate_label.setText(rateValue_second[which]);
								}
							}

						}
					}).show();
			break;
		case R.id.calculate_action:

			// If neither radio button is checked, calculate_type keeps its previous value, which
			// starts at 0.
			if (mRadio1.isChecked()) {
				calculate_type = 0;
			} else if (mRadio2.isChecked()) {
				calculate_type = 1;
			}

			Intent intent = new Intent();
			intent.setClass(context, BuildCalResultActivity.class);

			// Each branch returns early with a toast when input is missing or cannot be parsed, so
			// startActivity runs only after a branch has filled the intent.
			switch (flag_calculate) {
			case 0:

				String danjia_str = mDanjia_Edit.getText().toString();
				String mianji_str = mMianji_Edit.getText().toString();

				if (danjia_str.equals("") || mianji_str.equals("")) {

					BuildTools.showToast(context, "请填写单价和面积");
					return;
				}

				// Both fields must hold text that Double.valueOf can parse, or the user is
				// asked to fill them in again.
				Double danjia, mianji;
				try {
					danjia = Double.valueOf(danjia_str);
					mianji = Double.valueOf(mianji_str);
				} catch (NumberFormatException e) {
					BuildTools.showToast(context, "请填写单价和面积");
					return;
				}

				// House price is the unit price times the area, e.g. 10000 * 90 = 900000.
				Double total = danjia * mianji;
				if (mBtn_Chengshu.getText().equals("")
						|| mBtn_Year.getText().equals("")
						|| mBtn_Rate.getText().equals("")) {

					BuildTools.showToast(context, "请将贷款信息选择完整");
					return;
				}
				// With a share of 0.7 the loan is 900000 * 0.7 = 630000.
				Double total_locan = total * d_cengshu;

				String rate_str = mRate_label.getText().toString();

				// The rate is read back from the label, so it follows the table chosen by
				// flag_position: for "5.57%", indexOf gives 4, the substring "5.57" parses to
				// 5.57, and dividing by 100 gives 0.0557.
				int index = rate_str.indexOf("%");
				Double rate = Double.valueOf(rate_str.substring(0, index)) / 100;
				// The "#.00" pattern always prints two decimals and drops a zero integer part, so
				// 0.5 prints as .50.
				DecimalFormat df = new DecimalFormat("#.00");

				if (calculate_type == 0) {
					String money_str = BuildTools.CalculateLocan2(total_locan,
							year_num, rate);

					// CalculateLocan2 returns one monthly payment as text; the total repaid is
					// that payment times the months, and the interest is that total minus the
					// loan.
					Double huan_str = (Double.valueOf(money_str) * year_num);
					intent.putExtra("mark", "0");
					intent.putExtra("flag", "0");
					intent.putExtra("house_price", total + "元");
					intent.putExtra("locan", total_locan + "元");
					intent.putExtra("locan_huan",
							df.format(huan_str) + "元");
					intent.putExtra("intrest",
							df.format(huan_str - total_locan) + "元");
					intent.putExtra("first_money", money_str + "元");
					intent.putExtra("month_num", year_num + "月");
					intent.putExtra("month_jun", money_str + "元");

				} else if (calculate_type == 1) {

					// CalculateLocan1 returns one amount per month. The first entry is reported as
					// the first payment, the sum as the total repaid, and the sum divided by the
					// months as the average.
					List1 = BuildTools.CalculateLocan1(total_locan, year_num,
							rate);
					intent.putExtra("mark", "0");
					intent.putExtra("flag", "1");
					intent.putExtra("house_price", total + "元");
					intent.putExtra("locan", total_locan + "元");

					Double huan = 0.0;
					Double first_money = List1.get(0);
					for (int i = 0; i < List1.size(); i++) {
						huan += List1.get(i);
					}
					intent.putExtra("locan_huan",
							df.format(huan) + "元");
					intent.putExtra("intrest",
							df.format(huan - total_locan) + "元");
					intent.putExtra("first_money", first_money + "元");
					intent.putExtra("month_num", year_num + "月");
					intent.putExtra("month_jun",
							df.format(huan / year_num) + "元");

				}

				break;

			case 1:

				String locan_str = mTotal_Edit.getText().toString();
				if (locan_str.equals("")) {

					BuildTools.showToast(context, "请填写贷款金额");
					return;
				}

				// No share is checked here because the loan amount is entered directly.
				if (mBtn_Year.getText().equals("") || mBtn_Rate.getText().equals("")) {

					BuildTools.showToast(context, "请将贷款信息填写完整");
					return;
				}

				Double locan;
				try {
					// The amount is typed in units of 10000, so an entry of 50 becomes 500000.
					locan = Double.valueOf(locan_str) * 10000;
				} catch (NumberFormatException e) {
					BuildTools.showToast(context, "请填写贷款金额");
					return;
				}
				String rate_str1 = mRate_label.getText().toString();

				int index1 = rate_str1.indexOf("%");
				Double rate1 = Double.valueOf(rate_str1.substring(0, index1)) / 100;
				DecimalFormat df1 = new DecimalFormat("#.00");

				if (calculate_type == 0) {
					String money_str = BuildTools.CalculateLocan2(locan,
							year_num, rate1);

					Double huan_str = (Double.valueOf(money_str) * year_num);
					intent.putExtra("mark", "1");
					intent.putExtra("flag", "0");
					intent.putExtra("locan", locan + "元");
					intent.putExtra("locan_huan",
							df1.format(huan_str) + "元");
					intent.putExtra("intrest",
							df1.format(huan_str - locan) + "元");
					intent.putExtra("first_money", money_str + "元");
					intent.putExtra("month_num", year_num + "月");
					intent.putExtra("month_jun", money_str + "元");

				} else if (calculate_type == 1) {

					List1 = BuildTools.CalculateLocan1(locan, year_num, rate1);
					intent.putExtra("mark", "1");
					intent.putExtra("flag", "1");
					intent.putExtra("locan", locan + "元");

					Double huan1 = 0.0;

					Double first_money1 = List1.get(0);
					for (int i = 0; i < List1.size(); i++) {
						huan1 += List1.get(i);
					}
					intent.putExtra("locan_huan",
							df1.format(huan1) + "元");
					intent.putExtra("intrest",
							df1.format(huan1 - locan) + "元");
					intent.putExtra("first_money", first_money1 + "元");
					intent.putExtra("month_num", year_num + "月");
					intent.putExtra("month_jun",
							df1.format(huan1 / year_num) + "元");

				}

				break;

			case 3:
				DecimalFormat df2 = new DecimalFormat("#.00");
				String locan_str1 = mGjj_Edit.getText().toString();
				String locan_str2 = mCommercial_Edit.getText().toString();
				if (locan_str1.equals("") || locan_str2.equals("")) {

					BuildTools.showToast(context, "请将贷款金额填写完整");
					return;
				}

				if (mBtn_Year.getText().equals("") || mBtn_Rate.getText().equals("")) {

					BuildTools.showToast(context, "请将贷款信息填写完整");
					return;
				}

				Double locan1, locan2;
				try {
					locan1 = Double.valueOf(locan_str1) * 10000;
					locan2 = Double.valueOf(locan_str2) * 10000;
				} catch (NumberFormatException e) {
					BuildTools.showToast(context, "请将贷款金额填写完整");
					return;
				}

				// The mixed branch reads both rate tables by flag_rate directly instead of parsing
				// the label: the GJJ amount gets rateValue_second and the commercial amount gets
				// rateValue.
				String rate_str3 = rateValue_second[flag_rate];
				String rate_str4 = rateValue[flag_rate];

				int index3 = rate_str3.indexOf("%");
				int index4 = rate_str4.indexOf("%");

				Double rate3 = Double.valueOf(rate_str3.substring(0, index3)) / 100;
				Double rate4 = Double
						.valueOf(rate_str4.substring(0, index4)) / 100;

				if (calculate_type == 0) {
					String money_str3 = BuildTools.CalculateLocan2(locan1,
							year_num, rate3);
					String money_str4 = BuildTools.CalculateLocan2(locan2,
							year_num, rate4);

					// The total repaid is the sum of both monthly payments times the months, and
					// the first payment is the two monthly payments added together.
					Double huan_str = Double.valueOf(money_str3) * year_num
							+ Double.valueOf(money_str4) * year_num;
					intent.putExtra("mark", "2");
					intent.putExtra("flag", "2");
					intent.putExtra("locan", (locan1 + locan2) + "元");
					intent.putExtra("locan_huan",
							df2.format(huan_str) + "元");
					intent.putExtra("intrest", df2.format(huan_str - locan1
							- locan2)
							+ "元");
					intent.putExtra(
							"first_money",
							df2.format(Double.valueOf(money_str3)
									+ Double.valueOf(money_str4))
									+ "元");
					intent.putExtra("month_num", year_num + "月");
					intent.putExtra("month_jun",
							df2.format(huan_str / year_num) + "元");

				} else if (calculate_type == 1) {

					ArrayList<Double> temp_list1 = BuildTools.CalculateLocan1(
							locan1, year_num, rate3);
					ArrayList<Double> temp_list2 = BuildTools.CalculateLocan1(
							locan2, year_num, rate4);

					Double huan1 = 0.0;
					Double huan2 = 0.0;

					// Both lists come from the same term, so the loop walks them in step. It sums
					// each list and appends each combined month, rounded to two places through
					// df2, to List1.
					for (int i = 0; i < temp_list1.size(); i++) {
						huan1 += temp_list1.get(i);
						huan2 += temp_list2.get(i);
						List1.add(Double.valueOf(df2.format((temp_list1.get(i) + temp_list2
								.get(i)))));
					}
					Double huan = huan1 + huan2;
					Double locan_sum = locan1 + locan2;
					intent.putExtra("mark", "3");
					intent.putExtra("flag", "3");
					intent.putExtra("locan", locan_sum + "元");
					intent.putExtra("locan_huan",
							df2.format(huan) + "元");
					intent.putExtra("intrest",
							df2.format(huan - locan_sum) + "元");
					intent.putExtra("first_money",
							df2.format(temp_list1.get(0) + temp_list2.get(0))
									+ "元");
					intent.putExtra("month_num", year_num + "月");
					intent.putExtra("month_jun",
							df2.format(huan / year_num) + "元");

				}
				break;
			}
			startActivity(intent);

			break;

		default:
			break;
		}

	}

	@Override
	protected void setContentView() {
		// The layout must be set before findViewById below can find any of these views.
		this.setContentView(R.layout.building_activity_locan);

	}

	@Override
	protected void findViewById() {

		// Each cast must match the view type in building_activity_locan, or the lookup throws
		// ClassCastException.
		mBtn_Commercial = (Button) findViewById(R.id.commercial);
		mBtn_GJJ = (Button) findViewById(R.id.gjj);
		mBtn_Mixed = (Button) findViewById(R.id.mixed);
		mBtn_Chengshu = (Button) findViewById(R.id.chengshu);
		mBtn_Calculate = (Button) findViewById(R.id.calculate_action);
		mBack = (ImageView) findViewById(R.id.locan_back);
		mRadio1 = (RadioButton) findViewById(R.id.radio1);
		mRadio2 = (RadioButton) findViewById(R.id.radio2);
		mRadio_danjia = (RadioButton) findViewById(R.id.danjia_r);
		mRadio_total = (RadioButton) findViewById(R.id.locan_r);
		mLayout_Calculate1 = (LinearLayout) findViewById(R.id.calculate1);
		mLayout_Calculate2 = (LinearLayout) findViewById(R.id.calculate2);
		mLayout_Normal = (LinearLayout) findViewById(R.id.normal);
		mLayout_Mixed = (LinearLayout) findViewById(R.id.mixed_locan);
		mDanjia_Edit = (EditText) findViewById(R.id.danjia);
		mMianji_Edit = (EditText) findViewById(R.id.mianji);
		mTotal_Edit = (EditText) findViewById(R.id.zonge);
		mGjj_Edit = (EditText) findViewById(R.id.gjj_locan);
		mCommercial_Edit = (EditText) findViewById(R.id.commcial_locan);
		mBtn_Year = (Button) findViewById(R.id.nianshu);
		mBtn_Rate = (Button) findViewById(R.id.rate);
		mRate_label = (TextView) findViewById(R.id.rate_txt);

		mBtn_Commercial.setOnClickListener(this);
		mBtn_GJJ.setOnClickListener(this);
		mBtn_Mixed.setOnClickListener(this);
		mBtn_Year.setOnClickListener(this);
		mBtn_Rate.setOnClickListener(this);
		mBtn_Chengshu.setOnClickListener(this);
		mBtn_Calculate.setOnClickListener(this);
		mBack.setOnClickListener(this);

		// The radio listeners switch the visible input panel and set both flag_calculate and
		// save_mark, so the chosen mode survives a trip through the mixed kind.
		mRadio_danjia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mLayout_Calculate1.setVisibility(View.VISIBLE);
					mLayout_Calculate2.setVisibility(View.GONE);
					flag_calculate = 0;
					save_mark = 0;
				}

			}
		});

		mRadio_total.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mLayout_Calculate1.setVisibility(View.GONE);
					mLayout_Calculate2.setVisibility(View.VISIBLE);
					flag_calculate = 1;
					save_mark = 1;
				}

			}
		});

	}

	@Override
	protected void bodymethod() {
		// Marks the commercial button as selected at start, matching the initial flag_position of
		// 0.
		mBtn_Commercial.setBackgroundResource(R.drawable.building_bg_cal_btn_sel1);
		initRateArray();
		yearArr = new String[30];
		for (int i = 0; i < yearArr.length; i++) {
			// Entry i reads as i + 1 years with 12 * (i + 1) periods, e.g. i = 0 gives 1年(12期);
			// the term handler turns index i back into the same month count.
			yearArr[i] = ((i + 1) + "年(" + (12 * (i + 1)) + "期)");
		}
	}



	/**
	 * Fills the 30 labels of the rate picker. Position i must stay aligned with rateValue[i] and
	 * rateValue_second[i], since the chosen index is used in both tables.
	 */
	private void initRateArray() {
		rateArr = new String[30];
		rateArr[0] = "12年7月6日利率下限(7折)";
		rateArr[1] = "12年7月6日利率下限(85折)";
		rateArr[2] = "12年7月6日利率上限(1.1倍)";
		rateArr[3] = "12年7月6日基准利率";
		rateArr[4] = "12年6月8日利率上限(1.1倍)";
		rateArr[5] = "12年6月8日利率下限(85折)";
		rateArr[6] = "12年6月8日基准利率";
		rateArr[7] = "11年7月6日利率上限(1.1倍)";
		rateArr[8] = "11年7月6日利率下限(85折)";
		rateArr[9] = "11年7月6日基准利率";
		rateArr[10] = "11年4月5日利率上限(1.1倍)";
		rateArr[11] = "11年4月5日利率下限(85折)";
		rateArr[12] = "11年4月5日利率下限(7折)";
		rateArr[13] = "11年4月5日基准利率";
		rateArr[14] = "11年2月9日利率上限(1.1倍)";
		rateArr[15] = "11年2月9日利率下限(85折)";
		rateArr[16] = "11年2月9日利率下限(7折)";
		rateArr[17] = "11年2月9日基准利率";
		rateArr[18] = "10年12月26日利率上限(1.1倍)";
		rateArr[19] = "10年12月26日利率下限(85折)";
		rateArr[20] = "10年12月26日利率下限(7折)";
		rateArr[21] = "10年12月26日基准利率";
		rateArr[22] = "10年10月20日利率上限(1.1倍)";
		rateArr[23] = "10年10月20日基准利率";
		rateArr[24] = "10年10月20日利率下限(85折)";
		rateArr[25] = "10年10月20日利率下限(7折)";
		rateArr[26] = "08年12月23日利率上限(1.1倍)";
		rateArr[27] = "08年12月23日基准利率";
		rateArr[28] = "08年12月23日利率下限(85折)";
		rateArr[29] = "08年12月23日利率下限(7折)";

	}

	@Override
	protected void onRestart() {
		// Empties the shared per-month list when the screen comes back into view, so the next
		// mixed calculation appends to an empty list.
		List1.clear();
		super.onRestart();
	}

}
