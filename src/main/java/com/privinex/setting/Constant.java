/*
 * Global constants. ImagesName.SD_PATH holds the external-storage root path, computed when the
 * nested class is first initialised.
 */
package com.privinex.setting;

import android.os.Environment;

/**
 * 全局常量。
 */
public class Constant {

	public static class ImagesName {
		/** SD卡根目录 */
		public static final String SD_PATH = Environment
				.getExternalStorageDirectory().getPath();
	}
}
