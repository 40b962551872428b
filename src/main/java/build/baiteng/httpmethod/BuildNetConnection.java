/*
 * Sends POST requests over HttpURLConnection and returns the response body as a trimmed UTF-8
 * string. Query parameters from BuildBasicNamePairValue lists are appended to the URL. Any files
 * are copied into the request body, either as a single zip or one after another. The instance
 * methods target the baseurl given to the constructor, while the static ones take the URL on each
 * call and share joinRequestParam. The variants differ mainly in how they fail: returning "" or
 * null, wrapping EOFException, or letting IOException propagate.
 */
package build.baiteng.httpmethod;

import android.os.Environment;
import android.util.Log;

import build.baiteng.util.BuildMyEOFException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class BuildNetConnection {
	private static final String TAG = "BuildNetConnection";
	/**
	 * Target URL for both instance methods; it is set in the constructor and those methods read it
	 * without changing it.
	 */
	public String baseurl = "";

	public BuildNetConnection(String url) {
		this.baseurl = url;
	}

	/**
	 * Appends every parameter to a copy of baseurl, so each call sends only its own parameters.
	 * Returns "" on most failures and null on
	 * EOFException.
	 */
	public String GetJsonDataFromPHP(ArrayList<BuildBasicNamePairValue> paras,
			ArrayList<File> files) {
		String result = "";
		try {
			String boundary = "*****";
			String requestUrl = baseurl;
			// Builds the same "&key=value" suffix as joinRequestParam, with keys and values
			// inserted as they are.
			if (paras != null) {
				for (int i = 0; i < paras.size(); i++) {
					if (i == 0) {
						requestUrl += "&" + paras.get(i).key + "="
								+ paras.get(i).value;
					} else {
						requestUrl += "&" + paras.get(i).key + "="
								+ paras.get(i).value;
					}
				}
			}

			URL url = new URL(requestUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();

			con.setDoInput(true); // 允许输入
			con.setDoOutput(true); // 允许输出
			con.setUseCaches(false);
			con.setRequestMethod("POST");

			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("enctype", "multipart/form-data;boundary="
					+ boundary);

			// Only a non-empty file list produces a body; otherwise the response is read with
			// nothing written.
			if (files != null && files.size() != 0) {
				// 将所有文件打包成一个zip后上传
				String zippath = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/"
						+ System.currentTimeMillis()
						+ ".zip";
				// The files are zipped into a file under external storage named after the current
				// time in milliseconds, and that zip's bytes, 1024 at a time, become the whole
				// request body.
				File zipFile = BuildZIPFile.ZipFolder(zippath, files);
				DataOutputStream ds = new DataOutputStream(
						con.getOutputStream());
				FileInputStream fStream = new FileInputStream(zipFile);
				int bufferSize = 1024;
				byte[] buffer = new byte[bufferSize];
				int length = -1;
				while ((length = fStream.read(buffer)) != -1) {
					ds.write(buffer, 0, length);
				}
				fStream.close();
				ds.flush();
				ds.close();
			}

			// Reading the input stream completes the request; for error statuses (400 and above)
			// getInputStream throws, which the general catch below handles.
			InputStream inputStream = con.getInputStream();
			ByteArrayOutputStream bu = new ByteArrayOutputStream();
			int ch = -1;
			// The response bytes are collected and decoded as UTF-8.
			while ((ch = inputStream.read()) != -1)
				bu.write(ch);
			result = bu.toString("UTF-8").trim();
		} catch (EOFException e) {
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Static variant that takes the URL on each call. It always opens the output stream, so with
	 * no files it posts zero body bytes. EOFException is rethrown wrapped in BuildMyEOFException,
	 * while other IOExceptions are printed and give "".
	 */
	public static String GetJsonDataFromPHP(
			ArrayList<BuildBasicNamePairValue> paras, ArrayList<File> files,
			String requestUrl)throws BuildMyEOFException {
		String result = "";
		String boundary = "*****";
		InputStream in = null;
		try {
			// A null paras leaves the URL unchanged; joinRequestParam itself cannot take null.
			requestUrl = (paras != null) ? joinRequestParam(paras, requestUrl) : requestUrl;
			URL url = new URL(requestUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true); // 允许输入
			con.setDoOutput(true); // 允许输出
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("enctype", "multipart/form-data;boundary="
					+ boundary);

			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			if (files != null) {
				// All files are written in turn; the stream is closed after the loop.
				for (File file : files) {
					FileInputStream fStream = new FileInputStream(file);
					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];
					int length = -1;
					while ((length = fStream.read(buffer)) != -1) {
						ds.write(buffer, 0, length);
					}
					fStream.close();
				}
			}
			ds.flush();
			ds.close();
			in = con.getInputStream();
			ByteArrayOutputStream bu = new ByteArrayOutputStream();
			int ch = -1;
			while ((ch = in.read()) != -1)
				bu.write(ch);
			result = bu.toString("UTF-8").trim();
			in.close();
		} catch (EOFException e) {
			e.printStackTrace();
			throw new BuildMyEOFException(e.toString(), e);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * Sends the same request as the static GetJsonDataFromPHP but without a try block. Any
	 * IOException, including EOFException and error statuses from getInputStream, propagates to
	 * the caller.
	 */
	public static String GetDataFromPHP(
			ArrayList<BuildBasicNamePairValue> paras, ArrayList<File> files,
			String requestUrl)throws IOException {
		String result = "";
		String boundary = "*****";					
		requestUrl = (paras != null) ? joinRequestParam(paras, requestUrl) : requestUrl;
		// The full URL with its parameters is logged twice, at error and verbose levels under
		// different tags.
		Log.e(TAG, requestUrl);
		URL url = new URL(requestUrl);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		Log.v("NetConnection", requestUrl);
		con.setDoInput(true); // 允许输入
		con.setDoOutput(true); // 允许输出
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
				while ((length = fStream.read(buffer)) != -1) {
					ds.write(buffer, 0, length);
				}
				fStream.close();
			}
		}
		ds.flush();
		ds.close();
		InputStream in = con.getInputStream();
		ByteArrayOutputStream bu = new ByteArrayOutputStream();
		int ch = -1;
		while ((ch = in.read()) != -1)
			bu.write(ch);
		result = bu.toString("UTF-8").trim();
		in.close();
		return result;
	}
	/**
	 * Appends each pair as "&key=value" in list order and returns the new string. For example,
	 * "list.php?op=a" with (id,5),(page,2) gives "list.php?op=a&id=5&page=2". An empty list
	 * returns the URL unchanged.
	 */
	private static String joinRequestParam(
			ArrayList<BuildBasicNamePairValue> paras, String requestUrl) {
		for (int i = 0; i < paras.size(); i++) {
			if (i == 0) {
				requestUrl += "&" + paras.get(i).key + "="
						+ paras.get(i).value;
			} else {
				requestUrl += "&" + paras.get(i).key + "="
						+ paras.get(i).value;

			}
		}
		return requestUrl;
	}
	
	/**
	 * Posts paras to baseurl as a UTF-8 form-encoded body using Apache HttpClient instead of query
	 * parameters. It returns the body only for status 200, "" for any other status, and null when
	 * any exception is thrown.
	 */
	public String GeJsonDataFormASP(ArrayList<BasicNameValuePair> paras) {
		String result = "";
		try {
			HttpPost httpPost = new HttpPost(baseurl);
			httpPost.setEntity(new UrlEncodedFormEntity(paras, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
