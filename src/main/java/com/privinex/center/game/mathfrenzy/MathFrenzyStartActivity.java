/*
 * Shows the game's entry screen in portrait with no title bar: one image opens
 * MathFrenzyPlayActivity and the other closes this screen.
 */
package com.privinex.center.game.mathfrenzy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.privinex.application.R;

public class MathFrenzyStartActivity extends Activity implements
		View.OnClickListener {

	private ImageView img_startGame, img_quitGame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 锁屏方向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_math_frenzy_start);

		img_startGame = (ImageView) findViewById(R.id.img_math_frenzy_start_startGame);
		img_quitGame = (ImageView) findViewById(R.id.img_math_frenzy_start_quitGame);

		img_startGame.setOnClickListener(this);
		img_quitGame.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both images share this listener and are told apart by view ID; starting the game leaves
		// this screen on the back stack.
		switch (v.getId()) {
		case R.id.img_math_frenzy_start_startGame:
			startActivity(new Intent(getApplicationContext(),
					MathFrenzyPlayActivity.class));
			break;

		case R.id.img_math_frenzy_start_quitGame:
			finish();
			break;
		}
	}

}
