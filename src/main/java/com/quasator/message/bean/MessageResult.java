/*
 * Holds a message-list reply made of a result code, a message string and a list of entries. Each
 * entry carries an int id, a type, an application_id string, a have_read flag, a title, a msg text
 * and a push_time. The class has only getters and setters, with no checks or conversions.
 */
package com.quasator.message.bean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageResult {

    /**
     * Reads as 0 when it was never set; the meaning of each value is left to the caller.
     */
    private int code;
    private String msg;
    /**
     * Stays null when it was never set, which is different from an empty list.
     */
    private List<MessageBean> messages;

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

    public List<MessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }

    public static class MessageBean {

        private int id;
        private int type;
        /**
         * A String even though id is an int, so comparing the two needs a conversion.
         */
        private String application_id;
        /**
         * An int flag, not a boolean, and this class does not define which values mean read.
         */
        private int have_read;
        private String title;
        private String msg;
        /**
         * Kept as raw text, with no parsing or format check.
         */
        private String push_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getHave_read() {
            return have_read;
        }

        public void setHave_read(int have_read) {
            this.have_read = have_read;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPush_time() {
            return push_time;
        }

        public void setPush_time(String push_time) {
            this.push_time = push_time;
        }
    }
}
