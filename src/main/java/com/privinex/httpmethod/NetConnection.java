/*
 * Sends HTTP POST requests and returns the reply body as a trimmed UTF-8 string. Query parameters
 * are URL-encoded and appended as "&key=value" pairs, either to the instance's baseurl or to a URL
 * passed to the static methods. The instance upload zips the files into one multipart part. The
 * static uploads write each file's raw bytes in turn, and GeJsonDataFormASP sends the pairs as a
 * form body through Apache HttpClient. Failure is reported differently per method: null, an empty
 * string, a wrapped EOF exception, or a thrown IOException.
 */
package com.privinex.httpmethod;

import android.os.Environment;

import com.privinex.utils.MyLog;
import com.privinex.utils.exception.MyEOFException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;


public class NetConnection {

	private static final String TAG = "NetConnection";

	/**
	 * Serves as the URL prefix for the instance upload and as the whole target of
	 * GeJsonDataFormASP; neither method changes it.
	 */
	public String baseurl = "";

	public NetConnection(String url) {
		baseurl = url;
	}

	/**
	 * POST上传files对象到php服务端
	 */
	public String GetJsonDataFromPHP(ArrayList<BasicNamePairValue> paras,
			ArrayList<File> files) {
		String result = null;

		try {
			String boundary = "******";
			String end = "\r\n";
			String twoHyphens = "--";

			// Every pair is appended with a leading "&", so baseurl is expected to already hold a
			// "?" and at least one parameter. The pairs go on a copy, so baseurl stays as given.
			String requestUrl = baseurl;
			// Example: baseurl "...?id=1" with pairs ("q", "a b") and ("n", "2") becomes
			// "...?id=1&q=a+b&n=2", since URLEncoder writes a space as "+".
			if (paras != null) {
				for (int i = 0; i < paras.size(); i++) {
					if(i==0){
						requestUrl = requestUrl  + "&" + encodeParam(paras.get(i).key) + "="
								+ encodeParam(paras.get(i).value);
					}else{
						requestUrl = requestUrl  + "&" + encodeParam(paras.get(i).key) + "="
								+ encodeParam(paras.get(i).value);
					}
				}				
			}

			MyLog.v(TAG, requestUrl);
			URL url = new URL(requestUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);

			// With a null or empty list no body is written, and control goes straight to reading
			// the reply.
			if (files != null && files.size() != 0) {

				// The zip is placed at the external storage root and named after the current time
				// in milliseconds.
				String zippath = Environment.getExternalStorageDirectory()
						.getPath() + "/" + System.currentTimeMillis() + ".zip";
				// 压缩多个文件
				File file2 = ZIPFile.ZipFolder(zippath, files);

				String srcPath = file2.getPath();

				DataOutputStream ds = new DataOutputStream(
						con.getOutputStream());
				// Body layout: "--" and the boundary, a Content-Disposition line naming the part
				// "file" with the zip's name (text after the last "/"), a blank line, the zip
				// bytes, CRLF, then "--boundary--". The boundary must match the Content-Type
				// header set above.
				ds.writeBytes(twoHyphens + boundary + end);
				ds.writeBytes("Content-Disposition: form-data; "
						+ "name=\"file\"; filename=\""
						+ srcPath.substring(srcPath.lastIndexOf("/") + 1)
						+ "\"" + end);

				ds.writeBytes(end);

				FileInputStream fStream = new FileInputStream(file2);

				/* 设置每次写入1024bytes */

				int bufferSize = 1024;
				byte[] buffer = new byte[bufferSize];

				int length = -1;

				/* 从文件读取数据至缓冲区 */
				while ((length = fStream.read(buffer)) != -1) {
					/* 将资料写入DataOutputStream中 */
					ds.write(buffer, 0, length);
				}

				fStream.close();

				ds.writeBytes(end);
				ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

				/* close streams */
				ds.flush();
				ds.close();
			}

			// The reply bytes are collected and decoded as UTF-8.
			InputStream is = con.getInputStream();
			int ch;
			ByteArrayOutputStream bu = new ByteArrayOutputStream();
			// Bytes are collected first and decoded once at the end, so multi-byte UTF-8
			// characters are never split across reads.
			while ((ch = is.read()) != -1) {
				bu.write(ch);
			}
			// 去除空白
			result = bu.toString("UTF-8").trim();

		} catch (EOFException e) {
		} catch (Exception e) {
			// Any failure, an EOFException included, makes the method return null, since result is
			// assigned only after the whole reply has been read.
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * POST上传files对象到php服务端
	 * 
	 * @throws MyEOFException
	 */
	public static String GetJsonDataFromPHP(ArrayList<BasicNamePairValue> paras,
			ArrayList<File> files , String requestUrl) throws MyEOFException {
		// Stays "" when an I/O error other than EOFException stops the exchange before the reply
		// is decoded; exceptions outside IOException propagate.
		String result = "";

		String boundary = "*****";
		InputStream in = null;
		try {

			if (paras != null) {
				requestUrl = joinRequestParam(paras, requestUrl);
			}
			System.out.println(requestUrl + "dddddddddd");
			MyLog.v(TAG, requestUrl);
			URL url = new URL(requestUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("enctype", "multipart/form-data;boundary="
					+ boundary);

			// The body is each file's raw content back to back in list order, with no part
			// headers; a null list sends an empty body.
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			if (files != null) {
				for (File file : files) {
					FileInputStream fStream = new FileInputStream(file);

					/* 设置每次写入1024bytes */

					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];

					int length = -1;

					/* 从文件读取数据至缓冲区 */
					while ((length = fStream.read(buffer)) != -1) {
						/* 将资料写入DataOutputStream中 */
						ds.write(buffer, 0, length);
					}
					fStream.close();
				}
			}
			// All files are written in turn; the stream is closed after the loop.
			ds.flush();
			ds.close();

			in = con.getInputStream();
			int ch;
			ByteArrayOutputStream bu = new ByteArrayOutputStream();
			while ((ch = in.read()) != -1) {
				bu.write(ch);
			}
			result = bu.toString("UTF-8").trim();

			in.close();
		} catch (EOFException e) {
			// EOFException is a subclass of IOException, so this clause must stay ahead of the
			// IOException one. Rethrowing it wrapped lets callers tell an early end of stream from
			// other I/O failures.
			e.printStackTrace();

			throw new MyEOFException(e.toString(), e);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same request as the static GetJsonDataFromPHP but with no catch blocks: any IOException, a
	 * malformed URL or failed read included, reaches the caller.
	 */
	public static String GetDataFromPHP(ArrayList<BasicNamePairValue> paras,
			ArrayList<File> files , String requestUrl) throws IOException {
		String result = "";

		String boundary = "*****";
		InputStream in = null;

		if (paras != null) {
			requestUrl = joinRequestParam(paras, requestUrl);
		}
		MyLog.v(TAG, requestUrl);
		URL url = new URL(requestUrl);
		System.out.println(url);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestMethod("POST");
		con.setRequestProperty("Connection", "Keep-Alive");
		con.setRequestProperty("Charset", "UTF-8");
		con.setRequestProperty("enctype", "multipart/form-data;boundary="
				+ boundary);

		DataOutputStream ds = new DataOutputStream(con.getOutputStream());
		if (files != null) {
			for (File file : files) {
				FileInputStream fStream = new FileInputStream(file);

				int bufferSize = 1024;
				byte[] buffer = new byte[bufferSize];

				int length = -1;

				/* 从文件读取数据至缓冲区 */
				while ((length = fStream.read(buffer)) != -1) {
					/* 将资料写入DataOutputStream中 */
					ds.write(buffer, 0, length);
				}
				fStream.close();
			}
		}
		ds.flush();
		ds.close();

		in = con.getInputStream();
		int ch;
		ByteArrayOutputStream bu = new ByteArrayOutputStream();
		while ((ch = in.read()) != -1) {
			bu.write(ch);
		}
		result = bu.toString("UTF-8").trim();

		in.close();
		return result;
	}

	private static String joinRequestParam(ArrayList<BasicNamePairValue> paras,
			String requestUrl) {
		// Every pair, the first included, is prefixed with "&"; an empty list returns requestUrl
		// unchanged.
		for (int i = 0; i < paras.size(); i++) {
			if (i == 0) {
				requestUrl = requestUrl + "&" + encodeParam(paras.get(i).key) + "="
						+ encodeParam(paras.get(i).value);
			} else {
				requestUrl = requestUrl + "&" + encodeParam(paras.get(i).key) + "="
						+ encodeParam(paras.get(i).value);
			}
		}
		return requestUrl;
	}

	private static String encodeParam(String s) {
		try {
			// String.valueOf turns a null key or value into the text "null" before encoding. UTF-8
			// must exist on every Java platform, so the IllegalStateException only replaces the
			// checked exception.
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * POST方式向ASP发送数据
	 */
	public String GeJsonDataFormASP(ArrayList<BasicNameValuePair> paras) {
		// Three outcomes: the body for status 200, "" for any other status, and null when
		// building, sending or reading throws.
		String result = "";
		try {

			HttpPost httpPost = new HttpPost(baseurl);
			// The pairs travel as a UTF-8 form-encoded body, and the URL is baseurl unchanged.
			httpPost.setEntity(new UrlEncodedFormEntity(paras, "UTF-8"));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
