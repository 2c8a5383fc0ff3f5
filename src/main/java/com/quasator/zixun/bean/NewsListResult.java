/*
 * Holds a news list response: a status code, a share parameter string and the list of NewsListBean
 * items, each exposed through a plain getter and setter.
 */
package com.quasator.zixun.bean;

import java.util.List;

public class NewsListResult {


    private int status;
    private String share_param;
    /**
     * The list of news items; it stays null until a setter or the parser fills it.
     */
    private List<NewsListBean> newses;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShare_param() {
        return share_param;
    }

    public void setShare_param(String share_param) {
        this.share_param = share_param;
    }

    public List<NewsListBean> getNewses() {
        return newses;
    }

    public void setNewses(List<NewsListBean> newses) {
        this.newses = newses;
    }


}
