// Stand-in for the app's backend: a small HTTP/1.1 server on a loopback port that the app reaches
// through the JVM's proxy settings (plain http as absolute-form requests, https to the app's hosts as a
// CONNECT tunnel with TLS). It routes on the URL's last path segment (ashx: the methodName), ignores
// the host, and answers from data.json and what users did since the last reset().
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Backend {
    private static final String PASS = "changeit";
    /** The hosts the app's https URLs name: the certificate's names. */
    private static final String HOSTS = "203.0.113.10 api.example api.partyapp.example api.partybuilding.example"
            + " api.partyschool.example api.service.example dangjian.example e.example e.learning-portal.example"
            + " e.partycourse.example e.partyedu.example e.partyportal.example e.portal.example e.service.example"
            + " exam.example newsportal.example party.example partybuilding.example partyedu.example"
            + " partyservice.example portal.example server.example service.example study.example training.example"
            + " www.learning-portal.example www.newsportal.example www.partycourse.example www.partyedu.example"
            + " www.partyportal.example www.portal.example";
    private static Backend instance;

    private final ServerSocket server;
    private final SSLContext tls;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> states = new ConcurrentHashMap<>();
    private final List<String> plain = Collections.synchronizedList(new ArrayList<>());
    private volatile JSONObject data;

    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        String port = String.valueOf(instance.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return instance;
    }

    public static synchronized Backend get() {
        return instance != null ? instance : start();
    }

    public static JSONObject data(String area) {
        return get().data.getJSONObject(area);
    }

    /** A copy of the records under data(area).key (empty if none), to filter and sort. */
    public static List<JSONObject> rows(String area, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = data(area).getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private Backend() throws Exception {
        System.setProperty("java.awt.headless", "true");
        tls = tls();
        reset();
        CoreRoutes.register(this);
        PersonRoutes.register(this);
        NewsRoutes.register(this);
        EducationRoutes.register(this);
        PeriodRoutes.register(this);
        OrgRoutes.register(this);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "backend");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Reloads data.json and forgets what users did. */
    public void reset() {
        data = JSON.parseObject(load(), Feature.OrderedField);
        states.clear();
        plain.clear();
    }

    /** The routes called over plain http (not through TLS) since the last reset(). */
    public List<String> plain() {
        return new ArrayList<>(plain);
    }

    public void on(String name, Route r) {
        routes.put(name.toLowerCase(), r);
    }

    /** An in-memory store (insertion ordered) that lives until reset(). */
    public Map<String, Object> state(String key) {
        return states.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The captcha text issued under codeId (null once used or never issued). */
    public String captcha(String codeId) {
        return (String) state("captcha").get(codeId);
    }

    public String lastCodeId() {
        return (String) state("core").get("lastCodeId");
    }

    // ---- envelopes -------------------------------------------------------------------------

    public static JSONObject ok(Object data) {
        int n = data instanceof Collection ? ((Collection<?>) data).size()
                : data == null || "".equals(data) ? 0 : 1;
        return ok(data, n);
    }

    public static JSONObject ok(Object data, int sumCount) {
        JSONObject o = new JSONObject(true);
        o.put("Flag", "1");
        o.put("Msg", "成功");
        o.put("Data", data);
        o.put("SumCount", String.valueOf(sumCount));
        return o;
    }

    public static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("Flag", "0");
        o.put("Msg", msg);
        o.put("Data", "");
        o.put("SumCount", "0");
        return o;
    }

    /** The request's page (pageIndex from 1, pageSize) of rows. */
    public static <T> List<T> page(List<T> rows, Req r) {
        long from = (long) (Math.max(r.pageIndex(), 1) - 1) * r.pageSize();
        long to = Math.min(rows.size(), from + r.pageSize());
        return from >= to ? Collections.emptyList() : rows.subList((int) from, (int) to);
    }

    public static JSONObject ashx(String code, String info, Object body) {
        JSONObject item = new JSONObject(true);
        item.put("Code", code);
        item.put("Info", info);
        item.put("Body", body);
        JSONObject o = new JSONObject(true);
        o.put("Data", new JSONArray(Collections.singletonList(item)));
        return o;
    }

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A PNG of w x h in colour rgb with text (may be null) drawn on it. */
    public static byte[] png(int w, int h, int rgb, String text) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h * 2 / 3));
            g.drawString(text, h / 4, h * 3 / 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    // ---- server ----------------------------------------------------------------------------

    private void accept() {
        while (true) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            String line = line(in);
            if (line == null || line.isEmpty()) return;
            String[] parts = line.split(" ");
            String method = parts[0];
            String target = line.substring(method.length() + 1, line.lastIndexOf(' '));
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
            }
            if (method.equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, "exam.example", 443, true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                serve(ssl);
                return;
            }
            byte[] body = body(in, headers);
            if (target.contains("://")) {
                int slash = target.indexOf('/', target.indexOf("://") + 3);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            Req r = new Req(method, q < 0 ? target : target.substring(0, q), q < 0 ? "" : target.substring(q + 1), body);
            r.headers.putAll(headers);
            write(s.getOutputStream(), dispatch(r, s instanceof SSLSocket));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Lapses a user's login: requests carrying that token get 401 until the user logs in again. */
    public void expire(String token) {
        state("expired").put(token, true);
    }

    private Resp dispatch(Req r, boolean secure) {
        if (r.token() != null && state("expired").containsKey(r.token())) return new Resp(401, null, fail("登录已失效"));
        String p = r.path.replaceAll("/+$", "");
        String name = p.substring(p.lastIndexOf('/') + 1);
        if (name.equalsIgnoreCase("MobileInterFace.ashx")) name = String.valueOf(r.params().getString("methodName"));
        Route route = routes.get(name.toLowerCase());
        try {
            if (route != null) {
                if (!secure) plain.add(name);
                Object o = route.handle(r);
                return o instanceof Resp ? (Resp) o : new Resp(200, null, o);
            }
            if (name.matches("(?i).+\\.(png|jpe?g|gif|bmp)")) {
                return new Resp(200, "image/png", png(64, 64, 0x808080 | (name.hashCode() & 0x7f7f7f), null));
            }
            return new Resp(404, null, fail("no route " + name));
        } catch (Exception e) {
            e.printStackTrace();
            return new Resp(500, null, fail(e.toString()));
        }
    }

    private static void write(OutputStream out, Resp resp) throws IOException {
        byte[] b;
        String type = resp.type;
        if (resp.body instanceof byte[]) {
            b = (byte[]) resp.body;
            if (type == null) type = "image/png";
        } else {
            String text = resp.body instanceof String ? (String) resp.body : JSON.toJSONString(resp.body);
            b = text.getBytes(StandardCharsets.UTF_8);
            if (type == null) type = "application/json; charset=utf-8";
        }
        StringBuilder h = new StringBuilder("HTTP/1.1 " + resp.status + (resp.status == 200 ? " OK" : " Error") + "\r\n");
        h.append("Content-Type: ").append(type).append("\r\n");
        h.append("Content-Length: ").append(b.length).append("\r\n");
        h.append("Connection: close\r\n");
        for (Map.Entry<String, String> e : resp.headers.entrySet()) {
            h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        h.append("\r\n");
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
        out.write(b);
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            while (true) {
                String size = line(in).trim();
                int semi = size.indexOf(';');
                int n = Integer.parseInt(semi < 0 ? size : size.substring(0, semi), 16);
                if (n == 0) {
                    while (!line(in).isEmpty()) { }
                    break;
                }
                b.write(in.readNBytes(n));
                line(in);
            }
        } else if (headers.containsKey("Content-Length")) {
            b.write(in.readNBytes(Integer.parseInt(headers.get("Content-Length"))));
        }
        return b.toByteArray();
    }

    // ---- data and TLS ----------------------------------------------------------------------

    private static String load() {
        try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A key and certificate for the app's hosts made with keytool, and a truststore holding the
     * certificate that the JVM's https clients use. Made once per JVM (kept in system properties),
     * since the JVM's default TLS context reads the truststore only once.
     */
    private static SSLContext tls() throws Exception {
        String keys = System.getProperty("backend.keyStore");
        if (keys == null) {
            File dir = Files.createTempDirectory("backend-tls").toFile();
            keys = new File(dir, "server.p12").getPath();
            String cert = new File(dir, "exam.cer").getPath();
            String trust = new File(dir, "trust.p12").getPath();
            keytool("-genkeypair", "-alias", "exam", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=exam.example", "-ext", "SAN=" + HOSTS.replaceAll("(\\S+)", "dns:$1").replace(' ', ',').replace("dns:203.", "ip:203."),
                    "-keystore", keys, "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
            keytool("-exportcert", "-alias", "exam", "-keystore", keys, "-storepass", PASS, "-file", cert);
            keytool("-importcert", "-noprompt", "-alias", "exam", "-file", cert,
                    "-keystore", trust, "-storetype", "PKCS12", "-storepass", PASS);
            System.setProperty("javax.net.ssl.trustStore", trust);
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("backend.keyStore", keys);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        // the first provider's TLS: under Robolectric that is Conscrypt, which also breaks the JDK's own
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
    }
}
