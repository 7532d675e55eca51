/*
 * Checks HttpUtil against the in-process Backend. setUp registers two handlers: one echoes the
 * request's method, Authorization and Content-Type headers and body inside an ok envelope, and the
 * other answers 401 with a fail envelope. Each test sends a request with a Recorder as listener
 * and pumps the main looper through Recorder.await until two callbacks have arrived. It then
 * asserts on the recorded callback order, thread, status and content. The echo's content is parsed
 * twice: first as BaseEntity, then its data string as a JSON object.
 */
package com.zalranex.dangjiang.partye.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import backend.Resp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** HttpUtil: JSON body and token header out, callbacks on the main thread, failures with their status. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /** Records the callbacks in order, with the thread each ran on. */
    static class Recorder extends StringHttpResponseListener {
        /**
         * Callback names in arrival order. await stops once two are present, which is one "start"
         * plus one outcome.
         */
        final List<String> calls = new ArrayList<>();
        int status;
        String content;
        Throwable error;
        /**
         * Starts true and is only ever ANDed, so a single callback off the main looper leaves it
         * false for the rest of the test.
         */
        boolean onMain = true;

        @Override
        public void onStart() {
            // The parent's onStart runs before the call is recorded, so its behaviour is kept as
            // well as observed.
            super.onStart();
            calls.add("start");
        }

        @Override
        public void onSuccess(int statusCode, String c) {
            // Records whether this callback ran on the main looper's thread; the outcome tests
            // assert on it through onMain.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            calls.add("success");
            status = statusCode;
            content = c;
        }

        @Override
        public void onFailure(int statusCode, String c, Throwable e) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            calls.add("failure");
            status = statusCode;
            content = c;
            error = e;
        }

        /**
         * Polls for up to 10000 ms. Each round runs the tasks queued on the main looper and then
         * sleeps 10 ms. On timeout it returns quietly, and the call-list assertions report the
         * failure.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (calls.size() < 2 && System.currentTimeMillis() < end) {
                // Callbacks posted to the main looper only run when it is idled here; without
                // this, calls would never grow past "start".
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    private HttpUtil http;

    @Before
    public void setUp() {
        Backend b = Backend.start();
        // reset is called before the on(...) registrations, so whatever it clears cannot remove
        // the handlers below.
        b.reset();
        b.on("CoreHttpEcho", r -> {
            JSONObject o = new JSONObject();
            o.put("method", r.method);
            // When the request has no Authorization header the value stored here reads back as
            // null, which is what the GET test asserts.
            o.put("auth", r.header("Authorization"));
            o.put("type", r.header("Content-Type"));
            o.put("body", r.body());
            return Backend.ok(o);
        });
        // The body is Backend.fail's envelope with the message 未授权, so the failure callback gets
        // both the 401 and that text.
        b.on("CoreHttpDenied", r -> new Resp(401, null, Backend.fail("未授权")));
        http = HttpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void postJsonSendsBodyAndTokenAndAnswersOnMainThread() throws Exception {
        Recorder l = new Recorder();
        // The body is a JSON object whose Params field is itself an escaped JSON string; the last
        // assertion expects it echoed byte for byte.
        http.postJson("http://e.service.example/api/CoreHttpEcho", "{\"Params\":\"{\\\"a\\\":1}\"}", "uid-1", l);
        // Checked before any looper idling, so onStart must run synchronously inside postJson.
        assertEquals("start", l.calls.get(0));
        l.await();
        assertEquals("[start, success]", l.calls.toString());
        assertTrue(l.onMain);
        assertEquals(200, l.status);
        JSONObject data = JSON.parseObject(JSON.parseObject(l.content, BaseEntity.class).getData());
        assertEquals("POST", data.getString("method"));
        assertEquals("BasicAuth uid-1", data.getString("auth"));
        // Only the prefix is compared, because a charset parameter may follow the media type.
        assertTrue(data.getString("type").startsWith("application/json"));
        assertEquals("{\"Params\":\"{\\\"a\\\":1}\"}", data.getString("body"));
    }

    @Test
    public void getWithoutTokenSendsNoAuthorization() throws Exception {
        Recorder l = new Recorder();
        // The token is null and the path contains a double slash; the request must still reach the
        // echo handler, and without an Authorization header.
        http.get("http://server.example//x/CoreHttpEcho", null, l);
        l.await();
        assertEquals("[start, success]", l.calls.toString());
        JSONObject data = JSON.parseObject(JSON.parseObject(l.content, BaseEntity.class).getData());
        assertEquals("GET", data.getString("method"));
        assertNull(data.getString("auth"));
    }

    @Test
    public void httpsGoesThroughTheTunnel() throws Exception {
        Recorder l = new Recorder();
        http.postJson("https://exam.example/api/CoreHttpEcho", "{}", null, l);
        l.await();
        assertEquals("[start, success]", l.calls.toString());
        // Only the envelope's flag is checked; "1" is what the echo's ok envelope carries once the
        // request has arrived.
        assertEquals("1", JSON.parseObject(l.content, BaseEntity.class).getFlag());
    }

    @Test
    public void status401ReachesOnFailure() throws Exception {
        Recorder l = new Recorder();
        http.postJson("http://e.service.example/api/CoreHttpDenied", "{}", "uid-1", l);
        l.await();
        assertEquals("[start, failure]", l.calls.toString());
        assertTrue(l.onMain);
        assertEquals(401, l.status);
        assertTrue(l.content.contains("未授权"));
        // A non-2xx status must still deliver the body and a non-null Throwable to onFailure.
        assertNotNull(l.error);
    }
}
