/*
 * Shows the image paths passed in the "data" string-list extra in a grid backed by ChildAdapter.
 * The done button turns each selected position into a File in the static files list and then
 * finishes. The back image and the back key finish without adding anything. files is cleared on
 * every create, so a caller must read it after this screen returns and before it opens again.
 */
package com.privinex.nearby.imagescan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.privinex.application.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends Activity {
	private GridView mGridView;
	private ChildAdapter adapter;
	private ImageView mBack;
	private Button mBtn_Done;
	public static ArrayList<File> files = new ArrayList<File>();
	private List<String> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image_activity);
		files.clear();
		mGridView = (GridView) findViewById(R.id.child_grid);
		mBack = (ImageView) findViewById(R.id.sp_back);
		mBtn_Done = (Button) findViewById(R.id.selected_done);
		list = getIntent().getStringArrayListExtra("data");
		adapter = new ChildAdapter(this, list, mGridView);
		mGridView.setAdapter(adapter);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBtn_Done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < adapter.getSelectItems().size(); i++) {
					// Each selected entry is used as an index into list, so it must be a valid
					// position in it.
					files.add(new File(list.get(adapter.getSelectItems()
							.get(i))));
				}
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
