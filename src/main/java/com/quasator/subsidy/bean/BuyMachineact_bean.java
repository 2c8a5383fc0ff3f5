/*
 * Holds one record as many loose String fields plus three lists: entries of
 * jinfxiaoshang_bean.Distributors, Baifei_bean records, and invoice entries of the nested Fapjson
 * type. Each field sits behind its own getter and setter, and no method reads, derives or checks
 * any other field. Related values such as jijdl, jijdl_id, jijdl_str and name_jijdl must therefore
 * each be set separately, and they can disagree. Apart from shengbte, which starts as an empty
 * string, every field, the lists included, is null until its setter runs. Unlike the Baifei_bean
 * records it holds, the class is not Serializable.
 */
package com.quasator.subsidy.bean;

import java.util.ArrayList;

public class BuyMachineact_bean {
    /**
     * All these Strings are declared in one statement, and the = "" initializer applies only to
     * shengbte. Every other name here starts null, so callers must null-check getters such as
     * getJijdl or getShul before using the result.
     */
    private String jijdl, jijxl, jijpm, factoryid, businessid, jijxh, chucbh, jijdl_str, jijxl_str, jijpm_str, factoryid_str, businessid_str, chucbh_str, jijdl_id, jijxl_id,
            fenDMC, fendbh, guojbte, zuizjg, goujrq, machineinfoid, shul, guojbte_now, pingzbh, driver_license, butie_zong, xiangz_code, sheng_code, shi_code, xian_code, baofzj,
            machineinfo_guojbte, name_jijdl, name_jijxl, name_jijpm, name_factory, name_business, shengbte = "", renjtps, shebsl,shibte,xianbte;
    /**
     * The getter and setter hand this same list reference in and out without copying it, so a
     * change made through either side shows up in the bean.
     */
    private ArrayList<jinfxiaoshang_bean.Distributors> chucbhjson = null;
    /**
     * The list holds Serializable Baifei_bean records, though this bean itself is not
     * Serializable; it stays null until setBaofjson runs.
     */
    private ArrayList<Baifei_bean> baofjson = null;
    private ArrayList<Fapjson> fapjson = null;//发票信息
    /**
     * The class is static and nested, so a Fapjson can be built with new
     * BuyMachineact_bean.Fapjson() without an enclosing bean. Both of its fields start null, and
     * neither setter checks its input.
     */
    public static class Fapjson {
        private String faph;//发票号
        private String faptp;//发票图片
        public String getFaph() {
            return faph;
        }
        public void setFaph(String faph) {
            this.faph = faph;
        }
        public String getFaptp() {
            return faptp;
        }
        public void setFaptp(String faptp) {
            this.faptp = faptp;
        }
    }

    /**
     * Returns the stored list itself, or null if none was ever set; an empty list and an unset one
     * are different states that a caller must tell apart.
     */
    public ArrayList<Baifei_bean> getBaofjson() {
        return baofjson;
    }

    public void setBaofjson(ArrayList<Baifei_bean> baofjson) {
        this.baofjson = baofjson;
    }

    public ArrayList<Fapjson> getFapjson() {
        return fapjson;
    }

    public void setFapjson(ArrayList<Fapjson> fapjson) {
        this.fapjson = fapjson;
    }

    public String getRenjtps() {
        return renjtps;
    }

    public void setRenjtps(String renjtps) {
        this.renjtps = renjtps;
    }

    public String getShebsl() {
        return shebsl;
    }

    public void setShebsl(String shebsl) {
        this.shebsl = shebsl;
    }

    public ArrayList<jinfxiaoshang_bean.Distributors> getChucbhjson() {
        return chucbhjson;
    }

    public void setChucbhjson(ArrayList<jinfxiaoshang_bean.Distributors> chucbhjson) {
        this.chucbhjson = chucbhjson;
    }

    public String getName_jijdl() {
        return name_jijdl;
    }

    public void setName_jijdl(String name_jijdl) {
        this.name_jijdl = name_jijdl;
    }

    public String getName_jijxl() {
        return name_jijxl;
    }

    public void setName_jijxl(String name_jijxl) {
        this.name_jijxl = name_jijxl;
    }

    public String getName_jijpm() {
        return name_jijpm;
    }

    public void setName_jijpm(String name_jijpm) {
        this.name_jijpm = name_jijpm;
    }

    public String getName_factory() {
        return name_factory;
    }

    public void setName_factory(String name_factory) {
        this.name_factory = name_factory;
    }

    public String getName_business() {
        return name_business;
    }

    public void setName_business(String name_business) {
        this.name_business = name_business;
    }

    public String getMachineinfo_guojbte() {
        return machineinfo_guojbte;
    }

    public void setMachineinfo_guojbte(String machineinfo_guojbte) {
        this.machineinfo_guojbte = machineinfo_guojbte;
    }
    /**
     * Returns "" rather than null when unset; no other getter in this class has a non-null
     * starting value.
     */
    public String getShengbte() {
        return shengbte;
    }

    /**
     * shibte and xianbte have no default, so unlike getShengbte these return null until set; code
     * that treats the three alike must handle both cases.
     */
    public String getShibte() {
        return shibte;
    }

    public void setShibte(String shibte) {
        this.shibte = shibte;
    }

    public String getXianbte() {
        return xianbte;
    }

