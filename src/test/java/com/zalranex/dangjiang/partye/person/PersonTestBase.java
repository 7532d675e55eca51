package com.zalranex.dangjiang.partye.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.fragmentmain.PersonFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The 我的 page reached from the app's start, and the screens its rows open. */
abstract class PersonTestBase extends AppTestBase {
    static final String LISI = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e02";
    static final String TEACHER = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e03";

    /** Starts the app and taps 我的; returns the page's view. */
    View personPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rbo_my).performClick();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) return f.getView();
        }
        throw new AssertionError("no 我的 page");
    }

    /** Taps a view and opens the activity it started, which must be cls. */
    <T extends Activity> T open(View v, Class<T> cls) {
        v.performClick();
        Intent in = nextStarted();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return launch(in);
    }

    /** From the app's start, taps the 我的 row id and opens its screen. */
    <T extends Activity> T openRow(int id, Class<T> cls) {
        return open(personPage().findViewById(id), cls);
    }

    /** Another user's doing: a call to the stand-in as the app would send it (an ashx GET when body is null). */
    static String call(String url, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String ashx(String method, String condition) {
        return call("https://www.newsportal.example/PublicInterface/MobileInterFace.ashx?methodName=" + method
                + "&jCondition=" + URLEncoder.encode(condition, StandardCharsets.UTF_8), null);
    }

    static void collect(String user, int newId) {
        ashx("ChangeNewsCollection", "{newId:" + newId + ",userGuid:\"" + user + "\",isCollection:1}");
    }

    static void like(String user, int newId) {
        ashx("ChangeThumb", "{newId:" + newId + ",userGuid:\"" + user + "\",isThumb:1}");
    }

    static void comment(String user, int newId, String text) {
        call("https://service.example/WisdomXNBuildingServices/api/MobileNewsManager/AddNewsComment",
                "{\"commentText\":\"" + text + "\",\"newId\":" + newId + ",\"userGuid\":\"" + user + "\"}");
    }
}
