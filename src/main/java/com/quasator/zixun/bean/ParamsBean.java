/*
 * One name/value request parameter of a news label; it is Serializable so a label's list of them
 * can travel in the Bundle that ZiXunFragment gives each page.
 */
package com.quasator.zixun.bean;

import java.io.Serializable;

/**
 * 资讯标签的请求参数
 */
public class ParamsBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
