package com.quasator.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app server's review endpoints (managers): the list of applications of the manager's area that
 * wait for review (status "0" or "10"), their detail, and the decisions: approve ("40"), return ("20" 工作人员退回,
 * the applicant may modify it), refuse and reject ("-20"), edit-and-approve. Each decision goes on the application's
 * timeline and writes its applicant a message (StubServer.changeStatus).
 */
public class ReviewEndpoints {

    private static final List<String> SIGNING = Arrays.asList("user_key", "apply_id", "timestamp", "sign", "bn", "token",
            "terminal", "_origin");

    private final StubServer s;

    public static void register(StubServer s) {
        ReviewEndpoints e = new ReviewEndpoints(s);
        s.routes.put("check/query.do", e::query);
        s.routes.put("apply/checkdetail.do", e::detail);
        s.routes.put("check/submit.do", e::submit);
        s.routes.put("check/return.do", r -> e.decide(r, "20", "工作人员退回"));
        s.routes.put("check/refuse.do", r -> e.decide(r, "-20", "工作人员拒绝"));
        s.routes.put("apply/reject.do", r -> e.decide(r, "-20", "工作人员拒绝"));
        s.routes.put("apply/checksubmit.do", e::checksubmit);
    }

    private ReviewEndpoints(StubServer s) {
        this.s = s;
    }

    /** The approved manager the request's user_key names, or null. */
    private JSONObject manager(StubServer.Request r) {
        JSONObject u = StubServer.find(s.users, "user_key", r.params.get("user_key"));
        return u != null && u.getIntValue("type") == 30 && u.getIntValue("state") == 10 ? u : null;
    }

    private static boolean waiting(JSONObject app) {
        return "0".equals(app.getString("status")) || "10".equals(app.getString("status"));
    }

    private Object query(StubServer.Request r) {
        JSONObject m = manager(r);
        if (m == null) {
            return StubServer.reply(100000, "无审核权限");
        }
        List<JSONObject> list = new ArrayList<>();
        synchronized (s.applications) {
            for (JSONObject a : s.applications) {
                if (waiting(a) && m.getString("areacode").equals(a.getString("areacode"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("apply_id", a.getString("application_id"));
                    row.put("head", a.getString("picperson"));
                    row.put("apply_date", a.getString("apply_time"));
                    row.put("name", a.getString("name"));
                    row.put("model", a.getString("jijxh"));
                    row.put("category", a.getString("name_jijpm"));
                    row.put("phone", a.getString("phone"));
                    list.add(row);
                }
            }
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.put("applications", StubServer.page(r, list, 5));
        return o;
    }

    /** The application to decide on, if the user may review it (else null and the reply in err[0]). */
    private JSONObject app(StubServer.Request r, Object[] err) {
        JSONObject m = manager(r);
        JSONObject a = StubServer.find(s.applications, "application_id", r.params.get("apply_id"));
        if (m == null) {
            err[0] = StubServer.reply(100000, "无审核权限");
        } else if (a == null || !m.getString("areacode").equals(a.getString("areacode"))) {
            err[0] = StubServer.reply(100000, "申请不存在");
        } else if (!waiting(a)) {
            err[0] = StubServer.reply(100000, "该申请已处理");
        } else {
            return a;
        }
        return null;
    }

    private Object detail(StubServer.Request r) {
        Object[] err = new Object[1];
        JSONObject a = app(r, err);
        if (a == null) {
            return err[0];
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.putAll(a);
        for (String k : new String[]{"chucbhjson", "fapjson", "baofjson"}) {
            o.put(k, JSON.parse(a.getString(k))); // as arrays: BuyMachineact_bean reads them as lists, Three_Progress_bean as text
        }
        return o;
    }

    private Object submit(StubServer.Request r) {
        Object[] err = new Object[1];
        JSONObject a = app(r, err);
        if (a == null) {
            return err[0];
        }
        if (r.params.getOrDefault("renjtps", "").isEmpty()) {
            return StubServer.reply(100000, "请上传人机合影");
        }
        a.put("renjtps", r.params.get("renjtps"));
        s.changeStatus(a, "40", "审核通过");
        return StubServer.reply(111111, "审核通过");
    }

    private Object decide(StubServer.Request r, String status, String name) {
        Object[] err = new Object[1];
        JSONObject a = app(r, err);
        if (a == null) {
            return err[0];
        }
        if (r.params.containsKey("advice")) {
            if (r.params.get("advice").trim().isEmpty() || r.params.get("advice").length() > 100) {
                return StubServer.reply(100000, "请填写100字以内的理由");
            }
            a.put("advice", r.params.get("advice"));
        }
        s.changeStatus(a, status, name);
        return StubServer.reply(111111, "提交成功");
    }

    /** Edit and approve: stores the fields sent (the invoices given as [{faph: faptp}]), then approves. */
    private Object checksubmit(StubServer.Request r) {
        Object[] err = new Object[1];
        JSONObject a = app(r, err);
        if (a == null) {
            return err[0];
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!SIGNING.contains(e.getKey())) {
                a.put(e.getKey(), e.getValue());
            }
        }
        JSONArray faphs = new JSONArray(), faptps = new JSONArray(), fapjson = new JSONArray();
        for (Object o : JSON.parseArray(r.params.getOrDefault("faptp", "[]"))) {
            for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                faphs.add(e.getKey());
                faptps.add(e.getValue());
                JSONObject f = new JSONObject(true);
                f.put("faph", e.getKey());
                f.put("faptp", e.getValue());
                fapjson.add(f);
            }
        }
        a.put("faphs", faphs);
        a.put("faptps", faptps);
        a.put("fapjson", fapjson.toJSONString());
        s.changeStatus(a, "40", "审核通过");
        return StubServer.reply(111111, "审核通过");
    }
}
