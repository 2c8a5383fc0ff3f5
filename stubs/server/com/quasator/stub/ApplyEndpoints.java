package com.quasator.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's side of 补贴申请: the applicant identities (application/get_dataitem.do), the subsidy a
 * purchase gets (machine/shijibte.do, by the rule in data/subsidy.json) and the submitted application (apply/submit.do,
 * kept in {@link StubServer#applications}), named and priced from the catalogue ({@link StubServer#catalog}).
 */
public class ApplyEndpoints {

    private final StubServer s;
    /** Identities: personflag (0 person, 1 organisation), code, name. */
    private final List<JSONObject> dataitems = StubServer.list("dataitems");

    public static void register(StubServer s) {
        ApplyEndpoints a = new ApplyEndpoints(s);
        s.routes.put("application/get_dataitem.do", a::dataitems);
        s.routes.put("machine/shijibte.do", a::shijibte);
        s.routes.put("apply/submit.do", a::submit);
    }

    private ApplyEndpoints(StubServer s) {
        this.s = s;
    }

    private Object dataitems(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : dataitems) {
            if (o.getString("personflag").equals(r.params.get("personflag"))) {
                list.add(o);
            }
        }
        JSONObject o = StubServer.reply(list.isEmpty() ? 100000 : 111111, list.isEmpty() ? "没有数据" : "成功");
        o.put("categories", list);
        return o;
    }

    private Object shijibte(StubServer.Request r) throws IOException {
        JSONObject model = StubServer.find(s.catalog.models, "id", r.params.get("machineinfo_id"));
        if (model == null) {
            return StubServer.reply(100000, "没有该机具型号");
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.putAll(subsidy(model, r.params.get("shul"), r.params.get("zuizjg")));
        return o;
    }

    /**
     * The rule of data/subsidy.json: per machine, the central subsidy is the model's guoJBT but no more than
     * central_ratio of the unit price, rounded down to ten yuan; the province adds the model's shengBT.
     * guojbte = central × shul, shengbte = province per machine, butzj = (central + province) × shul.
     */
    private static JSONObject subsidy(JSONObject model, String shul, String zuizjg) throws IOException {
        BigDecimal ratio = ((JSONObject) StubServer.load("subsidy")).getBigDecimal("central_ratio");
        BigDecimal n = new BigDecimal(shul);
        BigDecimal tens = new BigDecimal(zuizjg).multiply(ratio).divide(n.multiply(BigDecimal.TEN), 0, BigDecimal.ROUND_DOWN);
        BigDecimal central = tens.multiply(BigDecimal.TEN).min(model.getBigDecimal("guoJBT"));
        BigDecimal province = model.getBigDecimal("shengBT");
        JSONObject o = new JSONObject(true);
        o.put("machineinfo_guojbte", model.getString("guoJBT"));
        o.put("guojbte", central.multiply(n).toPlainString());
        o.put("shengbte", province.toPlainString());
        o.put("shibte", "0");
        o.put("xianbte", "0");
        o.put("butzj", central.add(province).multiply(n).toPlainString());
        return o;
    }

    private Object submit(StubServer.Request r) throws IOException {
        JSONObject user = StubServer.find(s.users, "user_key", r.params.get("user_key"));
        JSONObject model = StubServer.find(s.catalog.models, "id", r.params.get("machineinfoid"));
        if (user == null) {
            return StubServer.reply(100000, "请先登录");
        } else if (model == null) {
            return StubServer.reply(100000, "没有该机具型号");
        }
        JSONObject a = new JSONObject(true);
        synchronized (s.applications) {
            int id = 0;
            for (JSONObject o : s.applications) {
                id = Math.max(id, o.getIntValue("application_id"));
            }
            a.put("application_id", "" + (id + 1));
            a.put("user_key", user.getString("user_key"));
            a.put("apply_time", StubServer.now());
            a.put("state", 0);
            for (String k : new String[]{"personflag", "name", "sex", "idcard", "nonghzl", "phone", "sheng", "shi", "xian",
                    "xiangz", "cun", "areacode", "idaddressdetail", "hukbs", "jijpm", "jijxh", "fendbh", "shul", "zuizjg",
                    "goujrq", "shebsl", "driver_license", "picidcard", "picperson", "renjtps", "chucbhjson", "fapjson", "baofjson"}) {
                a.put(k, r.params.containsKey(k) ? r.params.get(k) : "");
            }
            a.put("xiang", a.get("xiangz"));
            a.put("idaddress", "" + a.get("sheng") + a.get("shi") + a.get("xian") + a.get("xiangz"));
            a.put("nowaddressdetail", a.get("idaddressdetail"));
            a.put("name_jijdl", name(s.catalog.pinmu, r.params.get("jijdl")));
            a.put("name_jijxl", name(s.catalog.pinmu, r.params.get("jijxl")));
            a.put("name_jijpm", name(s.catalog.pinmu, r.params.get("jijpm")));
            a.put("jijmc", a.get("name_jijpm"));
            a.put("name_factory", name(s.catalog.factories, r.params.get("factoryid")));
            a.put("name_business", name(s.catalog.dealers, r.params.get("businessid")));
            a.put("fendmc", model.getString("fenDMC"));
            a.putAll(subsidy(model, r.params.get("shul"), r.params.get("zuizjg")));
            List<String> chucbhs = new ArrayList<>(), fadjhs = new ArrayList<>(), productids = new ArrayList<>(), mingptps = new ArrayList<>();
            for (JSONObject c : list(a.getString("chucbhjson"))) {
                chucbhs.add(c.getString("chucbh"));
                fadjhs.add(c.getString("fadjh"));
                productids.add(c.getString("id"));
                mingptps.add(c.getString("mingptp"));
            }
            List<String> faphs = new ArrayList<>(), faptps = new ArrayList<>();
            for (JSONObject f : list(a.getString("fapjson"))) {
                faphs.add(f.getString("faph"));
                faptps.add(f.getString("faptp"));
            }
            int baofbtzj = 0;
            for (JSONObject b : list(a.getString("baofjson"))) {
                baofbtzj += b.getIntValue("baofbute");
            }
            a.put("chucbhs", chucbhs);
            a.put("fadjhs", fadjhs);
            a.put("productids", productids);
            a.put("mingptps", mingptps);
            a.put("faphs", faphs);
            a.put("faptps", faptps);
            a.put("baofs", list(a.getString("baofjson")));
            a.put("baofbtzj", "" + baofbtzj);
            a.put("pingzbh", "");
            a.put("pingztp", "");
            a.put("progresses", new JSONArray());
            s.applications.add(a);
        }
        s.changeStatus(a, "0", "预约申请中");
        return StubServer.reply(111111, "提交成功");
    }

    /** The name of the entry with that id (or code), searched through the children too. */
    private static String name(List<JSONObject> list, String id) {
        for (JSONObject o : list) {
            if (String.valueOf(id).equals(o.getString("id")) || String.valueOf(id).equals(o.getString("code"))) {
                return o.getString("name");
            }
            String n = o.containsKey("children") ? name(o.getJSONArray("children").toJavaList(JSONObject.class), id) : null;
            if (n != null) {
                return n;
            }
        }
        return null;
    }

    private static List<JSONObject> list(String json) {
        return json.isEmpty() ? new ArrayList<JSONObject>() : JSON.parseArray(json, JSONObject.class);
    }
}
