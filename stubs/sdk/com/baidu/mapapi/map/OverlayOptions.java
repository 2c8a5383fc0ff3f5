// Stand-in for the Baidu map SDK (a map renderer that can't be had here): describes an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay getOverlay();
}
