package com.quasator.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the :7080 farm-work service (nearby drivers, demands, crops and work types, garages, machine
 * ownership) and the butieapp favourites of drivers, demands and garages. Replies are computed from the seed data
 * (data/drivers, demands, crops, garages, ownerships, favorites.json); distances (km, haversine) from the lat/lng
 * the app sends. Also serves the files the seeds name (/files/photo.png, voice.amr, subsidy.apk).
 */
public class NearEndpoints {

    private final StubServer s;
    public final List<JSONObject> drivers = StubServer.list("drivers");
    /** Demands: the farm work growers ask for; "operation" is a work type (or crop) id of crops.json. */
    public final List<JSONObject> demands = StubServer.list("demands");
    public final List<JSONObject> crops = StubServer.list("crops");
    public final List<JSONObject> garages = StubServer.list("garages");
    /** Machines owned per area: parent_id (the region asked for), region_name, lat, lng, amount. */
    public final List<JSONObject> ownerships = StubServer.list("ownerships");
    /** Favourites: user_key, kind (driver, operation, garage), id. */
    public final List<JSONObject> favorites = StubServer.list("favorites");

    NearEndpoints(StubServer s) {
        this.s = s;
        s.routes.put("service/nearby_driver.do", this::nearbyDrivers);
        s.routes.put("service/nearby_operation.do", this::nearbyDemands);
        s.routes.put("dusystem/operation_type.do", r -> with(StubServer.reply(111111, "成功"), "crops", crops));
        s.routes.put("dudriver/detail.do", this::driver);
        s.routes.put("dudriver/machinery_list.do", this::machines);
        s.routes.put("duoperation/detail.do", this::demand);
        s.routes.put("service/nearby_garage.do", this::nearbyGarages);
        s.routes.put("service/garage_detail.do", this::garage);
        s.routes.put("service/machine_ownership.do", this::ownership);
        for (String kind : new String[]{"driver", "operation", "garage"}) {
            s.routes.put(kind + "/favorite.do", r -> favorite(r, kind));
            s.routes.put(kind + "/myfavorite.do", r -> myFavorites(r, kind));
        }
        for (String f : new String[]{"photo.png", "voice.amr", "subsidy.apk"}) {
            s.files.put(f, new File(System.getProperty("stub.data", "stubs/server/data"), f));
        }
    }

    // drivers

    private Object nearbyDrivers(StubServer.Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : copy(drivers)) {
            if (does(d.getJSONArray("operations"), num(r, "type_id", 0)) && serves(d, r)) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparingDouble(d -> km(r, d)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : StubServer.page(r, found, 10)) {
            rows.add(driverRow(d, r, "km"));
        }
        return with(StubServer.reply(111111, "成功"), "drivers", rows);
    }

    /** A driver in the lists: what he grows (crop) and does (operation_type), his distance with the unit given. */
    private JSONObject driverRow(JSONObject d, StubServer.Request r, String unit) {
        JSONObject o = pick(d, "id", "user_key", "name", "avatar", "cooperative", "driver_certified_status");
        List<String> crop = new ArrayList<>();
        Set<String> work = new LinkedHashSet<>();
        for (JSONObject t : workTypes(d.getJSONArray("operations"))) {
            crop.add(t.getString("crop_name"));
            work.addAll(t.getJSONArray("operation_type").toJavaList(String.class));
        }
        o.put("crop", String.join("、", crop));
        o.put("operation_type", String.join("、", work));
        o.put("distance", distance(r, d, unit));
        return o;
    }

