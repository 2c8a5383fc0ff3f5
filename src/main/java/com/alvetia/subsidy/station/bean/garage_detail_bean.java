/*
 * Holds a repair station detail response: a code, a message and one Garage. Garage holds text
 * details, coordinates as doubles, a favorited flag and two photo lists. All members are plain
 * getters and setters, so the class holds data and performs no checks.
 */
package com.alvetia.subsidy.station.bean;

import java.util.List;

/**
 * 维修站详情；收藏接口的返回也用它读 code 和 msg
 */
public class garage_detail_bean {

    private int code;
    private String msg;
    /**
     * No initializer, so garage is null until set, which callers should check before reading any
     * station field.
     */
    private Garage garage;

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

    public Garage getGarage() {
        return garage;
    }

    public void setGarage(Garage garage) {
        this.garage = garage;
    }

    /**
     * A non-static inner class, so creating a Garage needs an enclosing garage_detail_bean
     * instance.
     */
    public class Garage {

        private String name;
        private String address;
        private String staff;
        /**
         * founded_in and staff are strings, kept as given with no numeric parsing.
         */
        private String founded_in;
        private String distance;
        /**
         * Only phone defaults to ""; every other string field starts null.
         */
        private String phone = "";
        /**
         * repair_types, brands and categories are each one string, not lists.
         */
        private String repair_types;
        private String brands;
        private String categories;
        /**
         * Coordinates are doubles, so an unset station reads 0.0 for both.
         */
        private double lat;
        private double lng;
        /**
         * favorited is an int code defaulting to 0.
         */
        private int favorited;
        /**
         * Both photo lists stay null until set.
         */
        private List<String> store_photos;
        private List<String> certificates;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getFounded_in() {
            return founded_in;
        }

        public void setFounded_in(String founded_in) {
            this.founded_in = founded_in;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRepair_types() {
            return repair_types;
        }

        public void setRepair_types(String repair_types) {
            this.repair_types = repair_types;
        }

        public String getBrands() {
            return brands;
        }

        public void setBrands(String brands) {
            this.brands = brands;
        }

        public String getCategories() {
            return categories;
        }

        public void setCategories(String categories) {
            this.categories = categories;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getFavorited() {
            return favorited;
        }

        public void setFavorited(int favorited) {
            this.favorited = favorited;
        }

        public List<String> getStore_photos() {
            return store_photos;
        }

        public void setStore_photos(List<String> store_photos) {
            this.store_photos = store_photos;
        }

        public List<String> getCertificates() {
            return certificates;
        }

        public void setCertificates(List<String> certificates) {
            this.certificates = certificates;
        }
    }
}
