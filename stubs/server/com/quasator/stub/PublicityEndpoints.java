package com.quasator.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the publicity part of the app's server: the approved applications (status "40") the public sees,
 * one of them in full, and the reports people send about one (kept in {@link StubServer#reports}).
 */
public class PublicityEndpoints {

    private final StubServer s;

    public PublicityEndpoints(StubServer s) {
        this.s = s;
        s.routes.put("publicity/query.do", this::query);
        s.routes.put("publicity/detail.do", this::detail);
        s.routes.put("publicity/report.do", this::report);
    }

    /** Approved applications, narrowed by area (code or town name), 品目 name and applicant's name; paged if asked. */
    private Object query(StubServer.Request r) {
        String areacode = r.params.get("areacode"), areaname = r.params.get("areaname");
        String pinmu = r.params.get("pinmu"), name = r.params.get("name_id");
        List<JSONObject> found = new ArrayList<>();
        synchronized (s.applications) {
            for (JSONObject a : s.applications) {
                if ("40".equals(a.getString("status"))
                        && (areacode == null || a.getString("areacode").startsWith(areacode)
                            || areaname != null && areaname.equals(a.getString("xiangz")))
                        && (pinmu == null || pinmu.equals(a.getString("name_jijpm")))
                        && (name == null || a.getString("name").contains(name))) {
                    found.add(row(a));
                }
            }
        }
        if (r.params.containsKey("page")) {
            found = StubServer.page(r, found, 5);
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.put("applications", found.isEmpty() ? null : found);
        return o;
    }

    private static JSONObject row(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("apply_id", a.getString("application_id"));
        o.put("state", a.getString("status_name"));
        o.put("name", a.getString("name"));
        o.put("model", a.getString("jijxh"));
        o.put("product", a.getString("jijmc"));
        o.put("shul", a.getString("shul"));
        o.put("zongbt", a.getString("butzj"));
        return o;
    }

    private Object detail(StubServer.Request r) {
        JSONObject a = approved(r.params.get("apply_id"));
        if (a == null) {
            return StubServer.reply(100000, "没有该公示信息");
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.putAll(row(a));
        o.put("region", a.getString("sheng") + a.getString("shi") + a.getString("xian") + a.getString("xiangz"));
        o.put("pinmu", a.getString("name_jijpm"));
        o.put("factory", a.getString("name_factory"));
        o.put("business", a.getString("name_business"));
        o.put("one_price", each(a.getString("zuizjg"), a.getString("shul")));
        o.put("one_butie", each(a.getString("butzj"), a.getString("shul")));
        o.put("xieybh", a.getString("application_id"));
        return o;
    }

    private static String each(String total, String count) {
        return new BigDecimal(total).divide(new BigDecimal(count), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private Object report(StubServer.Request r) {
        if (approved(r.params.get("application_id")) == null) {
            return StubServer.reply(100000, "没有该公示信息");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(r.params);
        o.put("report_time", StubServer.now());
        s.reports.add(o);
        return StubServer.reply(111111, "举报成功");
    }

    private JSONObject approved(String id) {
        JSONObject a = StubServer.find(s.applications, "application_id", id);
        return a != null && "40".equals(a.getString("status")) ? a : null;
    }
}
