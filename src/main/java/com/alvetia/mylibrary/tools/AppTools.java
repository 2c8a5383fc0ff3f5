/*
 * Reads the app's own package info and picks a device identifier, falling back from the IMEI to
 * ANDROID_ID.
 */
package com.alvetia.mylibrary.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class AppTools {

    /**
     * 当前应用的版本信息，取不到时为 null
     */
    public static PackageInfo getVersion(Context context) {
        try {
            // Flag 0 requests only the basic fields, such as versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备号：取不到 IMEI（无权限或系统不允许）时用 ANDROID_ID
     */
    public static String getImie(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission this call throws SecurityException, and on some devices
            // it returns null. Both cases fall through to ANDROID_ID.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            LogTools.e("getImie: " + e.getMessage());
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
