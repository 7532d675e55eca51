package com.zalranex.dangjiang.partye;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The backend stand-in's frame, reached the way the app reaches it (plain JUnit, no app code). */
public class BackendTest {
    private static final String ROOT = "0d692117-dab8-4d29-9022-d4699ef88321";

    @Before
    public void setUp() {
        Backend.start().reset();
    }

    /** Robolectric may fetch its own jars: leave no proxy set behind for it. */
    @AfterClass
    public static void clearProxy() {
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) System.clearProperty(p);
    }

    @Test
    public void httpsPostGoesThroughConnectTunnelToRoute() throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://exam.example/WisdomXNBuildingServices/api/UnitsManager/GetUnitTreeData").openConnection();
        JSONObject o = JSON.parseObject(post(c, "{\"Params\":{\"unitparentguid\":\"" + ROOT + "\"}}"));
        assertEquals("1", o.getString("Flag"));
        assertEquals(2, o.getJSONArray("Data").size());
    }

    @Test
    public void ashxGetWithUnquotedKeysReachesParams() throws Exception {
        AtomicReference<Req> seen = new AtomicReference<>();
        Backend.get().on("EchoForTest", r -> {
            seen.set(r);
            return Backend.ashx("1", "ok", "[]");
        });
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.partycourse.example/PublicInterface/MobileInterFace.ashx"
                + "?methodName=EchoForTest&pageIndex=2&pageSize=5&jCondition=%7BuserGuid:%22x%22,nodeId:188%7D").openConnection();
        assertEquals("1", JSON.parseObject(read(c)).getJSONArray("Data").getJSONObject(0).getString("Code"));
        assertEquals("x", seen.get().str("USERGUID"));
        assertEquals(188, seen.get().num("nodeid", 0));
        assertEquals(2, seen.get().pageIndex());
        assertEquals(5, seen.get().pageSize());
    }

    @Test
    public void loginChecksCaptchaOnceAndPassword() throws Exception {
        String id = captcha();
        assertEquals("用户名或密码错误", login("zhangsan", "wrong", id, Backend.get().captcha(id)).getString("Msg"));
        assertEquals("验证码错误", login("zhangsan", "123456", id, "ABCD").getString("Msg"));
        id = captcha();
        JSONObject o = login("zhangsan", "123456", id, Backend.get().captcha(id).toLowerCase());
        assertEquals("1", o.getString("Flag"));
        assertEquals("1", o.getJSONObject("Data").getString("LoginStatus"));
        assertEquals("办公室党支部", o.getJSONObject("Data").getString("UnitName"));
    }

    @Test
    public void registeredAccountLogsInOnce() throws Exception {
        String body = "{\"RoleInfo\":\"{\\\"AccountName\\\":\\\"wangwu\\\",\\\"accountPwd\\\":\\\"" + Backend.md5("pw1")
                + "\\\"}\",\"UserInfo\":\"{\\\"UserName\\\":\\\"王五\\\",\\\"UnitGuid\\\":\\\"b3c4d5e6-0005-4000-8000-000000000005\\\"}\",\"tci_id\":1}";
        String url = "http://api.partyapp.example/WisdomXNBuildingServices/api/UserManager/Register";
        assertEquals("1", JSON.parseObject(post(open(url), body)).getString("Flag"));
        assertEquals("账号已存在", JSON.parseObject(post(open(url), body)).getString("Msg"));
        String id = captcha();
        assertEquals("王五", login("wangwu", "pw1", id, Backend.get().captcha(id)).getJSONObject("Data").getString("UserName"));
    }

    private static String captcha() throws Exception {
        HttpURLConnection c = open("http://service.example/WisdomPartyBuildingServices/api/AccountManager/GetVerificationCode");
        post(c, "{\"Params\":\"{\\\"appVersion\\\":\\\"1.0.5\\\"}\"}");
        assertTrue(c.getContentType().startsWith("image/png"));
        return c.getHeaderField("CodeID");
    }

    private static JSONObject login(String name, String pwd, String codeId, String code) throws Exception {
        JSONObject p = new JSONObject();
        p.put("AccountName", name);
        p.put("AccountPwd", Backend.md5(pwd));
        p.put("codeID", codeId);
        p.put("tci_id", 1);
        p.put("userInputVerifyCode", code);
        JSONObject body = new JSONObject();
        body.put("Params", p.toJSONString());
        return JSON.parseObject(post(open("http://service.example/WisdomPartyBuildingServices/api/AccountManager/Login"), body.toJSONString()));
    }

    private static HttpURLConnection open(String url) throws Exception {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static String post(HttpURLConnection c, String body) throws Exception {
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
