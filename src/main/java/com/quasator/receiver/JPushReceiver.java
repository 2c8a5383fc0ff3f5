/*
 * Turns an incoming JPush custom message into a system notification. onReceive reads the message
 * text from the intent extras, parses it as JSON into a JPushBean and copies type, title, content
 * and ids into fields. notiFication then reads those fields, picks a target activity by type, and
 * posts a notification whose tap opens it. For type 10 it also writes values into the
 * "login_message" preference store for the target screen. notiFication depends on the fields
 * onReceive has just filled, so it must run after them.
 */
package com.quasator.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.quasator.Progress.MessageDetails;
import com.quasator.R;
import com.quasator.message.MessageDetails_act;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Per-message state written by onReceive and read by notiFication; it lives on the receiver
     * instance between the two calls.
     */
    private String title;
    private String content;
    private int type;
    private int message_id = 0;
    private PreferenceService mPreference = null;
    /**
     * Only assigned when the message type is 10; for other types it keeps whatever value the field
     * already held.
     */
    private String application_id = "";
    @Override
    public void onReceive(Context context, Intent intent) {
        // The "login_message" store is opened here because notiFication writes to it for type 10.
        mPreference = new PreferenceService(context);
        mPreference.open("login_message");
        Bundle bundle = intent.getExtras();
        String data = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // A missing or empty payload posts nothing and only logs.
        if(data != null && !"".equals(data)){
            LogTools.e("===>推送数据： data == " + data);
            JPushBean bean = null;
            try{
                // Only a NullPointerException is caught; when parsing yields no bean, the null
                // check below skips the notification.
                bean = FastJsonTools.getBean(data, JPushBean.class);
                LogTools.e("===>推送数据： bean == " + bean);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            if (bean != null) {
                type = bean.getType();
                if(10 == type){
                    // Concatenating with "" gives the id's string form, e.g. an id of 42 becomes
                    // "42".
                    application_id = "" + bean.getApplication_id();
                }
                title = bean.getTitle();
                content = bean.getContent();
                message_id = bean.getMsg_id();
                notiFication(context);
            }
        }else{
            LogTools.e("===>推送数据： message == null");
        }
    }
    private void notiFication(Context context){
        Intent mIntent = null;
        // Type 10 opens MessageDetails and hands it the id through preferences; types 20, 30 and
        // 40 build identical intents for MessageDetails_act with title, content and msg_id (under
        // the key application_id); any other type returns without posting.
        switch(type){
            case 10:
                mIntent = new Intent();
                // Starting an activity from a receiver's context requires FLAG_ACTIVITY_NEW_TASK;
                // the next line replaces these flags with NEW_TASK plus CLEAR_TOP.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // MessageDetails gets the application id and the "jindu" marker from the
                // "login_message" store, not from intent extras.
                mPreference.putString("application_id", "" + application_id);
                mPreference.putString("if_gs", "jindu");
                mPreference.commit();
                mIntent.setClass(context, MessageDetails.class);
                break;
            case 20:
                mIntent = new Intent();
                mIntent.putExtra("if_read", "");
                mIntent.putExtra("title", "" + title);
                mIntent.putExtra("time", "");
                mIntent.putExtra("context", content);
                mIntent.putExtra("application_id", "" + message_id);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setClass(context, MessageDetails_act.class);
                break;
            case 30:
            case 40:
                mIntent = new Intent();
                mIntent.putExtra("if_read", "");
                mIntent.putExtra("title", "" + title);
                mIntent.putExtra("time", "");
                mIntent.putExtra("context", content);
                mIntent.putExtra("application_id", "" + message_id);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setClass(context, MessageDetails_act.class);
                break;
            default:
                return;
        }

        // The clock truncated to int is both the PendingIntent request code and the notification
        // id, so each message gets its own entry instead of replacing the last; the cast keeps
        // only the low 32 bits, so the value can be negative.
        int i = (int) System.currentTimeMillis();
        // FLAG_CANCEL_CURRENT drops any PendingIntent with the same request code before creating
        // this one, and auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)//设置可以清除
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)//设置提示的声音和震动(需要加VIBRATE权限)
                .setContentIntent(PendingIntent.getActivity(context, i, mIntent, PendingIntent.FLAG_CANCEL_CURRENT))
                .build();
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(i, notification);
    }
}
