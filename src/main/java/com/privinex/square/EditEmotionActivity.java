/*
 * Shows five relationship-status options and highlights the one stored on the shared user object
 * in EditUserInfoActivity. The status is kept as a string code from "1" to "5", in the order
 * secrecy, single, love, married, gay. A tap writes the code to the user at once and recolors the
 * labels, so the right header text only closes the screen. The back button cannot undo a choice
 * either, since the user was already changed.
 */
package com.privinex.square;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.Tools;

public class EditEmotionActivity extends BasicActivity implements OnClickListener{
	
	/**
	 * Labels recolored so that one shows square_blue and the rest square_content.
	 */
	private TextView txt_Secrecy = null,txt_Single = null,txt_Love = null,txt_Married = null,txt_Gay = null;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_edit_emotion); 
	}
	
	@Override
	protected void initView() {
		((ImageView) this.findViewById(R.id.common_img_left)).setOnClickListener(headBackListener); 
		((TextView) this.findViewById(R.id.common_tx_middle)).setText("情感状态");
		
		((TextView) this.findViewById(R.id.common_txt_right)).setText("保存");
		((TextView) this.findViewById(R.id.common_txt_right)).setOnClickListener(this);
		
		String d = "保密";
		((TextView) this.findViewById(R.id.txt_instrution)).setText("选择\"" + d + "\"将不会出现在个人资料里");
			
		((LinearLayout) this.findViewById(R.id.layout_Secrecy)).setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.layout_Single)).setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.layout_Love)).setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.layout_Married)).setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.layout_Gay)).setOnClickListener(this);
		
		txt_Secrecy = (TextView) this.findViewById(R.id.txt_Secrecy);
		txt_Single = (TextView) this.findViewById(R.id.txt_Single);
		txt_Love = (TextView) this.findViewById(R.id.txt_Love);
		txt_Married = (TextView) this.findViewById(R.id.txt_Married);
		txt_Gay = (TextView) this.findViewById(R.id.txt_Gay);
		
		// The labels are looked up before this check because each color helper touches all five of
		// them. An unknown code only shows a toast and leaves every label in its layout color; a
		// null emotion would throw on equals.
		if(EditUserInfoActivity.user.getEmotion().equals("1")){
			colorSelsectSecrecy();
		}else if(EditUserInfoActivity.user.getEmotion().equals("2")){
			colorSelsectSingle();
		}else if(EditUserInfoActivity.user.getEmotion().equals("3")){
			colorSelsectLove();
		}else if(EditUserInfoActivity.user.getEmotion().equals("4")){
			colorSelsectMarried();
		}else if(EditUserInfoActivity.user.getEmotion().equals("5")){
			colorSelsectGay();
		}else{
			Tools.showToast(this, "情感状态ID不对");
		}
	}

	@Override
	protected void bodymethod() {
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Each option tap sets the user's code and the colors together, with no pending copy to
		// discard or commit later.
		switch (v.getId()) {
		
		case R.id.layout_Secrecy:
			EditUserInfoActivity.user.setEmotion("1");
			colorSelsectSecrecy();
			break;
		case R.id.layout_Single:
			EditUserInfoActivity.user.setEmotion("2");
			colorSelsectSingle();
			break;
		case R.id.layout_Love:
			EditUserInfoActivity.user.setEmotion("3");
			colorSelsectLove();
			break;
		case R.id.layout_Married:
			EditUserInfoActivity.user.setEmotion("4");
			colorSelsectMarried();
			break;
		case R.id.layout_Gay:
			EditUserInfoActivity.user.setEmotion("5");
			colorSelsectGay();
			break;
		// Saving just closes the screen, since each choice was already written to the user.
		case R.id.common_txt_right:
			finish();
			break;
		}
	}
	
	/**
	 * Each helper sets all five colors, not just the new choice, so the previous highlight is
	 * cleared without tracking which one it was.
	 */
	private void colorSelsectGay() {
		txt_Secrecy.setTextColor(getResources().getColor(R.color.square_content));
		txt_Single.setTextColor(getResources().getColor(R.color.square_content));
		txt_Love.setTextColor(getResources().getColor(R.color.square_content));
		txt_Married.setTextColor(getResources().getColor(R.color.square_content));
		txt_Gay.setTextColor(getResources().getColor(R.color.square_blue));
	}
	
	private void colorSelsectMarried() {
		txt_Secrecy.setTextColor(getResources().getColor(R.color.square_content));
		txt_Single.setTextColor(getResources().getColor(R.color.square_content));
		txt_Love.setTextColor(getResources().getColor(R.color.square_content));
		txt_Married.setTextColor(getResources().getColor(R.color.square_blue));
		txt_Gay.setTextColor(getResources().getColor(R.color.square_content));
	}

	private void colorSelsectLove() {
		txt_Secrecy.setTextColor(getResources().getColor(R.color.square_content));
		txt_Single.setTextColor(getResources().getColor(R.color.square_content));
		txt_Love.setTextColor(getResources().getColor(R.color.square_blue));
		txt_Married.setTextColor(getResources().getColor(R.color.square_content));
		txt_Gay.setTextColor(getResources().getColor(R.color.square_content));
	}

	private void colorSelsectSingle() {
		txt_Secrecy.setTextColor(getResources().getColor(R.color.square_content));
		txt_Single.setTextColor(getResources().getColor(R.color.square_blue));
		txt_Love.setTextColor(getResources().getColor(R.color.square_content));
		txt_Married.setTextColor(getResources().getColor(R.color.square_content));
		txt_Gay.setTextColor(getResources().getColor(R.color.square_content));
	}

	/**
	 * Matches code "1", the same code initView checks first.
	 */
	private void colorSelsectSecrecy() {
		txt_Secrecy.setTextColor(getResources().getColor(R.color.square_blue));
		txt_Single.setTextColor(getResources().getColor(R.color.square_content));
		txt_Love.setTextColor(getResources().getColor(R.color.square_content));
		txt_Married.setTextColor(getResources().getColor(R.color.square_content));
		txt_Gay.setTextColor(getResources().getColor(R.color.square_content));
	}
}
