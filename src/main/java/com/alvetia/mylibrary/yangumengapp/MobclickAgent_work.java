/*
 * Sends a "login" analytics event through MobclickAgent and builds a JSON string holding a device
 * id taken from AppTools.getImie.
 */
package com.alvetia.mylibrary.yangumengapp;

import android.app.Activity;
import android.content.Context;

import com.alvetia.mylibrary.tools.AppTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 友盟统计
 */
public class MobclickAgent_work {

    /**
     * 登录事件
     */
    public void login(Activity activity) {
        // The event id is the fixed string "login"; no extra attributes are attached.
        MobclickAgent.onEvent(activity, "login");
    }

    /**
     * 测试设备信息 {"device_id": ...}
     */
    public static String getDeviceInfo(Context context) {
        // Any exception while reading the id or building the JSON yields null instead; on success
        // the JSON is also logged through LogTools.e.
        try {
            JSONObject json = new JSONObject();
            json.put("device_id", AppTools.getImie(context));
            LogTools.e("device info: " + json);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
