/*
 * Holds one address record for serialization: region ids and names at several levels, location
 * coordinates, an address and assorted descriptive and flag fields, each behind a plain getter and
 * setter. The only logic is toString, which joins the region names into one string and drops the
 * second-level name when it repeats the third-level one.
 */
package com.alvetia.subsidy.operation.sc_operation;

import java.io.Serializable;

public class AddressContentBean implements Serializable {
    private int driver_region_id;
    private String region_id3;
    private String region_id2;
    private String region_id4;
    private String region_id5;
    /**
     * SLOGAN and MOBILE start with fixed text, while the other upper-case string fields start as
     * null until set.
     */
    private String SLOGAN = "slogan";
    private String MOBILE = "mobile";
    private String COMPANY;
    private String ANTONYM;
    private String REGION;
    private String ADEPT;
    private String BRAND;
    private String URL;
    private String TYPE;
    private String SIZE;
    /**
     * DESCRIPTION and the lower-case description are two independent fields with their own
     * accessors, so setting one leaves the other unchanged.
     */
    private String DESCRIPTION;
    private String description;                             //:描述
    /**
     * Plain int with no range check; it is 0 until set.
     */
    private int genders;                                    //:性别
    private int ispubs;
    private boolean issave;                                    //:是否保存,默认不保存

    private String region_name2;                                 //省
    private String region_name3;                                 //市
    private String region_name4;                                 //县
    private String region_name5;                                 //乡
    private String region_name6;
    /**
     * Unlike region_id2 to region_id5, which are strings, this level's id is an int and defaults
     * to 0.
     */
    private int region_id6;
    private int dingwei;
    /**
     * Coordinates are kept as strings and are not parsed or validated here.
     */
    private String locationLat;                             //纬度
    private String locationLng;                             //经度
    private String address;                                 //地址

    public String getRegion_id3() {
        return region_id3;
    }

    public void setRegion_id3(String region_id3) {
        this.region_id3 = region_id3;
    }

    public String getRegion_id2() {
        return region_id2;
    }

    public void setRegion_id2(String region_id2) {
        this.region_id2 = region_id2;
    }

    public String getRegion_id4() {
        return region_id4;
    }

    public void setRegion_id4(String region_id4) {
        this.region_id4 = region_id4;
    }

    public String getRegion_id5() {
        return region_id5;
    }

    public void setRegion_id5(String region_id5) {
        this.region_id5 = region_id5;
    }

    public String getSLOGAN() {
        return SLOGAN;
    }

    public void setSLOGAN(String SLOGAN) {
        this.SLOGAN = SLOGAN;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getDescription() {
        return description;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getANTONYM() {
        return ANTONYM;
    }

    public void setANTONYM(String ANTONYM) {
        this.ANTONYM = ANTONYM;
    }

    public String getREGION() {
        return REGION;
    }

    public void setREGION(String REGION) {
        this.REGION = REGION;
    }

    public String getADEPT() {
        return ADEPT;
    }

    public void setADEPT(String ADEPT) {
        this.ADEPT = ADEPT;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSIZE() {
        return SIZE;
    }

    public void setSIZE(String SIZE) {
        this.SIZE = SIZE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getGenders() {
        return genders;
    }

    public void setGenders(int genders) {
        this.genders = genders;
    }

    public int getIspubs() {
        return ispubs;
    }

    public void setIspubs(int ispubs) {
        this.ispubs = ispubs;
    }

    public boolean isIssave() {
        return issave;
    }

    public void setIssave(boolean issave) {
        this.issave = issave;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRegion_id6() {
        return region_id6;
    }

    public void setRegion_id6(int region_id6) {
        this.region_id6 = region_id6;
    }

    public String getRegion_name2() {
        return region_name2;
    }

    public void setRegion_name2(String region_name2) {
        this.region_name2 = region_name2;
    }


    public String getRegion_name3() {
        return region_name3;
    }

    public void setRegion_name3(String region_name3) {
        this.region_name3 = region_name3;
    }

    public String getRegion_name5() {
        return region_name5;
    }

    public void setRegion_name5(String region_name5) {
        this.region_name5 = region_name5;
    }

    public String getRegion_name4() {
        return region_name4;
    }

    public void setRegion_name4(String region_name4) {
        this.region_name4 = region_name4;
    }

    public String getRegion_name6() {
        return region_name6;
    }

    public void setRegion_name6(String region_name6) {
        this.region_name6 = region_name6;
    }

    public int getDingwei() {
        return dingwei;
    }

    public void setDingwei(int dingwei) {
        this.dingwei = dingwei;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(String locationLat) {
        this.locationLat = locationLat;
    }

    public String getLocationLng() {
        return locationLng;
    }

    public void setLocationLng(String locationLng) {
        this.locationLng = locationLng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Joins region_name2..6 with no separator; the check on region_name2 means it must be non-null
     * before calling, or equals throws a NullPointerException.
     */
    @Override
    public String toString() {
        // Removes a duplicated top level: with names "A","A","B","C","D" the result is "ABCD",
        // while "P","A","B","C","D" gives "PABCD"; any other null name is written as the text
        // "null" by string concatenation.
        if (region_name2.equals(region_name3)) {
            return region_name3 + region_name4 + region_name5 + region_name6;
        } else {
            return region_name2 + region_name3 + region_name4 + region_name5 + region_name6;
        }
    }

    /**
     * Defaults to 0 when the response omits it, since it is a primitive int.
     */
    public int getDriver_region_id() {
        return driver_region_id;
    }

    public void setDriver_region_id(int driver_region_id) {
        this.driver_region_id = driver_region_id;
    }
}
