package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which can't be had here.
 * It keeps the alias and tags it was given (readable by tests) and answers the callback with 0 (success).
 */
public class JPushInterface {

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static String alias = null;
    public static Set<String> tags = null;

    public static void onResume(Context context) {
        Log.d("JPushInterface", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("JPushInterface", "onPause " + context.getClass().getSimpleName());
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
