/*
 * Plain holder for a login reply: an int code, a msg string, ints named state and type, and a
 * user_key string, each left at 0 or null when it was never set.
 */
package com.quasator.login_register;

/**
 * 登录返回
 */
public class bean {

    private int code;
    private String msg;
    private int state;
    private int type;
    private String user_key;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
