/*
 * Creates and upgrades the SQLite database "brands.db" at version 1, with one table whose name and
 * columns come from DAO. The whole app shares one helper through the synchronized getInstance.
 */
package com.alvetia.subsidy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 品牌数据库
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "brands.db";
    private static final int DB_VERSION = 1;
    private static DbOpenHelper instance = null;

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so two threads cannot create two helpers; the application context is kept so
     * the singleton does not hold on to a short-lived context passed in.
     */
    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row has an auto-incremented integer id and one TEXT column holding brand data as
        // JSON.
        db.execSQL("CREATE TABLE " + DAO.TABLE_NAME + " (" + DAO.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DAO.COLUMN_BRANDS_JSON + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all stored rows and recreates it empty; this
        // runs only when DB_VERSION is raised above an installed version.
        db.execSQL("DROP TABLE IF EXISTS " + DAO.TABLE_NAME);
        onCreate(db);
    }
}
