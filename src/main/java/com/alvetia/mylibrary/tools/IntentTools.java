/*
 * Starts activities, either plainly, with a bundle of extras, or with an id and a level for a list
 * screen. One shared instance serves all calls and holds no state.
 */
package com.alvetia.mylibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class IntentTools {

    private static IntentTools mInstance = null;

    public static IntentTools getInstance() {
        if (mInstance == null) {
            mInstance = new IntentTools();
        }
        return mInstance;
    }

    public void openActivity(Class<?> cls, Context context) {
        context.startActivity(new Intent(context, cls));
    }

    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            // A null bundle is skipped, so the target simply starts without extras.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 打开下一级列表，id 为上一级的id，level 为级别
     */
    public void startAimActivity(Activity activity, Class<?> cls, int id, int level) {
        Intent intent = new Intent(activity, cls);
        // The id travels under the key newsId and the level under replayId, so the target screen
        // must read these exact keys.
        intent.putExtra("newsId", id);
        intent.putExtra("replayId", level);
        activity.startActivity(intent);
    }
}
