/*
 * Wraps one SharedPreferences file and a single editor. open must be called first. Puts and clear
 * are buffered in that editor, and nothing is saved until commit.
 */
package com.alvetia.mylibrary.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，open 选择文件后读写
 */
public class PreferenceService {

    private Context mContext;
    /**
     * Both stay null until open, so every getter and setter throws NullPointerException before it.
     */
    private SharedPreferences mPreferences = null;
    private SharedPreferences.Editor mEditor = null;

    public PreferenceService(Context context) {
        this.mContext = context;
    }

    /**
     * Calling open again switches to another file. Edits not yet committed on the old editor are
     * not written.
     */
    public void open(String fileName) {
        mPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value);
    }

    public void clear() {
        mEditor.clear();
    }

    /**
     * Writes synchronously on the calling thread and returns after the file is saved.
     */
    public void commit() {
        mEditor.commit();
    }
}
