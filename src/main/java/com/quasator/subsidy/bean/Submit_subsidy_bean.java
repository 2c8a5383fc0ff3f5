/*
 * Declares one flat record of private fields, each labelled by its Javadoc, using String, int,
 * Float and Date types. Instances take Java defaults. The int fields, such as the region and
 * category ids, gender, quantity and distributor_id, start at 0, while the String, Float and Date
 * fields start null.
 */
package com.quasator.subsidy.bean;

import java.util.Date;

/**
 * Because an int cannot be null, an unset region_id3 or model_id reads as 0 and cannot be told
 * apart from a real 0. The boxed Float fields do show when they are unset, since they stay null,
 * but unboxing a null Float such as subsidy_actual into a float throws NullPointerException.
 */
public class Submit_subsidy_bean {
    /**
     * 编号
     */
    private String id_number;
    /**
     * 姓名
     */
    private String name;
     /**
     * 身份证号
     */
    private String id_card;
    /**
     * 类型
     */
    private int type;
     /**
     * 户号
     */
    private String household_num;
      /**
     * 手机号码
     */
    private String phone;
      /**
     * 类别 第一级
     */
    private int category_id1;
    /**
     * 类别 第二级
     */
    private int category_id2;
    /**
     * 类别 第三级
     */
    private int category_id3;

    /**
     * 性别
     */
    private int gender;
    /**
     * 地址省
     */
    private int region_id1;
     /**
     * 地址市
     */
    private int region_id2;
      /**
     * 地址区/县
     */
    private int region_id3;
      /**
     * 地址镇/乡
     */
    private int region_id4;
      /**
     * 地址村/居委会
     */
    private int region_id5;
     /**
     * 通讯详细地址
     */
    private String ci_address;
      /**
     * 通讯地址省
     */
    private int ci_region_id1;
    /**
     * 通讯地址市
     */
    private int ci_region_id2;
    /**
     * 通讯地址区/县
     */
    private int ci_region_id3;
     /**
     * 通讯地址镇/乡
     */
    private int ci_region_id4;
     /**
     * 通讯地址村/居委会
     */
    private int ci_region_id5;
      /**
     * 购买机具地址省
     */
    private int rsd_region_id1;
      /**
     * 购买机具地址市
     */
    private int rsd_region_id2;
      /**
     * 购买机具地址区/县
     */
    private int rsd_region_id3;
      /**
     * 购买机具地址镇/乡
     */
    private int rsd_region_id4;
      /**
     * 购买机具地址村/居委
     */
    private int rsd_region_id5;
     /**
     * 购买机具详细地址
     */
    private String rsd_address;
      /**
     * 机具编号
     */
    private String factory_sn;
     /**
     * 机具分档
     */
    private String fendang;
     /**
     * 机具型号
     */
    private int model_id;
    /**
     * 机具铭牌照片
     */
    private String nameplate;
    /**
     * 生产厂家
     */
    private int manufacturer_id;
      /**
     * 总价
     */
    private Float total_price;
      /**
     * 总补贴
     */
    private Float subsidy_total;
      /**
     * 中央补贴
     */
    private Float subsidy_central;
      /**
     * 实际补贴
     */
    private Float subsidy_actual;
      /**
     * 购机日期
     */
    private Date purchase_date;
      /**
     * 经销商名称
     */
    private String distributor_name;
      /**
     * 经销商电话
     */
    private String distributor_phone;
      /**
     * 购买发票
     */
    private String invoice_photo;
      /**
     * 报废证明
     */
    private String scrap_photo;
      /**
     * 回收证号
     */
    private String recovery_cert_no;
      /**
     * 经销商ID
     */
    private int distributor_id;
      /**
     * 数量
     */
    private int quantity;
      /**
     * 签字
     */
    private String signature;
      /**
     * 头像
     */
    private String head;
}
