// Stand-in for the Baidu map SDK (a map renderer that can't be had here): an overlay added to the map.
package com.baidu.mapapi.map;

public class Overlay {
}
