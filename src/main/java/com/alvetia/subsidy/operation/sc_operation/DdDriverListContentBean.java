/*
 * Holds one favorited entry, either a work demand or a driver, as one flat set of fields with
 * plain getters and setters. Every field has an initializer, so a value not set reads as "" or 0,
 * never null.
 */
package com.alvetia.subsidy.operation.sc_operation;

/**
 * 收藏的作业需求或机手
 */
public class DdDriverListContentBean {

    /**
     * id is a number while user_key is a string; both are kept with no check on either.
     */
    private int id = 0;
    private String user_key = "";
    private String contact = "";
    private String name = "";
    private String avatar = "";
    private String address = "";
    /**
     * The expiry date is stored as text exactly as given; nothing here parses or validates it.
     */
    private String expire_date = "";
    private String description = "";
    /**
     * timemsg is a separate free-text field, not derived from expire_date or any other field.
     */
    private String timemsg = "";
    private String operation_type = "";
    private String cooperative = "";
    private String crop = "";
    /**
     * Distance is text, like in OperationServiceResult, and must be parsed before any numeric use.
     */
    private String distance = "";
    /**
     * quote and ordered are ints defaulting to 0; this class gives no meaning to their values.
     */
    private int quote = 0;
    private int ordered = 0;
    /**
     * Grower and driver certification are kept as two separate codes, so one entry can carry both.
     */
    private int grower_certified_status = 0;
    private int driver_certified_status = 0;
    /**
     * status is an int code, separate from both certification fields and never derived from them.
     */
    private int status = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimemsg() {
        return timemsg;
    }

    public void setTimemsg(String timemsg) {
        this.timemsg = timemsg;
    }

    public String getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(String operation_type) {
        this.operation_type = operation_type;
    }

    public String getCooperative() {
        return cooperative;
    }

    public void setCooperative(String cooperative) {
        this.cooperative = cooperative;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getQuote() {
        return quote;
    }

    public void setQuote(int quote) {
        this.quote = quote;
    }

    public int getOrdered() {
        return ordered;
    }

    public void setOrdered(int ordered) {
        this.ordered = ordered;
    }

    public int getGrower_certified_status() {
        return grower_certified_status;
    }

    public void setGrower_certified_status(int grower_certified_status) {
        this.grower_certified_status = grower_certified_status;
    }

    public int getDriver_certified_status() {
        return driver_certified_status;
    }

    public void setDriver_certified_status(int driver_certified_status) {
        this.driver_certified_status = driver_certified_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
