/*
 * Holds one distribution reply: a code plus a list of region entries, each with an int amount, a
 * latitude/longitude pair and a region name; it has only getters and setters, and nothing is
 * validated or derived.
 */
package com.quasator.distribution.bean;

import java.util.ArrayList;

/**
 * 机具分布
 */
public class Distribution_bean {

    private String code;
    /**
     * Null until setOwnerships is called; the getter hands back this same list, so anyone holding
     * it shares and can change it.
     */
    private ArrayList<Ownerships> ownerships;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Ownerships> getOwnerships() {
        return ownerships;
    }

    public void setOwnerships(ArrayList<Ownerships> ownerships) {
        this.ownerships = ownerships;
    }

    /**
     * One region entry; lat and lng read as 0.0 and amount as 0 when they were never set.
     */
    public static class Ownerships {

        private int amount;
        private double lat;
        private double lng;
        private String region_name;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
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

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
