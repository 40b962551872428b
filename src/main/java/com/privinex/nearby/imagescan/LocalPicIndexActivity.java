/*
 * Lists the device's image folders, each labelled with its picture count, and opens
 * ShowImageActivity with the paths of the folder the user taps. onCreate first calls getImages,
 * which fills mGruopMap and mFolders from the media store, and then builds the list labels from
 * those two collections. The click handler depends on mFolders being in the same order as the
 * labels. When ShowImageActivity returns and its static files list is not empty, this screen
 * finishes as well.
 */
package com.privinex.nearby.imagescan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.application.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 本机相册列表：按文件夹分组，点入后在ShowImageActivity中选图。
 * 选好的图片放在ShowImageActivity.files中，由打开本界面的界面在onRestart中读取
 */
public class LocalPicIndexActivity extends Activity {
	private static final int SHOW_IMAGE = 0;
	/**
	 * Keyed by parent directory path. mFolders holds the same keys in a separate list so that a
	 * list position maps directly to a folder.
	 */
	private LinkedHashMap<String, ArrayList<String>> mGruopMap = new LinkedHashMap<String, ArrayList<String>>();
	private ArrayList<String> mFolders = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_local_pic_index);
		findViewById(R.id.local_pic_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getImages();
		ArrayList<String> names = new ArrayList<String>();
		for (String folder : mFolders) {
			// The label is the directory name plus the image count, e.g. a folder ".../Camera"
			// with 3 images gives "Camera(3)".
			names.add(new File(folder).getName() + "(" + mGruopMap.get(folder).size() + ")");
		}
		ListView listView = (ListView) findViewById(R.id.local_pic_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(LocalPicIndexActivity.this, ShowImageActivity.class);
				// position indexes mFolders, which matches the names list because both were built
				// by walking mFolders in the same order.
				intent.putStringArrayListExtra("data", mGruopMap.get(mFolders.get(position)));
				startActivityForResult(intent, SHOW_IMAGE);
			}
		});
	}

	/**
	 * 从媒体库读出所有图片，按所在文件夹分组
	 */
	private void getImages() {
		// Sorting by DATE_MODIFIED descending puts the folder with the newest image first, and
		// keeps each folder's own list newest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor leaves both collections empty, so the screen shows an empty list.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			String folder = new File(path).getParent();
			// Each new parent directory is added to both collections exactly once; later images
			// from the same folder only append to its list.
			if (!mGruopMap.containsKey(folder)) {
				mGruopMap.put(folder, new ArrayList<String>());
				mFolders.add(folder);
			}
			mGruopMap.get(folder).add(path);
		}
		cursor.close();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选了图片就回到打开本界面的界面
		if (requestCode == SHOW_IMAGE && ShowImageActivity.files.size() != 0) {
			finish();
		}
	}
}
