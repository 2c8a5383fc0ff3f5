package com.quasator.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app server's account endpoints (user/*.do): log in, profile, register and passwords, profile edits.
 * No SMS is sent: user/send_code.do keeps a new 6-digit code for the mobile and replies it in msg; signup and
 * reset_password accept only the last code sent to that mobile, once.
 */
public class AccountEndpoints {

    /** Profile fields: blank for a new account, kept as the edit screens send them. */
    private static final String[] FIELDS = {"name", "avatar", "idcard", "sheng", "shi", "xian", "xiangz", "address",
            "now_sheng", "now_shi", "now_xian", "now_xiangz", "now_address", "now_xian_area_code", "areacode", "areaname"};

    private final StubServer s;
    /** mobile → the code last sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public AccountEndpoints(StubServer s) {
        this.s = s;
        s.routes.put("user/signin.do", this::signin);
        s.routes.put("user/profile.do", this::profile);
        s.routes.put("user/send_code.do", this::sendCode);
        s.routes.put("user/signup.do", this::signup);
        s.routes.put("user/reset_password.do", this::resetPassword);
        s.routes.put("user/change_password.do", this::changePassword);
        s.routes.put("user/update_profile.do", r -> edit(r, 10, -1));
        s.routes.put("user/change_profile.do", r -> edit(r, -1, -1));
        s.routes.put("user/update_management.do", r -> edit(r, 30, 0));
    }

    private Object signin(StubServer.Request r) {
        JSONObject u = StubServer.find(s.users, "mobile", r.params.get("mobile"));
        if (u == null) {
            return StubServer.reply(100000, "该手机号未注册");
        }
        if (!u.getString("password").equals(r.params.get("password"))) {
            return StubServer.reply(100000, "密码错误");
        }
        JSONObject o = StubServer.reply(111111, "登录成功");
        o.put("type", u.getIntValue("type"));
        o.put("state", u.getIntValue("state"));
        o.put("user_key", u.getString("user_key"));
        return o;
    }

    private Object profile(StubServer.Request r) {
        JSONObject u = StubServer.find(s.users, "user_key", r.params.get("user_key"));
        if (u == null) {
            return StubServer.reply(100000, "请先登录");
        }
        JSONObject o = StubServer.reply(111111, "成功");
        o.putAll(u);
        o.remove("password");
        return o;
    }

    private Object sendCode(StubServer.Request r) {
        String mobile = r.params.get("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return StubServer.reply(100000, "请输入正确的手机号");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        return StubServer.reply(111111, "验证码已发送：" + code);
    }

    /** Takes the code sent to the mobile if the request carries it. */
    private boolean codeOk(StubServer.Request r) {
        String mobile = r.params.get("mobile");
        return mobile != null && codes.remove(mobile, r.params.get("code"));
    }

    private Object signup(StubServer.Request r) {
        String mobile = r.params.get("mobile");
        if (StubServer.find(s.users, "mobile", mobile) != null) {
            return StubServer.reply(100000, "该手机号已注册");
        }
        if (!codeOk(r)) {
            return StubServer.reply(100000, "验证码错误");
        }
        JSONObject u = new JSONObject(true);
        u.put("user_key", "u" + mobile);
        u.put("mobile", mobile);
        u.put("password", r.params.get("password"));
        u.put("type", 0);
        u.put("state", 0);
        for (String f : FIELDS) {
            u.put(f, "");
        }
        s.users.add(u);
        return StubServer.reply(111111, "注册成功");
    }

    private Object resetPassword(StubServer.Request r) {
        JSONObject u = StubServer.find(s.users, "mobile", r.params.get("mobile"));
        if (u == null) {
            return StubServer.reply(100000, "该手机号未注册");
        }
        if (!codeOk(r)) {
            return StubServer.reply(100000, "验证码错误");
        }
        u.put("password", r.params.get("password"));
        return StubServer.reply(111111, "密码已重置");
    }

    private Object changePassword(StubServer.Request r) {
        JSONObject u = StubServer.find(s.users, "user_key", r.params.get("user_key"));
        if (u == null) {
            return StubServer.reply(100000, "请先登录");
        }
        if (!u.getString("password").equals(r.params.get("old_password"))) {
            return StubServer.reply(100000, "原密码错误");
        }
        u.put("password", r.params.get("password"));
        return StubServer.reply(111111, "密码已修改");
    }

    /** Keeps the fields sent; type and state change when given (not -1): a filled-in farmer or a manager awaiting review. */
    private Object edit(StubServer.Request r, int type, int state) {
        JSONObject u = StubServer.find(s.users, "user_key", r.params.get("user_key"));
        if (u == null) {
            return StubServer.reply(100000, "请先登录");
        }
        for (String f : FIELDS) {
            if (r.params.containsKey(f)) {
                u.put(f, r.params.get(f));
            }
        }
        if (type != -1) {
            u.put("type", type);
        }
        if (state != -1) {
            u.put("state", state);
        }
        return StubServer.reply(111111, "提交成功");
    }
}
