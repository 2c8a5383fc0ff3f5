/*
 * Stores one JSON text of brand data in a SQLite table and reads it back, through one eagerly
 * created instance whose helper is set by onInit. All three data methods are synchronized on that
 * instance, so saves, reads and the existence check run one at a time.
 */
package com.alvetia.subsidy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 具体操作数据库的地方
 */

public class DbManager {
    private DbOpenHelper dbHelper;
    private static DbManager dbManager = new DbManager();

    /**
     * Until this runs, dbHelper is null, so every data method depends on an earlier call; DAO's
     * constructor makes that call.
     */
    void onInit(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    public static synchronized DbManager getInstance() {
        return dbManager;
    }


    /**
     * 存储品牌数据
     * @param brandJson
     */
    public synchronized void saveBrandsData(String brandJson){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()){
            // Clearing the table before inserting leaves just the new row after the call, and that
            // row is the one getBrandsData reads back.
            db.delete(DAO.TABLE_NAME,null,null);
            ContentValues values=new ContentValues();
            values.put(DAO.COLUMN_BRANDS_JSON,brandJson);
            db.replace(DAO.TABLE_NAME,null,values);
        }
    }


    /**
     * 获取品牌信息
     * @return
     */
    public synchronized String getBrandsData(){
        // This stays the empty default when the database is not open or the table has no rows;
        // otherwise the first row's JSON column is returned.
        String jsonData="";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()){
            String sql = "select * from "+DAO.TABLE_NAME;
            Cursor cursor = db.rawQuery(sql, null);
            // 表为空时没有可读的行
            if (cursor.moveToFirst()) {
                jsonData = cursor.getString(cursor.getColumnIndex(DAO.COLUMN_BRANDS_JSON));
            }
            cursor.close();
        }

        return jsonData;
    }


    /**
     * 检测品牌数据是否存在
     * @return
     */
    public synchronized boolean isBrandsExist(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select count(*)  from " + DAO.TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, null);
        // count(*) always yields one row, so moving to it succeeds even for an empty table, where
        // the count is 0 and the result is false.
        cursor.moveToFirst();
        int recordCount = cursor.getInt(0);
        cursor.close();

        if (recordCount!=0){
            return true;
        }else {
            return false;
        }
    }
}
