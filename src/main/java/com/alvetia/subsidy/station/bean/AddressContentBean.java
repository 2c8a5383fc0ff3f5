/*
 * Holds one address record as plain fields with getters and setters, and is Serializable so the
 * whole object can be passed between components. Region data comes in five numbered levels, ids 2
 * to 6 with matching names, and toString joins the names into one display string. No setter
 * validates its input. Apart from SLOGAN, MOBILE and issave, every field starts at null or zero
 * until its setter runs.
 */
package com.alvetia.subsidy.station.bean;

import java.io.Serializable;

public class AddressContentBean implements Serializable {

    /**
     * SLOGAN and MOBILE start with the fixed texts "slogan" and "mobile" rather than null, so
     * their getters return those texts until set.
     */
    private String SLOGAN = "slogan";
    private String MOBILE = "mobile";
    /**
     * description and DESCRIPTION are two separate fields because Java names are case-sensitive;
     * getDescription and getDESCRIPTION each read only their own field.
     */
    private String description;
    private String COMPANY;
    private String ANTONYM;
    private String REGION;
    private String ADEPT;
    private String BRAND;
    private String URL;
    private String TYPE;
    private String SIZE;
    private String DESCRIPTION;
    private int genders;
    private int ispubs;
    /**
     * Starts false and changes only through setIssave.
     */
    private boolean issave = false;
    /**
     * Region ids for levels 2 to 6. Nothing ties an id to its name, so callers must set both sides
     * of each level themselves.
     */
    private int region_id2;
    private int region_id3;
    private int region_id4;
    private int region_id5;
    private int region_id6;

    private String region_name2;
    private String region_name3;
    private String region_name4;
    private String region_name5;
    private String region_name6;

    private int dingwei;
    /**
     * Coordinates are kept as strings exactly as set, with no parsing or range check.
     */
    private String locationLat, locationLng;

    private String address;
    /**
     * Kept apart from the five region levels; no method keeps it in step with them.
     */
    private int driver_region_id;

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

    public void setCOMPANY(String COMAPNY) {
        this.COMPANY = COMAPNY;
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

    public int getRegion_id2() {
        return region_id2;
    }

    public void setRegion_id2(int region_id2) {
        this.region_id2 = region_id2;
    }

    public int getRegion_id3() {
        return region_id3;
    }

    public void setRegion_id3(int region_id3) {
        this.region_id3 = region_id3;
    }

    public int getRegion_id4() {
        return region_id4;
    }

    public void setRegion_id4(int region_id4) {
        this.region_id4 = region_id4;
    }

    public int getRegion_id5() {
        return region_id5;
    }

    public void setRegion_id5(int region_id5) {
        this.region_id5 = region_id5;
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
     * Joins the region names with no separators. region_name2 must be non-null because equals is
     * called on it, and any other unset name is concatenated as the text null, so callers fill all
     * five names first.
     */
    @Override
    public String toString() {

        // When levels 2 and 3 carry the same name, level 2 is dropped to avoid repeating it. For
        // example, names A, A, B, C, D give "ABCD", while P, Q, B, C, D give "PQBCD".
        return region_name2.equals(region_name3) ? region_name3 + region_name4 + region_name5 + region_name6 :
                region_name2 + region_name3 + region_name4 + region_name5 + region_name6;
    }

    public int getDriver_region_id() {
        return driver_region_id;
    }

    public void setDriver_region_id(int driver_region_id) {
        this.driver_region_id = driver_region_id;
    }
}
