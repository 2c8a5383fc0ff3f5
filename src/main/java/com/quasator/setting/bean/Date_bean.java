/*
 * Holds a submission result as an int code and a message string; code is 0 and msg null until set.
 */
package com.quasator.setting.bean;

/**
 * 提交结果
 */
public class Date_bean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
