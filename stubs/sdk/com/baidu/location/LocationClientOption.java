// Stand-in for the Baidu location SDK's LocationClientOption (the SDK can't be had here).
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress = false;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
