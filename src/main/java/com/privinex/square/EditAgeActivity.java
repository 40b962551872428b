/*
 * Lets the user pick a birth date and shows the age and star sign derived from it, editing the
 * shared user object held in EditUserInfoActivity. initView copies the current birthday, age and
 * sign into fields and seeds the calendar from the stored date. The picker's listener checks the
 * new date, recomputes age and sign, and stores the birthday on the user at once. The confirm
 * button writes all three back to the user before closing.
 */
package com.privinex.square;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditAgeActivity extends BasicActivity implements OnClickListener {
	private Context context = this;
	private Calendar calendar = Calendar.getInstance();
	private TextView txt_age = null, txt_constellation = null;
	String xz;
	SimpleDateFormat simpleDateFormat;
	private String birthday = "";
	private int age;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_edit_age);
	}
	
	@Override
	protected void initView() {
		birthday = EditUserInfoActivity.user.getBirthday();
		// Integer.parseInt throws if the stored age is not a plain number, which would stop
		// initView.
		age = Integer.parseInt(EditUserInfoActivity.user.getAge());
		xz = EditUserInfoActivity.user.getConstellation();
		
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		((ImageView) this.findViewById(R.id.common_img_left)).setOnClickListener(headBackListener); 
		((TextView) this.findViewById(R.id.common_tx_middle)).setText(EditUserInfoActivity.user.getNickname());
		
		txt_age = (TextView) this.findViewById(R.id.txt_age);
		txt_constellation = (TextView) this.findViewById(R.id.txt_constellation);
		
		txt_age.setText(EditUserInfoActivity.user.getAge()+"岁");
		txt_constellation.setText(EditUserInfoActivity.user.getConstellation());
		
		((RelativeLayout) this.findViewById(R.id.layout_AgeEdit)).setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.layout_Constellation)).setOnClickListener(this);
		
		((Button) this.findViewById(R.id.age_add)).setOnClickListener(this);
		
		// Reads the birthday as yyyy-MM-dd by fixed positions 0-4, 5-7 and 8-10; for example
		// 1990-03-15 gives 1990, 3 and 15. Any parse or length error is ignored and the calendar
		// keeps today's date.
		try {
			String d = EditUserInfoActivity.user.getBirthday();
			int y = Integer.parseInt(d.subSequence(0, 4).toString());
			int m = Integer.parseInt(d.subSequence(5, 7).toString());
			int day = Integer.parseInt(d.subSequence(8, 10).toString());
			// Calendar 的月份从 0 开始
			calendar.set(y, m - 1, day);
		} catch (Exception e) {
			
		}
		
	}

	@Override
	protected void bodymethod() {

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.age_add:
			EditUserInfoActivity.user.setAge(age +"");
			EditUserInfoActivity.user.setBirthday(birthday);
			EditUserInfoActivity.user.setConstellation(xz);
			finish();
			break;
		case R.id.layout_AgeEdit:
			// The dialog opens on the calendar's date, which is the stored birthday or the date
			// last picked.
			new DatePickerDialog(context, dataListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		}
	}

	DatePickerDialog.OnDateSetListener dataListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			
			// The date is handed to isOutDate as yyyy-MM-dd; a false result is treated as a date
			// after today and rejected.
			boolean isOut = Tools.isOutDate(simpleDateFormat.format(calendar.getTime()));
			if(!isOut){
				Tools.showToast(context, "对不起你输入的日期超过当前日期！");
			}else{
			
				//根据生日计算出年龄
				int newAge = Tools.getAgeByBirthday(calendar.getTime());
				// Ages of 12 or under are rejected with a toast, leaving age, birthday and sign as
				// they were.
				if(newAge <= 12){
					Tools.showToast(context, "对不起你的年龄不满12周岁，请检查有冇输入错误！");
				}else{
					age = newAge;
					
					int month =  calendar.getTime().getMonth()+1;
					int day =  calendar.getTime().getDate();
					txt_age.setText(age + "岁");
					birthday = simpleDateFormat.format(calendar.getTime()) ;
					// The birthday is stored on the shared user right away, while age and sign
					// only reach it when the confirm button is pressed.
					EditUserInfoActivity.user.setBirthday(birthday);
					
					xz = getAstro(month, day);
					txt_constellation.setText(xz);
				}
			}
		}
	}; 
	
	/**
	 * Maps a 1-based month and day to a sign; each DayArr entry is the day the later sign starts
	 * in that month. March 15 is before 21, so index becomes 2 and starArr[2] is returned;
	 * December 25 is not before 22, so index 12 wraps to 0.
	 */
	private String getAstro( int month,int day)  
	{  
	    String[] starArr={"魔羯座","水瓶座","双鱼座","牡羊座","金牛座",  
	            "双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座",  
	            "射手座"};                //两个星座分割日  
	    int[] DayArr={20,19,21,21,21,22,23,23,23,23,22,22};  
	    int index=month;  
	    //所查询日期在分割日之前，索引-1，否则不变  
	    if(day<DayArr[month-1])  
	    {  
	        index=index-1;  
	    }  
	    //返回索引指向的星座string（12 月下旬回到魔羯座）  
	    return starArr[index % 12];  
	} 
}
