/*
 * Holds a list of region entries, set and read through its accessor pair; toString keeps Object's
 * default, so it prints no field values.
 */
package com.alvetia.subsidy.operation.weixiubang_address.address;

import java.util.List;

public class WeiXiuBangDiDianBean {


    private List<WeiXiuBangDiDianContentBean> regions;



    public List<WeiXiuBangDiDianContentBean> getRegions() {
        return regions;
    }

    public void setRegions(List<WeiXiuBangDiDianContentBean> regions) {
        this.regions = regions;
    }



    @Override
    public String toString() {
        return super.toString();
    }
}
