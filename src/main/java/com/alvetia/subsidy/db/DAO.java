/*
 * Thin facade over the shared DbManager: building it hands the manager a context, and each method
 * forwards one brand-data call to that single instance.
 */
package com.alvetia.subsidy.db;

import android.content.Context;

/**
 * 所有数据库存取操作
 */

public class DAO {

    public static final String TABLE_NAME = "brands";//表名
    public static final String COLUMN_BRANDS_JSON = "brands_json";//品牌信息
    public static final String COLUMN_ID = "_id";

    /**
     * This must run before any other call, because it is what gives DbManager its helper; each new
     * DAO re-initialises the same shared manager.
     */
    public DAO(Context context) {
        DbManager.getInstance().onInit(context);
    }


    /**
     * 存储品牌数据
     * @param brandsJson
     */
    public void saveBrandsData(String brandsJson){
        DbManager.getInstance().saveBrandsData(brandsJson);
    }


    /**
     * 获取品牌信息列表
     * @return
     */
    public String getBrandsData(){
        return DbManager.getInstance().getBrandsData();
    }

    /**
     * 检测数据库中是否存在品牌数据
     * @return
     */
    public boolean isBrandsExist(){
        return DbManager.getInstance().isBrandsExist();
    }
}
