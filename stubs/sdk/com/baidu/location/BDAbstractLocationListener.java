// Stand-in for the Baidu location SDK's listener (the SDK can't be had here).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
