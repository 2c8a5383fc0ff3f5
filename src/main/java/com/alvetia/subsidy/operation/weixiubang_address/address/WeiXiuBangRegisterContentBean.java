/*
 * Holds a submit response as an int status and a message string; both read 0 or null until set.
 */
package com.alvetia.subsidy.operation.weixiubang_address.address;

/**
 * 提交地址的返回
 */
public class WeiXiuBangRegisterContentBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
