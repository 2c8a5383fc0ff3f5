/*
 * Plain data holder for a list of nearby repair stations, each carrying identity, descriptive
 * text, a phone number and map coordinates. Values are filled and read only through getters and
 * setters, so a JSON mapper or caller can populate it without other logic.
 */
package com.alvetia.subsidy.station.bean;

import java.util.ArrayList;

/**
 * 附近维修站列表
 */
public class garage_query_bean {

    /**
     * Null until setGarages is called; the getter hands back this same list object, so callers
     * that change it change the bean's contents.
     */
    private ArrayList<Garages> garages;

    public ArrayList<Garages> getGarages() {
        return garages;
    }

    public void setGarages(ArrayList<Garages> garages) {
        this.garages = garages;
    }

    /**
     * Declared as a non-static inner class, so each Garages instance is tied to an enclosing
     * garage_query_bean instance.
     */
    public class Garages {

        private int id;
        private String name;
        /**
         * Kept as text rather than a number, so any formatting or unit arrives already in the
         * string and is shown as is.
         */
        private String distance;
        private String founded_in;
        private String brands;
        private String categories;
        private String address;
        /**
         * Starts as an empty string rather than null, so reading it before any setter runs gives
         * "".
         */
        private String phone = "";
        /**
         * Latitude and longitude as doubles default to 0.0 when never set.
         */
        private double lat;
        private double lng;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getFounded_in() {
            return founded_in;
        }

        public void setFounded_in(String founded_in) {
            this.founded_in = founded_in;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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
    }
}
