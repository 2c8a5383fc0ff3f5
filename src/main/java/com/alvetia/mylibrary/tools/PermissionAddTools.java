/*
 * Requests groups of runtime permissions from an activity. Each group uses its own request code so
 * onRequestPermissionsResult can tell them apart.
 */
package com.alvetia.mylibrary.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请（请求码与各界面自己的请求码分开）
 */
public class PermissionAddTools {

    public static final int REQUEST_POSITION = 101;
    public static final int REQUEST_STORAGE = 102;
    public static final int REQUEST_READ_PHONE_STATE = 103;

    public static void addPositionPer(Activity activity) {
        addPer(activity, REQUEST_POSITION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void addStoragePer(Activity activity) {
        addPer(activity, REQUEST_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void addReadPhoneStatePer(Activity activity) {
        addPer(activity, REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * If any permission in the group is missing, the whole group is requested once and the loop
     * stops. If all are granted, nothing happens. Example: fine location granted but coarse not
     * requests both under code 101.
     */
    private static void addPer(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later in the activity's onRequestPermissionsResult. This
                // method returns before the user responds.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
    }
}
