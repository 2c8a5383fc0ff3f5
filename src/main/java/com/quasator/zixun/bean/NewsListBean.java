/*
 * One row of a news list, holding id, title, created, nickname, thumb_180x120, top and hot as
 * strings with plain accessors and no conversion. Unlike IndexLabelBean and ParamsBean it does not
 * implement Serializable, so as it stands it cannot go into a Bundle through putSerializable.
 */
package com.quasator.zixun.bean;

/**
 * 资讯列表条目
 */
public class NewsListBean {

    private String id;
    private String title;
    private String created;
    private String nickname;
    private String thumb_180x120;
    /**
     * Kept as text, so any test of top or hot has to compare strings.
     */
    private String top;
    private String hot;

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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb_180x120() {
        return thumb_180x120;
    }

    public void setThumb_180x120(String thumb_180x120) {
        this.thumb_180x120 = thumb_180x120;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }
}
