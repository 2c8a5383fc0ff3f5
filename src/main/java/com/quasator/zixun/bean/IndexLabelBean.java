/*
 * One news label. Its name becomes the tab title, and its page and params go to that tab's
 * NewsListFragment.
 */
package com.quasator.zixun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯标签
 */
public class IndexLabelBean implements Serializable {

    private String name;
    private String page;
    /**
     * Serializable together with each ParamsBean, so this list can be put in a Bundle.
     */
    private List<ParamsBean> params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }
}
