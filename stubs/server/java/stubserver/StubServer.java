/*
 * Stand-in for the app's back end, which can't be had: a small local HTTP server that keeps
 * doctors, patients, consults, prices, appointment times, income and withdrawals loaded from
 * seed.json (a fresh copy per start) and computes every answer from them and the request.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StubServer {
    private final HttpServer http;
    private final JSONObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    private StubServer() throws IOException {
        db = JSON.parseObject(new String(read(StubServer.class.getResourceAsStream("/stubserver/seed.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            System.setProperty("nydoctor.server", s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/")) {
                String name = path.substring(4);
                InputStream in = name.matches("[\\w.-]+\\.png") ? StubServer.class.getResourceAsStream("/stubserver/" + name) : null;
                send(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : read(in));
                return;
            }
            JSONObject r = answer(path, params(ex));
            if (r == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(r, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JSONObject answer(String path, Map<String, String> p) {
        String mid = p.get("member_id"), type = p.get("service_type"), phone = p.get("phone");
        JSONObject d, c, o;
        switch (path) {
            case "doctor/login":
                d = find("doctors", "phone", phone);
                if (d == null || !d.getString("password").equals(p.get("password"))) return reply("40001", "手机号或密码错误");
                return reply("0", "").fluentPut("data", doctor(d));
            case "doctor/material":
                d = find("doctors", "member_id", mid);
                return d == null ? reply("40005", "医生不存在") : reply("0", "").fluentPut("data", doctor(d));
            case "doctor/quit":
                return reply("0", "退出成功");
            case "register/sms":
                if (find("doctors", "phone", phone) != null) return reply("40003", "该手机号已注册");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                return reply("0", "验证码已发送").fluentPut("content", code);
            case "register/submit":
                String sent = smsCodes.get(phone), pwd = p.get("password");
                if (sent == null || !sent.equals(p.get("verification"))) return reply("40002", "验证码错误");
                if (find("doctors", "phone", phone) != null) return reply("40003", "该手机号已注册");
                if (pwd == null || pwd.isEmpty()) return reply("40006", "密码不能为空");
                int next = 0;
                for (JSONObject x : where("doctors")) next = Math.max(next, x.getIntValue("member_id") + 1);
                db.getJSONArray("doctors").add(new JSONObject(true).fluentPut("member_id", String.valueOf(next)).fluentPut("phone", phone)
                        .fluentPut("password", pwd).fluentPut("name", phone).fluentPut("title", "").fluentPut("state", "1")
                        .fluentPut("log_img_path", "doctor.png"));
                smsCodes.remove(phone);
                return reply("0", "注册成功");
            case "patient/base":
                o = find("persons", "id", p.get("pMemberId"));
                if (o == null) return reply("40004", "患者不存在");
                o = o.clone().fluentPut("logo_img_path", img(o.getString("logo_img_path")));
                return reply("0", "").fluentPut("data", o);
            case "consult/list":
                JSONArray list = new JSONArray();
                for (JSONObject x : where("consults", "member_id", mid, "service_type", type)) {
                    o = find("persons", "id", x.getString("person_id"));
                    list.add(new JSONObject(true).fluentPut("DT_RowId", x.get("DT_RowId")).fluentPut("name", o.get("name"))
                            .fluentPut("logoImgPath", img(o.getString("logo_img_path"))).fluentPut("createDate", x.get("createDate"))
                            .fluentPut("content", x.get("content")).fluentPut("serviceType", x.get("service_type"))
                            .fluentPut("status", x.get("status")));
                }
                return reply("0", "").fluentPut("data", list);
            case "consult/details":
                c = find("consults", "DT_RowId", p.get("DT_RowId"));
                return c == null ? reply("40007", "咨询不存在") : reply("0", "").fluentPut("data", details(c));
            case "consult/answer":
                c = find("consults", "DT_RowId", p.get("cid"));
                String text = p.get("reply");
                if (c == null) return reply("40007", "咨询不存在");
                if (!"2".equals(c.getString("status"))) return reply("40008", "该咨询不可解答");
                if (text == null || text.trim().isEmpty()) return reply("40009", "解答内容不能为空");
                c.fluentPut("reply", text).fluentPut("status", "3")
                        .fluentPut("replyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return reply("0", "解答成功").fluentPut("data", details(c));
            case "huanxin/data":
                o = find("persons", "member_id", mid);
                return o == null ? reply("40004", "患者不存在") : reply("0", "").fluentPut("huanxin_username", o.get("huanxin_username"));
            case "service/price":
                return reply("0", "").fluentPut("data", pick(where("prices", "member_id", mid), "service_type", "service_price"));
            case "service/setprice":
                String price = p.get("service_price");
                if (price == null || !price.matches("^(([1-9]\\d*)|0)(\\.\\d{0,2})?$")) return reply("40010", "价格格式不正确");
                o = find("prices", "member_id", mid, "service_type", type);
                if (o == null) db.getJSONArray("prices").add(o = new JSONObject(true).fluentPut("member_id", mid).fluentPut("service_type", type));
                o.put("service_price", price);
                return reply("0", "设置成功");
            case "service/cancel":
                o = find("prices", "member_id", mid, "service_type", type);
                if (o == null) return reply("40011", "该服务未开通");
                db.getJSONArray("prices").remove(o);
                return reply("0", "取消成功");
            case "appoint/time":
                return times(mid, type);
            case "appoint/add":
                String t = p.get("start_time");
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                f.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date date = t == null ? null : f.parse(t, pos);
                if (date == null || pos.getIndex() != t.length()) return reply("40012", "时间格式不正确");
                t = f.format(date);
                if (find("times", "member_id", mid, "service_type", type, "start_time", t) != null) return reply("40013", "该时间已存在");
                db.getJSONArray("times").add(new JSONObject(true).fluentPut("member_id", mid).fluentPut("service_type", type)
                        .fluentPut("start_time", t).fluentPut("status", "0"));
                return times(mid, type);
            case "income/list":
                return reply("0", "").fluentPut("data", pick(where("incomes", "member_id", mid), "type", "amount", "flow_time"));
            case "withdraw/list":
                return reply("0", "").fluentPut("data", pick(where("withdrawals", "member_id", mid), "type", "amount", "flow_time"));
            default:
                return null;
        }
    }

    private JSONObject times(String mid, String type) {
        List<JSONObject> ts = where("times", "member_id", mid, "service_type", type);
        boolean free = false;
        for (JSONObject x : ts) free |= "0".equals(x.getString("status"));
        return (free ? reply("0", "") : reply("60020", "预约时间已用完")).fluentPut("data", pick(ts, "start_time", "status"));
    }

    private JSONObject details(JSONObject c) {
        JSONObject o = find("persons", "id", c.getString("person_id"));
        String s = c.getString("status");
        return new JSONObject(true).fluentPut("name", o.get("name")).fluentPut("sex", o.get("sex")).fluentPut("birthday", o.get("birthday"))
                .fluentPut("logoImgPath", img(o.getString("logo_img_path"))).fluentPut("pMemberId", o.get("member_id"))
                .fluentPut("person_id", c.get("person_id"))
                .fluentPut("status", "1".equals(s) ? "未支付" : "2".equals(s) ? "已购买" : "3".equals(s) ? "已解答" : s)
                .fluentPut("startTime", c.get("startTime")).fluentPut("content", c.get("content"))
                .fluentPut("reply", c.get("reply")).fluentPut("replyDate", c.get("replyDate"));
    }

    private JSONObject doctor(JSONObject d) {
        return new JSONObject(true).fluentPut("member_id", d.get("member_id")).fluentPut("state", d.get("state"))
                .fluentPut("name", d.get("name")).fluentPut("title", d.get("title"))
                .fluentPut("log_img_path", img(d.getString("log_img_path")));
    }

    private String img(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl() + "img/" + name;
    }

    private static JSONObject reply(String code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
    }

    private static JSONArray pick(List<JSONObject> rows, String... keys) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject o = new JSONObject(true);
            for (String k : keys) o.put(k, r.get(k));
            a.add(o);
        }
        return a;
    }

    /** Rows of a table whose fields equal the given key/value pairs. */
    private List<JSONObject> where(String table, String... kv) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray rows = db.getJSONArray(table);
        for (int i = 0; i < rows.size(); i++) {
            boolean ok = true;
            for (int j = 0; j < kv.length; j += 2) ok &= kv[j + 1] != null && kv[j + 1].equals(rows.getJSONObject(i).getString(kv[j]));
            if (ok) out.add(rows.getJSONObject(i));
        }
        return out;
    }

    private JSONObject find(String table, String... kv) {
        List<JSONObject> rows = where(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String body = "POST".equals(ex.getRequestMethod()) ? new String(read(ex.getRequestBody()), StandardCharsets.UTF_8) : "";
        for (String pair : ((q == null ? "" : q) + "&" + body).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
