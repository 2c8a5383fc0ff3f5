package com.quasator.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the news API (zhiliao: labels, lists, articles, view counts; all three news hosts) and for the
 * butieapp message endpoints (message/list.do, message/view.do). Articles and labels come from data/news.json and
 * data/news_labels.json; the farmer's seeded messages from data/messages.json are written with StubServer.message.
 */
public class NewsMessageEndpoints {

    /** Articles a list page holds. */
    static final int PAGE = 5;

    private final StubServer s;
    /** Articles: id, cate, title, nickname, avatar, created (seconds), thumb_180x120, top, hot, views, content_mobile, content. */
    public final List<JSONObject> news = StubServer.list("news");
    /** Labels: name, page, params [{name, value}]. */
    public final List<JSONObject> labels = StubServer.list("news_labels");

    private NewsMessageEndpoints(StubServer s) {
        this.s = s;
        for (JSONObject m : StubServer.list("messages")) {
            s.message(m.getString("user_key"), m.getIntValue("type"), m.getString("application_id"), m.getString("title"), m.getString("msg"));
            JSONObject added = s.messages.get(s.messages.size() - 1);
            added.put("push_time", m.getString("push_time"));
            added.put("have_read", m.getIntValue("have_read"));
        }
        s.routes.put("zhiliao/index/label", this::label);
        s.routes.put("zhiliao/news/list", this::newsList);
        s.routes.put("zhiliao/view/index", this::view);
        s.routes.put("zhiliao/stat", this::stat);
        s.routes.put("message/list.do", this::messageList);
        s.routes.put("message/view.do", this::messageView);
    }

    public static NewsMessageEndpoints register(StubServer s) {
        return new NewsMessageEndpoints(s);
    }

    private static JSONObject status(int status) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        return o;
    }

    private static int page(StubServer.Request r, String name) {
        String p = r.params.get(name);
        return p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
    }

    private Object label(StubServer.Request r) {
        JSONObject o = status(111111);
        o.put("labels", labels);
        return o;
    }

    /** Page p of the articles, of the label's cate when the label sends one; no newses when the page is empty. */
    private Object newsList(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (news) {
            for (JSONObject a : news) {
                if (!r.params.containsKey("cate") || a.getString("cate").equals(r.params.get("cate"))) {
                    list.add(a);
                }
            }
        }
        int from = (page(r, "p") - 1) * PAGE;
        JSONObject o = status(111111);
        if (from < list.size()) {
            JSONArray rows = new JSONArray();
            for (JSONObject a : list.subList(from, Math.min(from + PAGE, list.size()))) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"id", "title", "created", "nickname", "thumb_180x120", "top", "hot"}) {
                    row.put(k, a.get(k));
                }
                rows.add(row);
            }
            o.put("newses", rows);
        }
        return o;
    }

    /** One article: its body, header and up to three others of its cate. */
    private Object view(StubServer.Request r) {
        JSONObject a = StubServer.find(news, "id", r.params.get("id"));
        if (a == null) {
            return status(100000);
        }
        JSONObject o = status(111111);
        o.put("has_data", "Y");
        JSONObject content = new JSONObject(true);
        content.put("content_mobile", a.get("content_mobile"));
        content.put("content", a.get("content"));
        o.put("content", content);
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"id", "nickname", "avatar", "created", "title"}) {
            data.put(k, a.get(k));
        }
        o.put("data", data);
        JSONArray relations = new JSONArray();
        synchronized (news) {
            for (JSONObject b : news) {
                if (b != a && b.getString("cate").equals(a.getString("cate")) && relations.size() < 3) {
                    JSONObject rel = new JSONObject(true);
                    for (String k : new String[]{"id", "title", "nickname", "created"}) {
                        rel.put(k, b.get(k));
                    }
                    rel.put("thumb", b.get("thumb_180x120"));
                    relations.add(rel);
                }
            }
        }
        o.put("relations", relations);
        return o;
    }

    /** Counts a view of the article. */
    private Object stat(StubServer.Request r) {
        JSONObject a = StubServer.find(news, "id", r.params.get("article_id"));
        if (a == null || !"news".equals(r.params.get("type"))) {
            return status(100000);
        }
        synchronized (news) {
            a.put("views", a.getIntValue("views") + 1);
        }
        return status(111111);
    }

    /** The user's messages, newest first, page by page; no messages when the page is empty. */
    private Object messageList(StubServer.Request r) {
        String userKey = r.params.get("user_key");
        if (StubServer.find(s.users, "user_key", userKey) == null) {
            return StubServer.reply(100000, "请先登录");
        }
        List<JSONObject> list = new ArrayList<>();
        synchronized (s.messages) {
            for (JSONObject m : s.messages) {
                if (userKey.equals(m.getString("user_key"))) {
                    list.add(m);
                }
            }
        }
        list.sort((a, b) -> b.getString("push_time").compareTo(a.getString("push_time")));
        List<JSONObject> rows = StubServer.page(r, list, 5);
        JSONObject o = StubServer.reply(111111, "成功");
        if (!rows.isEmpty()) {
            o.put("messages", rows);
        }
        return o;
    }

    /** Marks one of the user's messages read. */
    private Object messageView(StubServer.Request r) {
        JSONObject m = StubServer.find(s.messages, "id", r.params.get("message_id"));
        if (m == null || !m.getString("user_key").equals(r.params.get("user_key"))) {
            return StubServer.reply(100000, "消息不存在");
        }
        m.put("have_read", 1);
        return StubServer.reply(111111, "成功");
    }
}