    private Object driver(StubServer.Request r) {
        JSONObject d = StubServer.find(drivers, "user_key", r.params.get("driver_user_key"));
        if (d == null) {
            return StubServer.reply(100000, "没有这个机手");
        }
        JSONObject o = pick(d, "id", "name", "phone", "gender", "avatar", "birthday", "working_years");
        o.put("favorited", faved(r, "driver", d) ? 1 : 0);
        o.put("operation_types", workTypes(d.getJSONArray("operations")));
        List<String> regions = new ArrayList<>();
        for (Object path : d.getJSONArray("regions")) {
            StringBuilder b = new StringBuilder();
            for (Object id : (JSONArray) path) {
                JSONObject region = StubServer.find(s.regions, "id", id);
                b.append(region == null ? "" : region.getString("name"));
            }
            regions.add(b.toString());
        }
        o.put("operation_regions", regions);
        o.put("machineries", machineries(d));
        return with(StubServer.reply(111111, "成功"), "driver", o);
    }

    private Object machines(StubServer.Request r) {
        JSONObject d = StubServer.find(drivers, "user_key", r.params.get("driver_user_key"));
        return with(StubServer.reply(d == null ? 100000 : 111111, d == null ? "没有这个机手" : "成功"),
                "machineries", d == null ? new ArrayList<>() : StubServer.page(r, machineries(d), 10));
    }

