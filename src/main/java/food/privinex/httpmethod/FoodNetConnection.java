/*
 * Sends POST requests to a server and returns the response body as a trimmed UTF-8 string. In
 * three of the four methods the parameters go in the URL query, joined as &key=value, and any
 * files are written as the raw request body: the instance method first zips them into one
 * temporary archive, while the two static methods stream each file in turn. The variants differ in
 * failure handling: one returns null or an empty string, one throws FoodMyEOFException only for
 * EOF, and GetDataFromPHP throws every IOException. GeJsonDataFormASP instead form-encodes its
 * pairs into the body of a POST to baseurl.
 */
package food.privinex.httpmethod;

import android.os.Environment;
import android.util.Log;

import food.company.util.FoodMyEOFException;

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

public class FoodNetConnection {
	private final static String TAG = "FoodNetConnection";
	/**
	 * Used only by the two instance methods; the static methods take their URL as a parameter.
	 */
	public String baseurl = "";

	public FoodNetConnection(String url) {
		baseurl = url;
	}

	/**
	 * 发送post请求到 服务器端
	 */
	public String GetJsonDataFromPHP(ArrayList<FoodBasicNamePairValue> paras,
			ArrayList<File> files) {
		String result = "";
		try {
			// The boundary appears only in the enctype header; the body written below carries no
			// boundary markers or part headers.
			String boundary = "*****";
			// Each pair is appended to a copy of baseurl, so each call sends only its own
			// parameters; both branches add a leading "&", e.g. base "a.php?x=1" with pair k=v
			// gives "a.php?x=1&k=v".
			String requestUrl = baseurl;
			if (paras != null)
				for (int i = 0; i < paras.size(); i++) {
					if (i == 0)
						requestUrl = requestUrl + "&" + paras.get(i).key + "="
								+ paras.get(i).value;
					else
						requestUrl = requestUrl + "&" + paras.get(i).key + "="
								+ paras.get(i).value;
				}
			java.net.URL url = new java.net.URL(requestUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false); // 不允许使用缓存
			con.setRequestMethod("POST"); // 请求方式
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8"); // 设置编码
			con.setRequestProperty("enctype", "multipart/form-data;boundary="
					+ boundary);
			// The archive is named by the current milliseconds on external storage, filled by
			// FoodZIPFile.ZipFolder, copied 1024 bytes at a time into the body, and deleted in the
			// inner finally even when reading or writing fails.
			if (files != null && files.size() != 0) {
				String zippath = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/"
						+ (System.currentTimeMillis()) + ".zip";
				DataOutputStream ds = null;
				FileInputStream fStream = null;
				try {
					File file2 = FoodZIPFile.ZipFolder(
							zippath, files);
					ds = new DataOutputStream(
							con.getOutputStream());
					fStream = new FileInputStream(file2);
					/* 设置每次写入1024bytes */
					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];
					int length = -1;
					/* 从文件读取数据到缓冲区 */
					while ((length = fStream.read(buffer)) != -1) {
						/* 将数据写入DataOutputStream中 */
						ds.write(buffer, 0, length);
					}
					ds.flush();
				} finally {
					try {
						if (fStream != null)
							fStream.close();
					} finally {
						new File(zippath).delete();
						if (ds != null)
							ds.close();
					}
				}
			}
			// getInputStream completes the request; without files the body is empty, and an HTTP
			// error status makes it throw, which the catch below turns into an empty result.
			InputStream is = con.getInputStream();
			int ch;
			ByteArrayOutputStream bu = new ByteArrayOutputStream();
			// The bytes are collected first and then decoded as UTF-8 as a whole.
			while ((ch = is.read()) != -1) {
				bu.write(ch);
			}
			result = bu.toString("UTF-8").trim();
		} catch (EOFException e) {
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends the same kind of request as the instance method, but to the URL given here and with
	 * the files sent one after another without zipping; EOFException is rethrown as
	 * FoodMyEOFException, and other IOExceptions are printed and give an empty string.
	 */
	public static String GetJsonDataFromPHP(
			ArrayList<FoodBasicNamePairValue> paras, ArrayList<File> files,
			String requestUrl) throws FoodMyEOFException {
		String result = "";
		String boundary = "*****";
		InputStream in = null;

		try {
			if (paras != null) {
				requestUrl = joinRequestParam(paras, requestUrl);
			}

			URL url = new URL(requestUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false); // 不允许使用缓存
			con.setRequestMethod("POST"); // 请求方式
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8"); // 设置编码
			con.setRequestProperty("enctype", "multipart/form-data;boundary="
					+ boundary);

			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			if (files != null) {

				// Files are concatenated with no separator or length, so the server receives one
				// unbroken run of bytes.
				for (File file : files) {
					FileInputStream fStream = new FileInputStream(file);
					/* 设置每次写入1024bytes */
					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];
					int length = -1;
					/* 从文件读取数据到缓冲区 */
					while ((length = fStream.read(buffer)) != -1) {
						/* 将数据写入DataOutputStream中 */
						ds.write(buffer, 0, length);
					}
					fStream.close();
					ds.flush();
				}
				ds.close();
			}
			in = con.getInputStream();
			int ch;
			ByteArrayOutputStream bu = new ByteArrayOutputStream();
			while ((ch = in.read()) != -1) {
				bu.write(ch);
			}
			result = bu.toString("UTF-8").trim();
			
			in.close();

		} catch (EOFException e) {
			e.printStackTrace();
			throw new FoodMyEOFException(e.toString(), e);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Unlike the other variants it catches nothing, so a bad URL, a connection failure or an HTTP
	 * error status reaches the caller as an IOException; the final URL is logged first.
	 */
	public static String GetDataFromPHP(ArrayList<FoodBasicNamePairValue> paras,
			ArrayList<File> files, String requestUrl) throws IOException {
		String boundary = "*****";

		if (paras != null) {
			requestUrl = joinRequestParam(paras, requestUrl);
		}
		Log.e("NetConnection", requestUrl);
		URL url = new URL(requestUrl);
		System.out.println(url);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false); // 不允许使用缓存
		con.setRequestMethod("POST"); // 请求方式
		con.setRequestProperty("Connection", "Keep-Alive");
		con.setRequestProperty("Charset", "UTF-8"); // 设置编码
		con.setRequestProperty("enctype", "multipart/form-data;boundary="
				+ boundary);

		DataOutputStream ds = new DataOutputStream(con.getOutputStream());
		if (files != null) {

			for (File file : files) {
				FileInputStream fStream = new FileInputStream(file);
				/* 设置每次写入1024bytes */
				int bufferSize = 1024;
				byte[] buffer = new byte[bufferSize];
				int length = -1;
				/* 从文件读取数据到缓冲区 */
				while ((length = fStream.read(buffer)) != -1) {
					/* 将数据写入DataOutputStream中 */
					ds.write(buffer, 0, length);
				}
				fStream.close();
				ds.flush();
			}
			ds.close();
		}
		InputStream in = con.getInputStream();
		int ch;
		ByteArrayOutputStream bu = new ByteArrayOutputStream();
		while ((ch = in.read()) != -1) {
			bu.write(ch);
		}
		String result = bu.toString("UTF-8").trim();
		in.close();
		return result;

	}

	/**
	 * Keys and values are inserted as given, without URL encoding, and both branches add a leading
	 * &: base s.php with a=1 and b=2 gives s.php&a=1&b=2.
	 */
	private static String joinRequestParam(
			ArrayList<FoodBasicNamePairValue> paras, String requestUrl) {
		for (int i = 0; i < paras.size(); i++) {

			if (i == 0) {
				requestUrl = requestUrl + "&" + paras.get(i).key + "="
						+ paras.get(i).value;
			} else {
				requestUrl = requestUrl + "&" + paras.get(i).key + "="
						+ paras.get(i).value;
			}
		}
		return requestUrl;
	}

	/**
	 * Posts the pairs form-encoded as UTF-8 to baseurl; the body is returned only for status 200,
	 * any other status gives the empty string, and an exception gives null.
	 */
	public String GeJsonDataFormASP(ArrayList<BasicNameValuePair> paras) {
		String result = "";
		HttpPost httpPost;
		try {

			httpPost = new HttpPost(baseurl);
			httpPost.setEntity(new UrlEncodedFormEntity(paras, "UTF-8"));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// 结果为200，则说明执行正确
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 得到服务器端发过来的JSon数据
				result = EntityUtils.toString(httpResponse.getEntity());

			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

}
