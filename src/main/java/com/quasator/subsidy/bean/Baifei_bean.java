/*
 * Holds one record of eighteen String fields, each behind a plain getter and setter, and
 * implements Serializable so whole records can be written with Java serialization; BaifeiList_bean
 * and BuyMachineact_bean both keep lists of them. Every field starts as an empty string, so a
 * newly built record reads back "" rather than null for anything not yet set. No setter checks or
 * converts its input, and no field depends on another: a blank or badly formed value is stored and
 * returned exactly as given.
 */
package com.quasator.subsidy.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so this marker interface is all a record
 * needs to be serialized.
 */
public class Baifei_bean implements Serializable {
    /**
     * The empty string is only the starting value; passing null to a setter replaces it, and the
     * getter then returns null.
     */
    private String name = "";//姓名
    private String idcard = "";//身份证号码
    private String address = "";
    private String pingzbh = "";
    private String pingztp = "";
    private String baofpmbh = "";
    private String baofpm = "";
    /**
     * The amount is kept as text, so a caller must parse it before doing arithmetic, and a value
     * such as "1,200" or "" fails a plain numeric parse.
     */
    private String baofbute = "";//补贴额度
    private String baofjijxh = "";//机具型号
    /**
     * Dates are free text with no format enforced, so comparing two of them as strings orders them
     * correctly only if both use the same zero-padded layout.
     */
    private String baofdengjirq = "";//登记日期
    private String baofhuisdw = "";//回收单位名称
    private String baofjingbr = "";//经办人
    private String baofhuisrq = "";//回收时间
    private String baofchucbh = "";
    private String baofadjh = "";
    private String baofdiph = "";
    private String baofpaizh = "";//车牌号
    private String baofchucrq = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaofpm() {
        return baofpm;
    }

    public void setBaofpm(String baofpm) {
        this.baofpm = baofpm;
    }

    public String getPingzbh() {
        return pingzbh;
    }

    public void setPingzbh(String pingzbh) {
        this.pingzbh = pingzbh;
    }

    public String getPingztp() {
        return pingztp;
    }

    public void setPingztp(String pingztp) {
        this.pingztp = pingztp;
    }

    public String getBaofpmbh() {
        return baofpmbh;
    }

    public void setBaofpmbh(String baofpmbh) {
        this.baofpmbh = baofpmbh;
    }

    public String getBaofbute() {
        return baofbute;
    }

    public void setBaofbute(String baofbute) {
        this.baofbute = baofbute;
    }

    public String getBaofjijxh() {
        return baofjijxh;
    }

    public void setBaofjijxh(String baofjijxh) {
        this.baofjijxh = baofjijxh;
    }

    public String getBaofdengjirq() {
        return baofdengjirq;
    }

    public void setBaofdengjirq(String baofdengjirq) {
        this.baofdengjirq = baofdengjirq;
    }

    public String getBaofhuisdw() {
        return baofhuisdw;
    }

    public void setBaofhuisdw(String baofhuisdw) {
        this.baofhuisdw = baofhuisdw;
    }

    public String getBaofjingbr() {
        return baofjingbr;
    }

    public void setBaofjingbr(String baofjingbr) {
        this.baofjingbr = baofjingbr;
    }

    public String getBaofhuisrq() {
        return baofhuisrq;
    }

    public void setBaofhuisrq(String baofhuisrq) {
        this.baofhuisrq = baofhuisrq;
    }

    public String getBaofchucbh() {
        return baofchucbh;
    }

    public void setBaofchucbh(String baofchucbh) {
        this.baofchucbh = baofchucbh;
    }


    public String getBaofadjh() {
        return baofadjh;
    }

    public void setBaofadjh(String baofadjh) {
        this.baofadjh = baofadjh;
    }

    public String getBaofdiph() {
        return baofdiph;
    }

    public void setBaofdiph(String baofdiph) {
        this.baofdiph = baofdiph;
    }

    public String getBaofpaizh() {
        return baofpaizh;
    }

    public void setBaofpaizh(String baofpaizh) {
        this.baofpaizh = baofpaizh;
    }

    public String getBaofchucrq() {
        return baofchucrq;
    }

    public void setBaofchucrq(String baofchucrq) {
        this.baofchucrq = baofchucrq;
    }
}
