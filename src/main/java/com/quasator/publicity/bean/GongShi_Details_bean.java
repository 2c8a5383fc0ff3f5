/*
 * Flat holder for one application's detail reply, in which the result code and message sit in the
 * same object as the application's own fields. Every field except code is a String, so values that
 * look numeric still arrive as text, and any arithmetic on them needs parsing by the caller. The
 * class has only getters and setters, and nothing is validated. Seven of its fields share their
 * names with the summary rows in GongShi_list_bean: apply_id, state, name, model, product, shul
 * and zongbt.
 */
package com.quasator.publicity.bean;

/**
 * 公示详情
 */
public class GongShi_Details_bean {

    /**
     * The only numeric field, which reads as 0 when it was never set.
     */
    private int code;
    private String msg;
    /**
     * A String, like apply_id in both list beans of this package, so ids can be compared across
     * them without conversion.
     */
    private String apply_id;
    /**
     * Free text rather than a code or enum, so any value can be stored.
     */
    private String state;
    private String name;
    private String region;
    private String pinmu;
    private String product;
    private String model;
    private String factory;
    private String business;
    /**
     * This field and the ones after it are Strings too; no numeric type is used, so converting
     * them is left to whoever reads them.
     */
    private String shul;
    private String one_price;
    private String one_butie;
    private String zongbt;
    private String xieybh;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPinmu() {
        return pinmu;
    }

    public void setPinmu(String pinmu) {
        this.pinmu = pinmu;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getShul() {
        return shul;
    }

    public void setShul(String shul) {
        this.shul = shul;
    }

    public String getOne_price() {
        return one_price;
    }

    public void setOne_price(String one_price) {
        this.one_price = one_price;
    }

    public String getOne_butie() {
        return one_butie;
    }

    public void setOne_butie(String one_butie) {
        this.one_butie = one_butie;
    }

    public String getZongbt() {
        return zongbt;
    }

    public void setZongbt(String zongbt) {
        this.zongbt = zongbt;
    }

    public String getXieybh() {
        return xieybh;
    }

    public void setXieybh(String xieybh) {
        this.xieybh = xieybh;
    }
}
