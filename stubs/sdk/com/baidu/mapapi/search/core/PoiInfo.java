// Stand-in for the Baidu POI search service (a server that can't be had here): one place found.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String phoneNum;
    public LatLng location;
}
