/*
 * Map point record whose fields are set only by the constructor and then only read; it is
 * Serializable, so it can be stored in a Bundle or Intent extra.
 */
package com.quasator.distribution.bean;

import java.io.Serializable;

/**
 * 地图上的一个机具分布点
 */
public class Info implements Serializable {

    /**
     * Plain doubles with no range check on either coordinate.
     */
    private double latitude;
    private double longitude;
    private String name;
    private int imgId;
    private String description;

    public Info(double latitude, double longitude, String name, int imgId, String description) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.imgId = imgId;
        this.description = description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
