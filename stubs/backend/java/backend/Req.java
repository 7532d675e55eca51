// Stand-in for the app's backend (test side): one request as the backend stand-in received it,
// with its parameters gathered from wherever the app put them.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class Req {
    public final String method;
    public final String path;
    public final String query;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final byte[] raw;
    private JSONObject params;

    public Req(String method, String path, String query, byte[] raw) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.raw = raw;
    }

    public String body() {
        return new String(raw, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return headers.get(name);
    }

    /**
     * Query string, ashx jCondition (unquoted keys), the JSON (or form) body and its Params and
     * Condition (JSON text or object), merged in that order; keys match in any case.
     */
    public synchronized JSONObject params() {
        if (params != null) return params;
        JSONObject p = ci(null);
        form(p, query);
        Object cond = p.get("jCondition");
        if (cond instanceof String) merge(p, cond);
        String b = body().trim();
        if (b.startsWith("{")) merge(p, b);
        else if (b.contains("=")) form(p, b);
        for (String k : new String[]{"Params", "Condition"}) merge(p, p.get(k));
        return params = p;
    }

    public String str(String key) {
        return params().getString(key);
    }

    public int num(String key, int def) {
        Object v = params().get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int pageIndex() {
        return num("pageIndex", 1);
    }

    /** 1000 when the request names no page size. */
    public int pageSize() {
        return num("pageSize", 1000);
    }

    /** A parameter that holds a JSON object (as text or object), keys in any case; empty if absent. */
    public JSONObject obj(String key) {
        JSONObject o = ci(null);
        merge(o, params().get(key));
        return o;
    }

    /** The user token: the Authorization header without its scheme word, else a "token" header. */
    public String token() {
        String a = header("Authorization");
        if (a == null) return header("token");
        int sp = a.indexOf(' ');
        return sp < 0 ? a : a.substring(sp + 1).trim();
    }

    /** A JSONObject whose keys match in any case, holding a copy of m. */
    public static JSONObject ci(Map<String, Object> m) {
        JSONObject o = new JSONObject(new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER));
        if (m != null) o.putAll(m);
        return o;
    }

    private static void merge(JSONObject p, Object v) {
        if (v instanceof String && ((String) v).trim().startsWith("{")) {
            try {
                v = JSON.parseObject((String) v);
            } catch (RuntimeException e) {
                return;
            }
        }
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) p.put(String.valueOf(e.getKey()), e.getValue());
        }
    }

    private static void form(JSONObject p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            p.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