    public void setXianbte(String xianbte) {
        this.xianbte = xianbte;
    }

    public void setShengbte(String shengbte) {
        this.shengbte = shengbte;
    }

    /**
     * Stored exactly as given; the bean does not compute this from guojbte, shengbte, shibte,
     * xianbte or any other field.
     */
    public String getButie_zong() {
        return butie_zong;
    }

    public void setButie_zong(String butie_zong) {
        this.butie_zong = butie_zong;
    }

    public String getXian_code() {
        return xian_code;
    }

    public void setXian_code(String xian_code) {
        this.xian_code = xian_code;
    }

    public String getSheng_code() {
        return sheng_code;
    }

    public void setSheng_code(String sheng_code) {
        this.sheng_code = sheng_code;
    }

    public String getShi_code() {
        return shi_code;
    }

    public void setShi_code(String shi_code) {
        this.shi_code = shi_code;
    }

    public String getXiangz_code() {
        return xiangz_code;
    }

    public void setXiangz_code(String xiangz_code) {
        this.xiangz_code = xiangz_code;
    }

    public String getBaofzj() {
        return baofzj;
    }

    public void setBaofzj(String baofzj) {
        this.baofzj = baofzj;
    }

    /**
     * jijdl_id is separate from jijdl and jijdl_str, and setting any one of them leaves the others
     * untouched.
     */
    public String getJijdl_id() {
        return jijdl_id;
    }

    public void setJijdl_id(String jijdl_id) {
        this.jijdl_id = jijdl_id;
    }

    public String getJijxl_id() {
        return jijxl_id;
    }

    public void setJijxl_id(String jijxl_id) {
        this.jijxl_id = jijxl_id;
    }

    public String getShul() {
        return shul;
    }

    public void setShul(String shul) {
        this.shul = shul;
    }

    public String getGuojbte_now() {
        return guojbte_now;
    }

    public void setGuojbte_now(String guojbte_now) {
        this.guojbte_now = guojbte_now;
    }

    public String getDriver_license() {
        return driver_license;
    }

    public void setDriver_license(String driver_license) {
        this.driver_license = driver_license;
    }

    public String getPingzbh() {
        return pingzbh;
    }

    public void setPingzbh(String pingzbh) {
        this.pingzbh = pingzbh;
    }

    public String getFenDMC() {
        return fenDMC;
    }

    public void setFenDMC(String fenDMC) {
        this.fenDMC = fenDMC;
    }

    /**
     * chucbh_str and chucbh are independent fields, and neither is tied to the chucbhjson list, so
     * the call site must keep them consistent.
     */
    public String getChucbh_str() {
        return chucbh_str;
    }

    public void setChucbh_str(String chucbh_str) {
        this.chucbh_str = chucbh_str;
    }

    public String getChucbh() {
        return chucbh;
    }

    public void setChucbh(String chucbh) {
        this.chucbh = chucbh;
    }

    public String getJijdl() {
        return jijdl;
    }

    public void setJijdl(String jijdl) {
        this.jijdl = jijdl;
    }

    public String getJijxl() {
        return jijxl;
    }

    public void setJijxl(String jijxl) {
        this.jijxl = jijxl;
    }

    public String getJijpm() {
        return jijpm;
    }

    public void setJijpm(String jijpm) {
        this.jijpm = jijpm;
    }

    public String getFactoryid() {
        return factoryid;
    }

    public void setFactoryid(String factoryid) {
        this.factoryid = factoryid;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getJijxh() {
        return jijxh;
    }

    public void setJijxh(String jijxh) {
        this.jijxh = jijxh;
    }

    public String getFendbh() {
        return fendbh;
    }

    public void setFendbh(String fendbh) {
        this.fendbh = fendbh;
    }

    /**
     * Kept as a String with no parsing or range check, so any text, including "" or null, is
     * accepted as it is.
     */
    public String getGuojbte() {
        return guojbte;
    }

    public void setGuojbte(String guojbte) {
        this.guojbte = guojbte;
    }

    public String getZuizjg() {
        return zuizjg;
    }

    public void setZuizjg(String zuizjg) {
        this.zuizjg = zuizjg;
    }

    public String getGoujrq() {
        return goujrq;
    }

    public void setGoujrq(String goujrq) {
        this.goujrq = goujrq;
    }

    public String getMachineinfoid() {
        return machineinfoid;
    }

    public void setMachineinfoid(String machineinfoid) {
        this.machineinfoid = machineinfoid;
    }

    public String getJijdl_str() {
        return jijdl_str;
    }

    public void setJijdl_str(String jijdl_str) {
        this.jijdl_str = jijdl_str;
    }

    public String getJijxl_str() {
        return jijxl_str;
    }

    public void setJijxl_str(String jijxl_str) {
        this.jijxl_str = jijxl_str;
    }

    public String getJijpm_str() {
        return jijpm_str;
    }

    public void setJijpm_str(String jijpm_str) {
        this.jijpm_str = jijpm_str;
    }

    public String getFactoryid_str() {
        return factoryid_str;
    }

    public void setFactoryid_str(String factoryid_str) {
        this.factoryid_str = factoryid_str;
    }

    public String getBusinessid_str() {
        return businessid_str;
    }

    public void setBusinessid_str(String businessid_str) {
        this.businessid_str = businessid_str;
    }
}
