/*
 * Writes each given file into a new zip at zipPath, one entry per file, copying the bytes in
 * 1024-byte chunks.
 */
package com.privinex.httpmethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把多个文件打包成一个zip，每个文件以文件名为条目名。
 */
public class ZIPFile {

	public static File ZipFolder(String zipPath, ArrayList<File> files)
			throws IOException {
		File zipFile = new File(zipPath);
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
		byte[] buffer = new byte[1024];
		try {
			for (File file : files) {
				// Entry names drop directories, so two files named alike give a duplicate entry
				// and putNextEntry throws ZipException.
				zos.putNextEntry(new ZipEntry(file.getName()));
				FileInputStream in = new FileInputStream(file);
				int length;
				while ((length = in.read(buffer)) != -1) {
					zos.write(buffer, 0, length);
				}
				in.close();
				zos.closeEntry();
			}
		} finally {
			// Closing in finally releases the output file and its stream even when a read or write
			// throws.
			zos.close();
		}
		return zipFile;
	}
}
