package com.quasator.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the servers' read-only catalogue: machine categories (大类/小类/品目, data/pinmu.json), factories,
 * dealers, models with their grade and central subsidy (a model is also the "machineinfo" the query lists),
 * serial-numbered units per dealer and model, and the notice page. Used by the catalogue query, the dealer list,
 * the notice and the application form's pickers.
 */
public class CatalogEndpoints {

    /** 大类 {code, name, children: 小类 {code, name, children: 品目 {code, name, issheb}}}. */
    public final List<JSONObject> pinmu = StubServer.list("pinmu");
    /** id, name. */
    public final List<JSONObject> factories = StubServer.list("factories");
    /** id, name, mobile, phone, address, area (areacode), factories (ids of the factories whose machines it sells). */
    public final List<JSONObject> dealers = StubServer.list("dealers");
    /** id, name (the model), pinmu (品目 code), factory (id), fenDMC, fenDBH (grade), guoJBT, shengBT (per unit), photo. */
    public final List<JSONObject> models = StubServer.list("models");
    /** id, productid (model id), dealer (id), chucbh, fadjh, mingptp. */
    public final List<JSONObject> units = StubServer.list("units");
    /** id, title, publish_time, content (HTML); the last one is shown. */
    public final List<JSONObject> notices = StubServer.list("notices");

    private final StubServer s;

    public CatalogEndpoints(StubServer s) {
        this.s = s;
        s.routes.put("pinmu/list.do", r -> ok("categories", pinmu));
        s.routes.put("factory/list.do", this::factories);
        s.routes.put("business/list.do", this::dealers);
        s.routes.put("business/list_all.do", r -> page(r, "businesses", dealers));
        s.routes.put("machine/model.do", this::models);
        s.routes.put("factorysn/list.do", this::units);
        s.routes.put("machineinfo/list.do", this::machines);
        s.routes.put("notice/message.do", this::notice);
    }

    private static boolean matches(StubServer.Request r, String param, JSONObject o, String field) {
        String want = r.params.get(param);
        return want == null || want.isEmpty() || want.equals(o.getString(field));
    }

    private static JSONObject ok(String name, List<?> list) {
        JSONObject o = StubServer.reply(111111, "成功");
        o.put(name, list);
        return o;
    }

    /** Rows page, limit of the list; a page after the last one has no list at all. */
    private static JSONObject page(StubServer.Request r, String name, List<JSONObject> all) {
        List<JSONObject> rows = new ArrayList<>(StubServer.page(r, all, 10));
        return ok(name, Integer.parseInt(r.params.getOrDefault("page", "1")) > 1 && rows.isEmpty() ? null : rows);
    }

    /** The factories that make a model of the 品目 category_id. */
    private Object factories(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : factories) {
            for (JSONObject m : models) {
                if (m.getString("factory").equals(f.getString("id")) && matches(r, "category_id", m, "pinmu")) {
                    list.add(f);
                    break;
                }
            }
        }
        return ok("factories", list);
    }

    /** The dealers that sell the machines of factory manufacturer_id. */
    private Object dealers(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : dealers) {
            if (d.getJSONArray("factories").contains(r.params.get("manufacturer_id"))) {
                list.add(d);
            }
        }
        return ok("distributors", list);
    }

    /** The models of 品目 category_id made by factory manufacturer_id. */
    private Object models(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : models) {
            if (matches(r, "category_id", m, "pinmu") && matches(r, "manufacturer_id", m, "factory")) {
                list.add(m);
            }
        }
        return ok("models", list);
    }

    /** The units of model model_id that dealer distributor_id still has: none an open application names. */
    private Object units(StubServer.Request r) {
        List<String> sold = new ArrayList<>();
        synchronized (s.applications) {
            for (JSONObject a : s.applications) {
                JSONArray c = a.getJSONArray("chucbhs");
                if (c != null && !a.getString("status").matches("-10|-20|-100")) {
                    sold.addAll(c.toJavaList(String.class));
                }
            }
        }
        JSONObject model = StubServer.find(models, "id", r.params.get("model_id"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : units) {
            if (model != null && u.getString("productid").equals(model.getString("id"))
                    && u.getString("dealer").equals(r.params.get("distributor_id")) && !sold.contains(u.getString("chucbh"))) {
                JSONObject o = new JSONObject(true);
                o.putAll(u);
                o.put("model", model.getString("name"));
                for (String k : new String[]{"fenDMC", "fenDBH", "guoJBT", "shengBT"}) {
                    o.put(k, model.get(k));
                }
                list.add(o);
            }
        }
        return ok("factorysns", list);
    }

    /** The machines of 品目 pinmu whose model or factory holds keyword, by central subsidy (px 1 high first, 0 low first). */
    private Object machines(StubServer.Request r) {
        String keyword = r.params.getOrDefault("keyword", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : models) {
            String factory = StubServer.find(factories, "id", m.getString("factory")).getString("name");
            if (matches(r, "pinmu", m, "pinmu") && (m.getString("name").contains(keyword) || factory.contains(keyword))) {
                JSONObject o = new JSONObject(true);
                o.put("id", m.getString("id"));
                o.put("photo", m.getString("photo"));
                o.put("model", m.getString("name"));
                o.put("fendang", m.getString("fenDMC"));
                o.put("factory", factory);
                o.put("guojbt", m.getString("guoJBT"));
                list.add(o);
            }
        }
        int sign = "0".equals(r.params.get("px")) ? 1 : -1;
        list.sort((a, b) -> sign * Double.compare(a.getDoubleValue("guojbt"), b.getDoubleValue("guojbt")));
        return page(r, "machineinfos", list);
    }

    private Object notice(StubServer.Request r) {
        if (notices.isEmpty()) {
            return StubServer.reply(100000, "暂无须知");
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.put("content", notices.get(notices.size() - 1).getString("content"));
        return o;
    }
}
