/*
 * Holds one recommended article: id, title, nickname, created and thumb, each a string with a
 * plain getter and setter. Nothing is parsed or checked, so created keeps exactly the text it was
 * given.
 */
package com.quasator.zixun.bean;

/**
 * 推荐文章
 */
public class Deticalrelations {

    private String id;
    private String title;
    private String nickname;
    private String created;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