    private List<JSONObject> machineries(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : d.getJSONArray("machineries").toJavaList(JSONObject.class)) {
            JSONObject o = pick(m, "name", "number");
            o.put("photos", urls(m.getJSONArray("photos")));
            list.add(o);
        }
        return list;
    }

    // demands

    private Object nearbyDemands(StubServer.Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : copy(demands)) {
            if (does(new JSONArray().fluentAdd(d.getInteger("operation")), num(r, "type_id", 0))) {
                found.add(d);
            }
        }
        Comparator<JSONObject> near = Comparator.comparingDouble(d -> km(r, d));
        switch (num(r, "ordering", 10)) {
            case 20: // 距离最近
                found.sort(near);
                break;
            case 30: // 最新发布
                found.sort(Comparator.comparing((JSONObject d) -> d.getString("publish_time")).reversed());
                break;
            case 40: // 评价最好
                found.sort(Comparator.comparingDouble((JSONObject d) -> d.getDoubleValue("rating")).reversed());
                break;
            default: // 智能排序: certified growers first, then the nearest
                found.sort(Comparator.comparingInt((JSONObject d) -> -d.getIntValue("grower_certified_status")).thenComparing(near));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : StubServer.page(r, found, 10)) {
            rows.add(demandRow(d, r, "km"));
        }
        return with(StubServer.reply(111111, "成功"), "operations", rows);
    }

    private JSONObject demandRow(JSONObject d, StubServer.Request r, String unit) {
        JSONObject o = pick(d, "id", "contact", "avatar", "description", "address", "expire_date", "grower_certified_status");
        o.put("timemsg", d.getString("publish_time").substring(0, 10) + "发布");
        o.put("distance", distance(r, d, unit));
        return o;
    }

    private Object demand(StubServer.Request r) {
        JSONObject d = StubServer.find(demands, "id", r.params.get("operation_id"));
        if (d == null) {
            return StubServer.reply(100000, "没有这个需求");
        }
        JSONObject o = pick(d, "id", "contact", "phone", "avatar", "area", "plots_type", "date_range", "address", "notes",
                "expected_price", "expire_date", "grower_certified_status");
        JSONObject[] type = type(d.getIntValue("operation"));
        o.put("crop_name", type[0].getString("name"));
        o.put("type_name", type[1] == null ? "" : type[1].getString("name"));
        o.put("voice_file", d.getString("voice").isEmpty() ? "" : s.url() + "/files/" + d.getString("voice"));
        o.put("favorited", faved(r, "operation", d) ? 1 : 0);
        return with(StubServer.reply(111111, "成功"), "operation", o);
    }

    // garages

    private Object nearbyGarages(StubServer.Request r) {
        List<JSONObject> found = copy(garages);
        found.sort(Comparator.comparingDouble(g -> km(r, g)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : StubServer.page(r, found, 10)) {
            rows.add(garageRow(g, r));
        }
        return with(StubServer.reply(111111, "成功"), "garages", rows);
    }

    private JSONObject garageRow(JSONObject g, StubServer.Request r) {
        JSONObject o = pick(g, "id", "name", "founded_in", "brands", "categories", "address", "phone", "lat", "lng");
        o.put("distance", distance(r, g, ""));
        return o;
    }

    private Object garage(StubServer.Request r) {
        JSONObject g = StubServer.find(garages, "id", r.params.get("garage_id"));
        if (g == null) {
            return StubServer.reply(100000, "没有这个维修站");
        }
        JSONObject o = pick(g, "name", "address", "phone", "lat", "lng", "founded_in", "staff", "brands", "categories", "repair_types");
        o.put("store_photos", urls(g.getJSONArray("store_photos")));
        o.put("certificates", urls(g.getJSONArray("certificates")));
        o.put("distance", distance(r, g, "km"));
        o.put("favorited", faved(r, "garage", g) ? 1 : 0);
        return with(StubServer.reply(111111, "成功"), "garage", o);
    }

    // machine ownership

    private Object ownership(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : copy(ownerships)) {
            if (o.getString("parent_id").equals(r.params.get("region_id"))) {
                list.add(pick(o, "region_name", "lat", "lng", "amount"));
            }
        }
        return with(StubServer.reply(list.isEmpty() ? 100000 : 111111, list.isEmpty() ? "该地区没有数据" : "成功"), "ownerships", list);
    }

    // favourites

    private Object favorite(StubServer.Request r, String kind) {
        String key = kind.equals("operation") ? "operation_id" : kind + "_id";
        List<JSONObject> all = kind.equals("driver") ? drivers : kind.equals("operation") ? demands : garages;
        if (StubServer.find(s.users, "user_key", r.params.get("user_key")) == null) {
            return StubServer.reply(100000, "请先登录");
        }
        JSONObject item = StubServer.find(all, "id", r.params.get(key));
        if (item == null) {
            return StubServer.reply(100000, "收藏的内容不存在");
        }
        synchronized (favorites) {
            favorites.removeIf(f -> isFav(f, r.params.get("user_key"), kind, item));
            if (!"1".equals(r.params.get("cancel"))) {
                JSONObject f = new JSONObject(true);
                f.put("user_key", r.params.get("user_key"));
                f.put("kind", kind);
                f.put("id", item.getIntValue("id"));
                favorites.add(f);
            }
        }
        return StubServer.reply(111111, "1".equals(r.params.get("cancel")) ? "已取消收藏" : "收藏成功");
    }

    /** The user's favourites of a kind, nearest first when the app sends its position. */
    private Object myFavorites(StubServer.Request r, String kind) {
        if (StubServer.find(s.users, "user_key", r.params.get("user_key")) == null) {
            return StubServer.reply(100000, "请先登录");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : copy(kind.equals("driver") ? drivers : kind.equals("operation") ? demands : garages)) {
            if (faved(r, kind, item)) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingDouble(o -> km(r, o)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : StubServer.page(r, found, 10)) {
            JSONObject row = kind.equals("driver") ? driverRow(o, r, "") : kind.equals("operation") ? demandRow(o, r, "") : garageRow(o, r);
            if (kind.equals("operation")) { // 过期: the quoting deadline has passed
                row.put("status", o.getString("expire_date").compareTo(StubServer.now()) < 0 ? 1 : 0);
            }
            rows.add(row);
        }
        if (rows.isEmpty() && num(r, "page", 1) > 1) {
            return StubServer.reply(100000, "数据加载完毕");
        }
        return with(StubServer.reply(111111, "成功"), kind.equals("driver") ? "drivers" : kind.equals("operation") ? "operations" : "garages", rows);
    }

    private boolean faved(StubServer.Request r, String kind, JSONObject item) {
        synchronized (favorites) {
            for (JSONObject f : favorites) {
                if (isFav(f, r.params.get("user_key"), kind, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isFav(JSONObject f, String userKey, String kind, JSONObject item) {
        return f.getString("user_key").equals(userKey) && f.getString("kind").equals(kind) && f.getIntValue("id") == item.getIntValue("id");
    }

    // helpers

    /** The crop and the work type (null for a crop without work types) of a type id of crops.json. */
    private JSONObject[] type(int id) {
        for (JSONObject crop : copy(crops)) {
            if (crop.getIntValue("id") == id) {
                return new JSONObject[]{crop, null};
            }
            for (JSONObject op : crop.getJSONArray("operations").toJavaList(JSONObject.class)) {
                if (op.getIntValue("id") == id) {
                    return new JSONObject[]{crop, op};
                }
            }
        }
        throw new IllegalArgumentException("no work type " + id);
    }

    /** Whether work of these type ids answers the filter: 0 = all, a work type id, or a crop id. */
    private boolean does(JSONArray typeIds, int filter) {
        for (int i = 0; i < typeIds.size(); i++) {
            JSONObject[] t = type(typeIds.getIntValue(i));
            if (filter == 0 || filter == typeIds.getIntValue(i) || filter == t[0].getIntValue("id")) {
                return true;
            }
        }
        return false;
    }

    /** Type ids grouped by crop: [{crop_name, operation_type: [names]}]. */
    private List<JSONObject> workTypes(JSONArray typeIds) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < typeIds.size(); i++) {
            JSONObject[] t = type(typeIds.getIntValue(i));
            JSONObject group = null;
            for (JSONObject g : list) {
                group = g.getString("crop_name").equals(t[0].getString("name")) ? g : group;
            }
            if (group == null) {
                group = new JSONObject(true);
                group.put("crop_name", t[0].getString("name"));
                group.put("operation_type", new JSONArray());
                list.add(group);
            }
            if (t[1] != null) {
                group.getJSONArray("operation_type").add(t[1].getString("name"));
            }
        }
        return list;
    }

    /** Whether one of the driver's service areas lies in the region the filter names (region_id2..4). */
    private static boolean serves(JSONObject d, StubServer.Request r) {
        for (Object path : d.getJSONArray("regions")) {
            boolean in = true;
            for (int level = 2; level <= 4; level++) {
                String want = r.params.get("region_id" + level);
                in &= want == null || ((JSONArray) path).size() > level - 2 && want.equals(((JSONArray) path).getString(level - 2));
            }
            if (in) {
                return true;
            }
        }
        return false;
    }

    /** Kilometres from the position the app sent (haversine), or 0 when it sent none. */
    private static double km(StubServer.Request r, JSONObject o) {
        if (r.params.get("lat") == null || r.params.get("lng") == null) {
            return 0;
        }
        double lat = Double.parseDouble(r.params.get("lat")), lng = Double.parseDouble(r.params.get("lng"));
        double dLat = Math.toRadians(o.getDoubleValue("lat") - lat), dLng = Math.toRadians(o.getDoubleValue("lng") - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(o.getDoubleValue("lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The distance as the lists show it ("1.2" + unit), empty when the app sent no position. */
    private static String distance(StubServer.Request r, JSONObject o, String unit) {
        return r.params.get("lat") == null ? "" : String.format("%.1f", km(r, o)) + unit;
    }

    private List<String> urls(JSONArray names) {
        List<String> list = new ArrayList<>();
        for (Object n : names) {
            list.add(s.url() + "/files/" + n);
        }
        return list;
    }

    private static List<JSONObject> copy(List<JSONObject> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static int num(StubServer.Request r, String name, int otherwise) {
        return r.params.get(name) == null ? otherwise : Integer.parseInt(r.params.get(name));
    }

    private static JSONObject pick(JSONObject from, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, from.get(f));
        }
        return o;
    }

    private static JSONObject with(JSONObject reply, String field, Object value) {
        reply.put(field, value);
        return reply;
    }
}
