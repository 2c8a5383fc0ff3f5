/*
 * Plain holder for a pushed custom message: an int type and message id, plus application id, title
 * and content strings. Setters store values as given. The int fields read 0 and the strings null
 * until they are set.
 */
package com.quasator.receiver;

/**
 * 推送自定义消息
 */
public class JPushBean {

    private int type;
    private String application_id;
    private String title;
    private String content;
    private int msg_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }
}
