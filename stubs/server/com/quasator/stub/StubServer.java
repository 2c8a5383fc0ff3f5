package com.quasator.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's servers (all hosts): a small HTTP server on 127.0.0.1. The app reaches it through the
 * system property subsidy.server, which replaces scheme+host+port of every URL it calls. Requests are routed by the
 * ending of their path (see {@link #routes}); replies are JSON computed from the seed data in stubs/server/data
 * and the state kept here. Reply codes: 111111 ok, 100000 fail/empty.
 */
public class StubServer {

    /** One endpoint: gets the request, returns what fastjson writes as the reply. */
    public interface Endpoint {
        Object reply(Request r) throws IOException;
    }

    public static class Request {
        public String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();
    }

    /** A file part of a multipart body. */
    public static class Part {
        public String field, filename;
        public byte[] data;
    }

    /** Path ending → endpoint; a request goes to the first key its path ends with. */
    public final Map<String, Endpoint> routes = new LinkedHashMap<>();
    /** Every request seen, in order. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    // state
    /** Module switches: alias → value ("1" shows the module). */
    public final Map<String, String> switches = new LinkedHashMap<>();
    /** Uploaded files: name (as in /files/NAME) → file. */
    public final Map<String, File> files = new LinkedHashMap<>();
    /** Accounts: user_key, mobile, password, name, type (30 = manager), state (10 = approved), areacode, ... */
    public final List<JSONObject> users = list("users");
    /** Applications, each as its detail page reads it, plus application_id, user_key, status, status_name,
     *  apply_time and progresses (its timeline, oldest first). */
    public final List<JSONObject> applications = list("applications");
    /** Messages: id, user_key, type (10 = an application's progress), application_id, title, msg, push_time, have_read. */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Regions: id, parent_id, name, latitude, longitude (province, city, county, town). */
    public final List<JSONObject> regions = list("regions");
    /** Reports about an approved application: the params of publicity/report.do plus report_time. */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The catalogue (categories, factories, dealers, models, units, notices) and its endpoints. */
    public final CatalogEndpoints catalog = new CatalogEndpoints(this);
    /** News and messages: their endpoints, the articles (with view counts) and labels; seeds the farmer's messages. */
    public final NewsMessageEndpoints newsMessages = NewsMessageEndpoints.register(this);
    /** Nearby farm work, garages, machine ownership and favourites (NearEndpoints). */
    public final NearEndpoints near = new NearEndpoints(this);

    private final HttpServer http;
    private final File dir;

    private StubServer(int port) throws IOException {
        for (Map.Entry<String, Object> e : ((JSONObject) load("switches")).entrySet()) {
            switches.put(e.getKey(), String.valueOf(e.getValue()));
        }
        dir = Files.createTempDirectory("stub-files").toFile();
        dir.deleteOnExit();

        routes.put("dictionary/module-switch.do", this::moduleSwitch);
        routes.put("uploadutil/upload.do", this::upload);
        routes.put("engineer/region", this::region);
        new AccountEndpoints(this);
        new PublicityEndpoints(this);
        ReviewEndpoints.register(this);
        ProgressEndpoints.register(this);
        ApplyEndpoints.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Seed data: stubs/server/data/NAME.json, parsed. */
    public static Object load(String name) throws IOException {
        File f = new File(System.getProperty("stub.data", "stubs/server/data"), name + ".json");
        return JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    /** Seed data that is a list of objects, in a list the server may change. */
    public static List<JSONObject> list(String name) {
        List<JSONObject> l = Collections.synchronizedList(new ArrayList<JSONObject>());
        try {
            for (Object o : (com.alibaba.fastjson.JSONArray) load(name)) {
                l.add((JSONObject) o);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return l;
    }

    /** Rows of page "page" (from 1) of the list, "limit" a page (defaultLimit when not sent); none past the end. */
    public static <T> List<T> page(Request r, List<T> all, int defaultLimit) {
        String p = r.params.get("page"), l = r.params.get("limit");
        int limit = l == null ? defaultLimit : Integer.parseInt(l);
        int from = Math.min(all.size(), ((p == null || p.isEmpty() ? 1 : Integer.parseInt(p)) - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    /** The first object of the list whose field has that value (compared as text), or null. */
    public static JSONObject find(List<JSONObject> list, String field, Object value) {
        synchronized (list) {
            for (JSONObject o : list) {
                if (String.valueOf(value).equals(o.getString(field))) {
                    return o;
                }
            }
        }
        return null;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Moves an application to a new status: records it on its timeline and writes its applicant a message. */
    public void changeStatus(JSONObject app, String status, String name) {
        app.put("status", status);
        app.put("status_name", name);
        JSONObject step = new JSONObject(true);
        step.put("operation_time", now());
        step.put("current_status", name);
        app.getJSONArray("progresses").add(step);
        message(app.getString("user_key"), 10, app.getString("application_id"), "申请进度", "您的补贴申请" + name);
    }

    public void message(String userKey, int type, String applicationId, String title, String msg) {
        JSONObject m = new JSONObject(true);
        synchronized (messages) {
            m.put("id", messages.size() + 1);
            m.put("user_key", userKey);
            m.put("type", type);
            m.put("application_id", applicationId);
            m.put("title", title);
            m.put("msg", msg);
            m.put("push_time", now());
            m.put("have_read", 0);
            messages.add(m);
        }
    }

    public static JSONObject reply(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    // endpoints

    private Object moduleSwitch(Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : switches.entrySet()) {
            JSONObject s = new JSONObject(true);
            s.put("alias", e.getKey());
            s.put("value", e.getValue());
            list.add(s);
        }
        JSONObject o = reply(list.isEmpty() ? 100000 : 111111, list.isEmpty() ? "没有数据" : "成功");
        o.put("module_switch", list);
        return o;
    }

    /** The regions under the one given by id (1 = the whole country). */
    private Object region(Request r) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (regions) {
            for (JSONObject o : regions) {
                if (o.getString("parent_id").equals(r.params.get("id"))) {
                    list.add(o);
                }
            }
        }
        JSONObject o = reply(111111, "成功");
        o.put("regions", list);
        return o;
    }

    private Object upload(Request r) throws IOException {
        if (r.files.isEmpty()) {
            return reply(100000, "没有文件");
        }
        Part p = r.files.get(0);
        String name;
        synchronized (files) {
            name = (files.size() + 1) + "_" + new File(p.filename).getName().replaceAll("[^\\w.-]", "_");
            File f = new File(dir, name);
            Files.write(f.toPath(), p.data);
            f.deleteOnExit();
            files.put(name, f);
        }
        JSONObject o = reply(111111, "上传成功");
        o.put("url", url() + "/files/" + name);
        return o;
    }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            }
            requests.add(r);

            if (r.path.startsWith("/files/")) {
                File f = files.get(r.path.substring(7));
                send(ex, f == null ? 404 : 200, "application/octet-stream",
                        f == null ? new byte[0] : Files.readAllBytes(f.toPath()));
                return;
            }
            for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
                if (r.path.endsWith("/" + e.getKey())) {
                    Object o = e.getValue().reply(r);
                    System.err.println("stub server: " + r.method + " " + r.path + " " + r.params + " -> " + JSON.toJSONString(o));
                    send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            System.err.println("stub server: no endpoint for " + r.method + " " + r.path + " " + r.params);
            send(ex, 404, "application/json;charset=utf-8",
                    reply(100000, "no endpoint " + r.path).toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body; bytes are carried in ISO-8859-1 strings, one char per byte. */
    private static void multipart(byte[] body, String boundary, Request r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h);
            String data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)); // drop the CRLF before the boundary
            String field = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                r.params.put(field, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.field = field;
                p.filename = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                p.data = data.getBytes(StandardCharsets.ISO_8859_1);
                r.files.add(p);
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
