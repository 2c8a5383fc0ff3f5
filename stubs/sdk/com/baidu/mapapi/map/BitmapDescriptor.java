// Stand-in for the Baidu map SDK (a map renderer that can't be had here): a marker image (a resource id).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
