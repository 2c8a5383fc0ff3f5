// Stand-in for the Baidu map SDK (a map renderer that can't be had here): a change of the map's centre or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    LatLng target;
    Float zoom;
}
