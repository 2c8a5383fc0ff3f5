package com.quasator.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app server's endpoints of an applicant's own applications (progress part): the list with
 * cancel and delete, the application page, its timeline, and the edit flow's modify, over
 * {@link StubServer#applications}.
 */
public class ProgressEndpoints {

    /** Params of apply/modify.do stored as they come, under the same names. */
    private static final String[] FIELDS = {"name", "sex", "idcard", "nonghzl", "personflag", "sheng", "shi", "xian",
            "cun", "hukbs", "xiangz", "idaddressdetail", "areacode", "phone", "jijdl", "jijxl", "jijpm", "factoryid",
            "businessid", "jijxh", "machineinfoid", "fendbh", "shul", "guojbte", "zuizjg", "goujrq", "pingzbh",
            "picidcard", "picperson"};

    /** What a row of the list shows. */
    private static final String[] ROW = {"application_id", "picperson", "name", "idcard", "jijmc", "shul", "butzj",
            "apply_time", "status", "status_name"};

    private final StubServer s;

    private ProgressEndpoints(StubServer s) {
        this.s = s;
    }

    public static void register(StubServer s) {
        ProgressEndpoints p = new ProgressEndpoints(s);
        s.routes.put("apply/query.do", p::query);
        s.routes.put("apply/cancel.do", p::cancel);
        s.routes.put("apply/delete.do", p::delete);
        s.routes.put("apply/detail.do", p::detail);
        s.routes.put("apply/progress.do", p::progress);
        s.routes.put("apply/modify.do", p::modify);
    }

    /** The user's applications not deleted, newest first, one page; msg is left out when the page is empty. */
    private Object query(StubServer.Request r) {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (s.applications) {
            for (JSONObject a : s.applications) {
                if (a.getString("user_key").equals(r.params.get("user_key")) && !"-100".equals(a.getString("status"))) {
                    JSONObject row = new JSONObject(true);
                    for (String f : ROW) {
                        row.put(f, a.get(f));
                    }
                    mine.add(row);
                }
            }
        }
        mine.sort((x, y) -> y.getString("apply_time").compareTo(x.getString("apply_time")));
        List<JSONObject> list = StubServer.page(r, mine, 5);
        JSONObject o = StubServer.reply(111111, list.isEmpty() ? null : "成功");
        o.put("applys", list);
        return o;
    }

    private Object cancel(StubServer.Request r) {
        return move(r, "0", "-10", "用户取消", "取消成功");
    }

    private Object delete(StubServer.Request r) {
        return move(r, "40,-10", "-100", "已删除", "删除成功");
    }

    /** Moves the user's application from one of the states in from (comma list) to status. */
    private Object move(StubServer.Request r, String from, String status, String name, String done) {
        JSONObject a = mine(r);
        if (a == null || !("," + from + ",").contains("," + a.getString("status") + ",")) {
            return StubServer.reply(100000, "该申请当前不能" + done.substring(0, 2));
        }
        s.changeStatus(a, status, name);
        return StubServer.reply(111111, done);
    }

    private Object detail(StubServer.Request r) {
        JSONObject a = StubServer.find(s.applications, "application_id", r.params.get("apply_id"));
        if (a == null || "-100".equals(a.getString("status"))) {
            return StubServer.reply(100000, "没有该申请");
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.putAll(a);
        o.put("xian_code", a.get("areacode")); // the edit flow keeps the area code from here
        // the *json lists go out as arrays: the edit flow reads them as lists, the page as text
        for (String k : new String[]{"chucbhjson", "fapjson", "baofjson"}) {
            o.put(k, JSON.parse(a.getString(k)));
        }
        return o;
    }

    /** The timeline, newest first. */
    private Object progress(StubServer.Request r) {
        JSONObject a = StubServer.find(s.applications, "application_id", r.params.get("apply_id"));
        if (a == null) {
            return StubServer.reply(100000, "没有该申请");
        }
        JSONArray steps = new JSONArray();
        for (Object step : a.getJSONArray("progresses")) {
            steps.add(0, step);
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.put("progresses", steps);
        return o;
    }

    /** Applies the edit flow's fields to the user's application, which must not be approved, cancelled or deleted. */
    private Object modify(StubServer.Request r) {
        JSONObject a = mine(r);
        if (a == null || ",40,-10,-100,".contains("," + a.getString("status") + ",")) {
            return StubServer.reply(100000, "该申请当前不能修改");
        }
        for (String f : FIELDS) {
            if (r.params.containsKey(f)) {
                a.put(f, r.params.get(f));
            }
        }
        // the names and figures the page shows, from the catalogue the pickers offered
        JSONObject dl = StubServer.find(s.catalog.pinmu, "code", a.getString("jijdl"));
        JSONObject xl = dl == null ? null : child(dl, a.getString("jijxl"));
        JSONObject pm = xl == null ? null : child(xl, a.getString("jijpm"));
        JSONObject model = StubServer.find(s.catalog.models, "id", a.getString("machineinfoid"));
        name(a, "name_jijdl", dl);
        name(a, "name_jijxl", xl);
        name(a, "name_jijpm", pm);
        name(a, "jijmc", pm);
        name(a, "name_factory", StubServer.find(s.catalog.factories, "id", a.getString("factoryid")));
        name(a, "name_business", StubServer.find(s.catalog.dealers, "id", a.getString("businessid")));
        if (model != null) {
            a.put("fendmc", model.getString("fenDMC"));
            a.put("machineinfo_guojbte", model.getString("guoJBT"));
            a.put("shengbte", model.getString("shengBT"));
        }
        // chucbh: [{productid: "chucbh|fadjh"}] (or just "chucbh", the engine number kept)
        if (r.params.containsKey("chucbh")) {
            JSONArray old = JSON.parseArray(a.getString("chucbhjson"));
            JSONArray json = new JSONArray();
            for (Object o : JSON.parseArray(r.params.get("chucbh"))) {
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    String[] v = String.valueOf(e.getValue()).split("\\|");
                    JSONObject was = byId(old, e.getKey());
                    JSONObject d = new JSONObject(true);
                    d.put("id", e.getKey());
                    d.put("chucbh", v[0]);
                    d.put("fadjh", v.length > 1 ? v[1] : was == null ? "" : was.getString("fadjh"));
                    d.put("mingptp", was == null ? "" : was.getString("mingptp"));
                    json.add(d);
                }
            }
            a.put("chucbhjson", json.toJSONString());
            a.put("productids", column(json, "id"));
            a.put("chucbhs", column(json, "chucbh"));
            a.put("fadjhs", column(json, "fadjh"));
            a.put("mingptps", column(json, "mingptp"));
        }
        // faptp: [{faph: faptp}]
        if (r.params.containsKey("faptp")) {
            JSONArray json = new JSONArray();
            for (Object o : JSON.parseArray(r.params.get("faptp"))) {
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    JSONObject f = new JSONObject(true);
                    f.put("faph", e.getKey());
                    f.put("faptp", e.getValue());
                    json.add(f);
                }
            }
            a.put("fapjson", json.toJSONString());
            a.put("faphs", column(json, "faph"));
            a.put("faptps", column(json, "faptp"));
        }
        JSONArray baofs = r.params.containsKey("baof") ? JSON.parseArray(r.params.get("baof")) : new JSONArray();
        a.put("baofs", baofs);
        a.put("baofjson", baofs.toJSONString());
        int baof = 0;
        for (Object b : baofs) {
            baof += Integer.parseInt(((JSONObject) b).getString("baofbute"));
        }
        a.put("baofbtzj", "" + baof);
        // 补贴总计: (central + provincial per machine) x quantity + scrap subsidies
        int perMachine = (int) Double.parseDouble(a.getString("guojbte")) + (int) Double.parseDouble(a.getString("shengbte"));
        a.put("butzj", String.valueOf(perMachine * Integer.parseInt(a.getString("shul")) + baof));
        s.changeStatus(a, "10", "预约已修改");
        return StubServer.reply(111111, "修改成功");
    }

    /** The application named by apply_id if it is the user's. */
    private JSONObject mine(StubServer.Request r) {
        JSONObject a = StubServer.find(s.applications, "application_id", r.params.get("apply_id"));
        return a != null && a.getString("user_key").equals(r.params.get("user_key")) ? a : null;
    }

    private static JSONObject child(JSONObject parent, String code) {
        for (Object o : parent.getJSONArray("children")) {
            if (code.equals(((JSONObject) o).getString("code"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Puts the catalogue entry's name under field; without an entry the field keeps its value. */
    private static void name(JSONObject a, String field, JSONObject entry) {
        if (entry != null) {
            a.put(field, entry.getString("name"));
        }
    }

    private static JSONObject byId(JSONArray list, String id) {
        for (Object o : list) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray column(JSONArray list, String field) {
        JSONArray c = new JSONArray();
        for (Object o : list) {
            c.add(((JSONObject) o).getString(field));
        }
        return c;
    }
}
