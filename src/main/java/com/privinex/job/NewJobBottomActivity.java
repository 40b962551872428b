/*
 * Job-seeking home screen with three buttons, for job search, resume search and the user's own
 * page. On creation it checks whether the local industry table is empty, and only then requests
 * the category lists through Tools.getDataUI, whose reply arrives as a String in UIHandler. The
 * handler replaces the industry, job, province and city tables with the parsed arrays, deleting
 * each table just before refilling it, and closes its own database connection in finally.
 */
package com.privinex.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.privinex.activity.JobSearchActivity;
import com.privinex.activity.Recrutit_about_meActivity;
import com.privinex.activity.ResumeSearchActivity;
import com.privinex.application.R;
import com.privinex.data.CityItem;
import com.privinex.data.IndustryItem;
import com.privinex.data.JobItem;
import com.privinex.data.ProvienceItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 求职首页：职位搜索、简历搜索、我的求职。
 * 第一次进入时从服务器取行业、职位、省份和城市，存入本地数据库供选择界面使用。
 */
public class NewJobBottomActivity extends Activity implements View.OnClickListener {
	private static final String URL_KINDS = "http://api.job.example/index.php?c=job&a=getKinds";
	private static final int KINDS = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_job_bottom);
		findViewById(R.id.btn_job_search).setOnClickListener(this);
		findViewById(R.id.btn_job_resume).setOnClickListener(this);
		findViewById(R.id.btn_job_me).setOnClickListener(this);
		BDManager DB = new BDManager(this);
		// Only the industry table is checked, yet its emptiness decides whether all four tables
		// are fetched again.
		boolean empty = DB.getIndustrylist().size() == 0;
		DB.closeDBObject();
		if (empty) {
			Tools.getDataUI(new ArrayList<BasicNamePairValue>(), URL_KINDS, KINDS, UIHandler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_job_search:
			// 职位搜索返回时会重新打开本界面
			Intent intent = new Intent(this, JobSearchActivity.class);
			intent.putExtra("jump_mark", "1");
			startActivity(intent);
			// Unlike the other two buttons, this one finishes the screen, so it is not left on the
			// back stack.
			finish();
			break;
		case R.id.btn_job_resume:
			startActivity(new Intent(this, ResumeSearchActivity.class));
			break;
		case R.id.btn_job_me:
			startActivity(new Intent(this, Recrutit_about_meActivity.class));
			break;
		}
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// A null obj is treated as a failed request, and nothing is parsed or written.
			if (json == null) {
				Tools.showToast(getApplicationContext(), "网络连接失败");
				return;
			}
			// 本界面可能已关闭，所以用自己的数据库连接
			BDManager DB = new BDManager(getApplicationContext());
			try {
				JSONObject object = new JSONObject(json);
				// When return is false, no table is touched and no message is shown.
				if (object.getBoolean("return")) {
					// Each delete is followed at once by its insert; a parse error partway through
					// leaves the earlier tables rewritten and the later ones as they were, because
					// the exception skips the remaining steps.
					DB.DelIndustryTable();
					DB.insertIndustryData(new ArrayList<IndustryItem>(JSON.parseArray(object.getString("industry"), IndustryItem.class)));
					DB.DelJobTable();
					DB.insertJobData(new ArrayList<JobItem>(JSON.parseArray(object.getString("job"), JobItem.class)));
					DB.DelProvienceTable();
					DB.InsertProvienceData(new ArrayList<ProvienceItem>(JSON.parseArray(object.getString("provience"), ProvienceItem.class)));
					DB.DelCityTable();
					DB.InsertCityData(new ArrayList<CityItem>(JSON.parseArray(object.getString("city"), CityItem.class)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DB.closeDBObject();
			}
		}
	};
}
