/*
 * Holds one user's profile record as three int fields (code, type and state) and a set of string
 * fields, each read and written by a plain getter and setter pair. No setter validates or links
 * values, so every field changes on its own. Ints start at 0 and strings at null until set.
 */
package com.quasator.setting.bean;

/**
 * 个人信息
 */
public class PersonalFragment_bean {

    /**
     * code, type and state are primitive ints, so an absent value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int code;
    private int type;
    private int state;
    private String name;
    private String avatar;
    private String idcard;
    /**
     * sheng, shi, xian, xiangz and address form one group of place fields. The now_ fields below
     * repeat the same names as a second, separate group, and setting one group never changes the
     * other.
     */
    private String sheng;
    private String shi;
    private String xian;
    private String xiangz;
    private String address;
    private String now_sheng;
    private String now_shi;
    private String now_xian;
    private String now_xiangz;
    private String now_address;
    /**
     * mobile and sales_mobile are separate strings; neither setter checks format or emptiness, so
     * any text, including an empty one, is stored as given.
     */
    private String mobile;
    /**
     * distributor_name and distributor_id are kept apart, and changing one leaves the other as it
     * was, so callers keep them in agreement.
     */
    private String distributor_name;
    private String sales_mobile;
    private String sales_manager;
    private String distributor_id;
    /**
     * areaname and areacode are two plain strings with no link to the now_ group;
     * now_xian_area_code is a separate string that no setter derives from now_xian.
     */
    private String areaname;
    private String areacode;
    private String now_xian_area_code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getXiangz() {
        return xiangz;
    }

    public void setXiangz(String xiangz) {
        this.xiangz = xiangz;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNow_sheng() {
        return now_sheng;
    }

    public void setNow_sheng(String now_sheng) {
        this.now_sheng = now_sheng;
    }

    public String getNow_shi() {
        return now_shi;
    }

    public void setNow_shi(String now_shi) {
        this.now_shi = now_shi;
    }

    public String getNow_xian() {
        return now_xian;
    }

    public void setNow_xian(String now_xian) {
        this.now_xian = now_xian;
    }

    public String getNow_xiangz() {
        return now_xiangz;
    }

    public void setNow_xiangz(String now_xiangz) {
        this.now_xiangz = now_xiangz;
    }

    public String getNow_address() {
        return now_address;
    }

    public void setNow_address(String now_address) {
        this.now_address = now_address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public String getSales_mobile() {
        return sales_mobile;
    }

    public void setSales_mobile(String sales_mobile) {
        this.sales_mobile = sales_mobile;
    }

    public String getSales_manager() {
        return sales_manager;
    }

    public void setSales_manager(String sales_manager) {
        this.sales_manager = sales_manager;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    /**
     * Returns null until setNow_xian_area_code is called, whatever now_xian holds.
     */
    public String getNow_xian_area_code() {
        return now_xian_area_code;
    }

    public void setNow_xian_area_code(String now_xian_area_code) {
        this.now_xian_area_code = now_xian_area_code;
    }
}
