/*
 * Keeps one UserInfo object by Java serialization in one of two stores: the default
 * SharedPreferences under a single key as Base64 text, or a fixed file under SD_PATH. The Context
 * overloads go through obj2String/savaObj2Sp and getStringFromSp/string2Obj, while the no-argument
 * overloads use saveObj2File and a filtered object stream. Each getter reads only what the save of
 * the same kind wrote. Save methods report failure as false, and getters turn checked exceptions
 * into RuntimeException.
 */
package com.privinex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.privinex.center.domain.UserInfo;
import com.privinex.setting.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

public class UserInfoManager {

	
	private static UserInfoManager manager;
	private UserInfoManager(){
	}
	/**
	 * The single instance is created on the first call and returned on every later call.
	 */
	public static UserInfoManager getInstance(){
		if(manager == null)
			manager = new UserInfoManager();
		return manager;
	}
	
	/**
	 * This key is used both by getStringFromSp and by savaObj2Sp, so changing it makes earlier
	 * saved data unreachable.
	 */
	private static String spFieldUserInfo = "UserInfoSerializable";
	/**
	 * 从SharedPreference中获取个人信息<b>UserInfo</b><br>
	 * 然后反序列化获得对象
	 * @param context
	 * @return
	 */
	public UserInfo getUserInfo(Context context){
		// When nothing is saved, the default text decodes to no bytes, so reading the stream
		// header fails with an IOException and a RuntimeException is thrown.
		String objStr = getStringFromSp(context);
		try {
			UserInfo userInfo = string2Obj(objStr);
			return userInfo;
		} catch (StreamCorruptedException e) {
			// StreamCorruptedException is a subclass of IOException, so it must be caught first or
			// the code would not compile.
			e.printStackTrace();
			throw new RuntimeException("发生StreamCorruptedException");
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("发生IOException");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("发生ClassNotFoundException");
		}
	}
	
	/**
	 * 从文件中获取个人信息<b>UserInfo</b><br>
	 * 然后反序列化获得对象
	 * @return
	 */
	public UserInfo getUserInfo(){
		// This path must match the one built in saveObj2File.
		String path = Constant.ImagesName.SD_PATH+"/"+ "privinex";
		path += "/userinfo.txt";
		File file = new File(path);
		try {
			// If no file has been saved yet, this throws FileNotFoundException, which becomes a
			// RuntimeException.
			FileInputStream fileInputStream = new FileInputStream(file);
			// 文件在SD卡上，别的应用也能改写：只还原UserInfo，别的类一概拒绝
			ObjectInputStream ois = new ObjectInputStream(fileInputStream) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// resolveClass runs for every class descriptor in the stream. A serializable
					// superclass or field type of UserInfo would therefore also be rejected, so
					// changing UserInfo's fields can break this reader.
					if (!UserInfo.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "不是UserInfo");
					}
					return super.resolveClass(desc);
				}
			};
			UserInfo userInfo = (UserInfo)ois.readObject();
			return userInfo;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("发生FileNotFoundException");
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("发生StreamCorruptedException");
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("发生IOException");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("发生ClassNotFoundException");
		}
	}
	
	/**
	 * 序列化封装好的UserInfo配置信息保存至SharedPreference<br>
	 * @param userInfo
	 * @param context
	 * @return
	 */
	public boolean saveUserInfo(UserInfo userInfo,Context context){
		// The exact class comparison rejects subclasses of UserInfo. A null argument throws
		// NullPointerException here.
		if(userInfo.getClass() != UserInfo.class){
			throw new RuntimeException("参数userInfo异常，请确认参数类型");
		}
		return savaObj2Sp(context, userInfo);
	}
	/**
	 * 序列化封装好的UserInfo配置信息保存至文件<br>
	 * @param userInfo
	 * @return
	 */
	public boolean saveUserInfo(UserInfo userInfo){
		if(userInfo.getClass() != UserInfo.class){
			throw new RuntimeException("参数userInfo异常，请确认参数类型");
		}
		boolean savaObj2Sp = saveObj2File(userInfo);

		return savaObj2Sp;
	}
	
	
	/**
	 * 从SharedPreference中获取String对象
	 * @param context
	 * @return
	 */
	private String getStringFromSp(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		
		// A missing key yields the empty default instead of null.
		String string = sp.getString(spFieldUserInfo, "");
		MyLog.v("获取到的字符串对象", string);
		return string;
	}
	
	
	
	/**<br>
	 * 将对象转换成字符串<br>
	 * 并保存至SharedPreference<br>
	 * @param context
	 * @param userInfo
	 */
	private boolean savaObj2Sp(Context context,UserInfo userInfo){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		
		boolean isSavaSuccess = true;
		try{
			String obj2String = obj2String(userInfo);
			edit.putString(spFieldUserInfo, obj2String);
			// The boolean from commit is not read, so the return value reflects only whether
			// serialization succeeded.
			edit.commit();
		}catch(IOException e){
			e.printStackTrace();
			isSavaSuccess = false;
		}
		return isSavaSuccess;
	}
	private boolean saveObj2File(UserInfo userInfo){
		boolean isSavaSuccess = false;
		
		String path = Constant.ImagesName.SD_PATH+"/privinex/userinfo.txt";
		File file = new File(path);
		FileOutputStream fos;
		try {
			// This replaces any existing file. It throws FileNotFoundException if the privinex
			// folder does not exist, and the method then returns false.
			fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(userInfo);
			// The object stream is closed before the file stream it wraps.
			oos.close();
			fos.close();
			isSavaSuccess = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSavaSuccess;
	}
	
	/**
	 * 序列化对象（UserInfo）后转换成字符串<br>
	 * 此方式可直接将字符串存入{@link SharedPreferences}<br>
	 * @param userInfo
	 * @return
	 * @throws IOException
	 */
	private String obj2String(UserInfo userInfo) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(userInfo);
		
		// 序列化后的字节经Base64编码，才能作为字符串存入SharedPreference
		byte[] decodeBase64 = Base64.encodeBase64(baos.toByteArray());
		String ss = new String(decodeBase64);

		MyLog.v("序列化后的字符串对象", ss);
		
		oos.flush();
		oos.close();
		
		return ss;
	}
	/**
	 * 从传递过来的字符串反序列化为类对象<br>
	 * @param objStr
	 * @return
	 * @throws StreamCorruptedException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private UserInfo string2Obj(String objStr) throws StreamCorruptedException, IOException, ClassNotFoundException{
		// The Base64 text is ASCII, so the default charset turns it back into the bytes produced
		// in obj2String.
		byte[] byteArray = objStr.getBytes();
		byte[] decodeBase64 = Base64.decodeBase64(byteArray);
		ByteArrayInputStream bais = new ByteArrayInputStream(decodeBase64);
		ObjectInputStream ois = new ObjectInputStream(bais);
		
		// A stream holding any other class makes this cast throw ClassCastException.
		UserInfo userInfo = (UserInfo) ois.readObject();
		bais.close();
		ois.close();
		
		return userInfo;
	}
	
}
