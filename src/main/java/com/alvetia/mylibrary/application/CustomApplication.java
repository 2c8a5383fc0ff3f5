/*
 * Process-wide holder for open screens and for selection results shared between screens. The
 * instance is captured in onCreate and returned by getInstance. Screens register themselves in one
 * of two lists, and exitLsActivity finishes every screen in the flow list at once.
 */
package com.alvetia.mylibrary.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Application，保存打开的界面和各界面共用的选择结果
 */
public class CustomApplication extends Application {

    /**
     * This is null until the framework calls onCreate, so getInstance returns null before that.
     */
    private static CustomApplication mInstance = null;

    private List<Activity> mGroupList = new ArrayList<Activity>();// 打开的全部界面

    private List<Activity> mLsList = new ArrayList<Activity>();// 一个流程中的界面，流程结束时一起关闭

    // 地区选择结果
    public String provinces = "";
    /**
     * Public fields written by one screen and read by another; each one starts as an empty string,
     * not null.
     */
    public String provincesid = "";
    public String citys = "";
    public String cityid = "";
    public String countys = "";
    public String countyid = "";
    public String townships = "";
    public String townshipid = "";
    public String shareLocation = "";

    // 机具选择结果
    public String pinmu_id = "";
    public String pinmu_name = "";
    public String big_id = "";
    public String big_name = "";
    public String small_id = "";
    public String small_name = "";
    public String issheb = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static CustomApplication getInstance() {
        return mInstance;
    }

    public void addGroupActivity(Activity activity) {
        mGroupList.add(activity);
    }

    public void remove(Activity activity) {
        mGroupList.remove(activity);
    }

    public void addLsActivity(Activity activity) {
        mLsList.add(activity);
    }

    public void removeLsActivity(Activity activity) {
        mLsList.remove(activity);
    }

    /**
     * 关闭流程中的全部界面
     */
    public void exitLsActivity() {
        // The loop iterates a copy and the list is cleared first. A removeLsActivity call made
        // while activities finish therefore cannot disturb the loop, and later registrations start
        // a fresh flow.
        List<Activity> list = new ArrayList<Activity>(mLsList);
        mLsList.clear();
        for (Activity activity : list) {
            // Screens that are already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
