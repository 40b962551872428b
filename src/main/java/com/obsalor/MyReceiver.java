/*
 * Handles JPush broadcasts, choosing a branch by the intent action. A custom message is shown as a
 * system notification and followed by a one-second vibration. A received notification becomes a
 * PushMessage: its content comes from the alert text, its other fields from the JSON in the extra
 * bundle entry, and it is saved through PushEngine. Opening a notification starts NewMainActivity,
 * and registration events are only logged. processNotice reports a failed save by throwing, and
 * onReceive catches that before the toast.
 */
package com.obsalor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.privinex.activity.NewMainActivity;
import com.privinex.application.R;
import com.privinex.center.engine.PushEngine;
import com.privinex.data.PushMessage;
import com.privinex.datamanager.DBHelper;
import com.privinex.datamanager.PushMsgDao;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle walks every key of the extras, so this log runs for every broadcast before
        // any branch is chosen.
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The registration and unregistration branches only log the id; nothing is stored.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
        	String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "接收UnRegistration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.v(TAG, String.format("推送的消息 ： %s", bundle.getString(JPushInterface.EXTRA_MESSAGE)));
            // The raw message string becomes both the ticker and the body text of the notification
            // built in processMessage.
            processMessage(context, bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的通知");
            // The notification id is read with getInt to match how it is printed in printBundle;
            // it is only logged here.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
            // Saving runs before the toast. A failed save throws out of processNotice, so no toast is
            // shown.
            try {
                processNotice(context, intent);
                Toast.makeText(context, String.format("推送下来的通知正文内容 ： %s", bundle.getString(JPushInterface.EXTRA_ALERT)), Toast.LENGTH_SHORT).show();
            } catch (RuntimeException e) {
                // Catching RuntimeException covers the exception thrown by processNotice on a
                // failed save, and any other runtime error from parsing or saving, so onReceive
                // still returns normally.
                Log.e(TAG, "推送消息处理错误", e);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            //打开自定义的Activity
        	Intent i = new Intent(context, NewMainActivity.class);
        	// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity,
        	// and Android refuses startActivity from such a context without it.
        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(i);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理自定义消息推送的消息
     * @param context
     * @param message
     */
    private void processMessage(Context context, String message){
    	NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	Notification notif = new Notification(R.drawable.ic_launcher, message, System.currentTimeMillis());
    	// Assigning rather than OR-ing replaces any flags the constructor set, leaving only
    	// auto-cancel.
    	notif.flags = Notification.FLAG_AUTO_CANCEL;// 设置点击即清除标志
    	notif.defaults = Notification.DEFAULT_SOUND;// 设置提示音
    	Intent notifIntent = new Intent(context, NewMainActivity.class);// 将此通知与指定的activity对应
    	notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);// 设置此activity的加载模式
    	// With request code 0 and FLAG_UPDATE_CURRENT, repeated messages reuse one PendingIntent,
    	// updating it instead of creating a new one.
    	PendingIntent pi = PendingIntent.getActivity(context, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	notif.setLatestEventInfo(context, "无线襄阳", message, pi);// 设置消息标题	
    	// 用nm的notify方法通知用户生成标题栏消息通知
    	nm.notify(0, notif);
    	
    	//使手机震动
    	Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) ;
        // Vibrates for 1000 ms.
        vibrator.vibrate(1000);
    }

    /**
     * 将信息存入数据库
     * @param context
     * @param message
     */
    private void saveMessage(Context context, String message){
    	PushMessage pushMsg = new PushMessage();
    	pushMsg.setMsgContent(message);
    	// Gets the database from DBHelper and inserts only the message content; a DbException is
    	// printed and not passed to the caller.
    	DbUtils db = DBHelper.getInstance(context).getDB();
    	PushMsgDao pmDao = new PushMsgDao();
    	try {
			pmDao.insertMsg(db, pushMsg);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	
    }
    
    /**
     * 处理通知消息
     * @param context
     * @param intent
     */
    private void processNotice(Context context, Intent intent){
    	String tmpStr = "";
    	Bundle bundle = intent.getExtras();
    	// The alert text becomes the content, and the read flag starts false so every saved notice
    	// begins unread.
    	tmpStr = bundle.getString(JPushInterface.EXTRA_ALERT);
        PushMessage pushMsg = new PushMessage();
        pushMsg.setMsgContent(tmpStr);
        pushMsg.setMsgRead(false);
        PushEngine pushEngine = new PushEngine(context);
        // Only the "cn.jpush.android.EXTRA" key is parsed; the notification-id key is skipped and
        // every other key is ignored.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
            } else if("cn.jpush.android.EXTRA".equals(key)){
            	Log.v(TAG, String.format("键值对 ： %s", bundle.getString(key)));
            	pushMsg = paserNoticeJsonData(bundle.getString(key), pushMsg);
            }
        }
        // A false result from saveMsg is turned into an exception, which stops onReceive from
        // showing the toast.
        if(pushEngine.saveMsg(pushMsg)){
        	Log.v(TAG, "推送消息保存成功");
        }else{
        	Log.e(TAG, "推送消息保存错误");
        	throw new RuntimeException("推送下来的消息，没有成功保存在数据库中.");
        }
    }
    
    /**
     * 解析推送通知Json的数据
     * @param jsonStr
     */
    private PushMessage paserNoticeJsonData(String jsonStr, PushMessage pushMsg){

    	try {
            // All five getString calls come before any setter, so a missing key throws
            // JSONException before any field is set, and pushMsg keeps only its content and read
            // flag.
            JSONObject jsonObject = new JSONObject(jsonStr);
            String msgTitle = jsonObject.getString("msgTitle");
            String msgId = jsonObject.getString("msgId");
            String msgTime = jsonObject.getString("msgTime");
            String msgType = jsonObject.getString("msgType");
            String msgThumb = jsonObject.getString("msgThumb");
            pushMsg.setMsgTitle(msgTitle);
            pushMsg.setMsgId(msgId);
            // msgTime and msgType arrive as strings. Parse failures are NumberFormatException,
            // which is caught below.
            pushMsg.setMsgTime(Long.parseLong(msgTime));
            // If msgTime parses but msgType is, for example, "news", then title, id and time are
            // already set while type and thumb stay unset.
            pushMsg.setMsgType(Integer.parseInt(msgType));
            pushMsg.setMsgThumb(msgThumb);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
        
        // Always returns the same object it was given, filled as far as parsing got before any
        // failure.
        return pushMsg;
    }
    
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // The notification id is stored as an int, so it is read with getInt; getString
                // would give null for it.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if("cn.jpush.android.EXTRA".equals(key)){
        		sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
