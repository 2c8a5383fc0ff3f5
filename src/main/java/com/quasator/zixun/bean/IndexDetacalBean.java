/*
 * Models the article detail response that FastJsonTools maps onto it through these getters and
 * setters. ZiXunDetailsAct reads status to decide whether to render, and reads content for the
 * HTML body. It reads has_data to decide whether to use data (cast to a JSONObject with nickname,
 * avatar, created and title) and relations for the recommended list. Its remaining fields are kept
 * but are not read by the activity.
 */
package com.quasator.zixun.bean;

import java.util.List;

/**
 * 关于资讯详情的解析
 */

public class IndexDetacalBean {


    /**
     * Response code; only one value makes the activity render the page.
     */
    private int status;
    private boolean LOGINED = false;
    private int balance;
    private int bankNumber;
    private String[] payMoney;
    private String share_param;//分享的参数
    private List<Deticalrelations> relations;//推荐的列表
    private List<String> circles = null;
    private Object user = null;//个人信息
    private Contents content;
    /**
     * Compared with "Y" to decide whether the author header and related list are shown.
     */
    private String has_data;
    /**
     * Typed as Object and cast by the activity to a fastjson JSONObject before its keys are read.
     */
    private Object data = null;
    private Object author = null;



    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getLOGINED() {
        return LOGINED;
    }

    public void setLOGINED(boolean LOGINED) {
        this.LOGINED = LOGINED;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(int bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String[] getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String[] payMoney) {
        this.payMoney = payMoney;
    }

    public String getShare_param() {
        return share_param;
    }

    public void setShare_param(String share_param) {
        this.share_param = share_param;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public List<Deticalrelations> getRelations() {
        return relations;
    }

    public void setRelations(List<Deticalrelations> relations) {
        this.relations = relations;
    }

    public List<String> getCircles() {
        return circles;
    }

    public void setCircles(List<String> circles) {
        this.circles = circles;
    }

    public Contents getContent() {
        return content;
    }

    public void setContent(Contents content) {
        this.content = content;
    }

    public String getHas_data() {
        return has_data;
    }

    public void setHas_data(String has_data) {
        this.has_data = has_data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getAuthor() {
        return author;
    }

    public void setAuthor(Object author) {
        this.author = author;
    }

    /**
     * Two lists of HTML fragments; the activity joins each list into one string and prefers
     * content_mobile when the result is non-empty.
     */
    public class Contents{
        private List<String> content;
        private List<String> content_mobile;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public List<String> getContent_mobile() {
            return content_mobile;
        }

        public void setContent_mobile(List<String> content_mobile) {
            this.content_mobile = content_mobile;
        }
    }


}
