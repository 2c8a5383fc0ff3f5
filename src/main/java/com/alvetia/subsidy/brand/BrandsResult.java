/*
 * Holds a response made of a numeric code, a message and a list of dealers, each dealer carrying a
 * name, a mobile number and an address. Every member is a plain getter or setter, so the class
 * only carries data and applies no checks.
 */
package com.alvetia.subsidy.brand;

import java.util.List;

/**
 * 经销商列表
 */
public class BrandsResult {

    /**
     * No field has an initializer, so code reads 0 and the strings and list read null until set.
     */
    private int code;
    private String msg;
    private List<BrandsContentBeans> businesses;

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

    public List<BrandsContentBeans> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(List<BrandsContentBeans> businesses) {
        this.businesses = businesses;
    }

    /**
     * Static, so dealer entries can be created without a BrandsResult instance.
     */
    public static class BrandsContentBeans {

        private String name;
        private String mobile;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
