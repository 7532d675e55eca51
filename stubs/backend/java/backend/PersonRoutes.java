// Stand-in for the app's backend: the calls of the person area (update check, notices and birthday
// greetings, my messages, my collections, likes and comments, scores and the ranking), answered from
// data.json "person" and what users did since the last reset.
//
// data.json "person": "config" (the serverConfig.json data: appVersion, accountServerUrl, ...);
// "pushMessages" {Id, Title, Content, Sourse, PushTime, pm_type, pm_state, userGuid (greetings)};
// "stationMessages" {Id, ReceiverGuid, Title, Content, PushTime}; "activity" per user {userGuid,
// loginTimes, viewTimes, publishtipsTimes, videoTime, answerPoints}, the figures kept elsewhere.
// Reads the news area's Backend.state stores "news.collections", "news.likes" ({userGuid, newId}),
// "news.comments" ({Id, NewId, userGuid, CommentText, CreateTime}) and "news.browses" ({userGuid,
// newId}); keeps the greetings a user has read in "person.read" (userGuid + "/" + Id).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Backend.ashx;
import static backend.Backend.fail;
import static backend.Backend.ok;

public class PersonRoutes {
    public static void register(Backend b) {
        b.on("serverConfig.json", r -> {
            JSONObject o = new JSONObject();
            o.put("data", Backend.data("person").getJSONObject("config"));
            return o;
        });
        b.on("GetPushMessages", PersonRoutes::pushMessages);
        b.on("GetPushMessageByUser", r -> greetings(b, r));
        b.on("MyMessage", PersonRoutes::myMessages);
        b.on("GetMyNewsCollectionData", r -> myNews(b, r, "news.collections", "CollCount", "createTime"));
        b.on("GetMyLikeNews", r -> myNews(b, r, "news.likes", "LikeCount", "thumbTime"));
        b.on("ModileGetMyNewsComments", r -> myComments(b, r));
        b.on("DeleteNewsComments", r -> deleteComment(b, r));
        b.on("ModileUserCenter", r -> userScore(b, r.str("userGuid")));
        b.on("ModileUserIntegral", r -> userScore(b, r.str("userGuid")));
        b.on("ModileUnitIntegral", r -> unitScore(b, r.str("unitGuid")));
        b.on("ModileGetUserBehaviorList", r -> ranking(b, r));
    }

    /** Notices in a state and of a type, newest first. */
    static Object pushMessages(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : Backend.rows("person", "pushMessages")) {
            if (m.getString("pm_type").equals(r.str("pm_type")) && m.getString("pm_state").equals(r.str("pm_state"))) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("PushTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** A user's messages of a type (the birthday greetings), newest first; they count as read from then on. */
    static Object greetings(Backend b, Req r) {
        String user = r.str("userGuid");
        Map<String, Object> read = b.state("person.read");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : Backend.rows("person", "pushMessages")) {
            if (m.getString("pm_type").equals(r.str("pm_type")) && Objects.equals(m.getString("userGuid"), user)) {
                JSONObject o = new JSONObject(true);
                o.putAll(m);
                o.put("ReadStatus", read.containsKey(user + "/" + m.getString("Id")) ? 1 : 0);
                rows.add(o);
            }
        }
        for (JSONObject m : rows) read.put(user + "/" + m.getString("Id"), m.getString("PushTime"));
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("PushTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** The station messages sent to the user the token names, newest first. */
    static Object myMessages(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : Backend.rows("person", "stationMessages")) {
            if (m.getString("ReceiverGuid").equals(r.token())) rows.add(m);
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("PushTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** The news a user collected or liked (store), last first, with the news' count in that store. */
    static Object myNews(Backend b, Req r, String store, String countField, String timeField) {
        String user = r.str("userGuid");
        List<JSONObject> all = records(b, store);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : all) {
            JSONObject n = NewsRoutes.news(c.getIntValue("newId"));
            if (n == null || !c.getString("userGuid").equals(user)) continue;
            int count = 0;
            for (JSONObject o : all) if (o.getIntValue("newId") == c.getIntValue("newId")) count++;
            JSONObject o = new JSONObject(true);
            o.put("ID", n.getIntValue("Id"));
            o.put("NodeID", n.getIntValue("NodeId"));
            o.put("Title", n.getString("Title"));
            o.put("ImageUrl", n.getString("ImageUrl"));
            o.put("Source", n.getString("Source"));
            o.put("AddDate", n.getString("AddDate"));
            o.put("newId", n.getIntValue("Id"));
            o.put(timeField, c.containsKey(timeField) ? c.getString(timeField) : n.getString("AddDate"));
            o.put(countField, count);
            o.put("userGuid", user);
            rows.add(0, o);
        }
        return ashx("1", "成功", Backend.page(rows, r));
    }

    /** The user's news comments, newest first, with the news title and the writer's name, unit and head image. */
    static Object myComments(Backend b, Req r) {
        JSONObject u = CoreRoutes.user(r.str("userGuid"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : records(b, "news.comments")) {
            JSONObject n = NewsRoutes.news(c.getIntValue("NewId"));
            if (u == null || n == null || !u.getString("UserGuid").equals(c.getString("userGuid"))) continue;
            JSONObject unit = CoreRoutes.unit(u.getString("UnitGuid"));
            JSONObject o = new JSONObject(true);
            o.put("Id", c.getString("Id"));
            o.put("NewId", c.getString("NewId"));
            o.put("Title", n.getString("Title"));
            o.put("CommentText", c.getString("CommentText"));
            o.put("CreateTime", c.getString("CreateTime"));
            o.put("UserName", u.getString("UserName"));
            o.put("UnitName", unit == null ? "" : unit.getString("UnitName"));
            o.put("HeadImage", u.getString("headImage"));
            rows.add(0, o);
        }
        List<JSONObject> page = Backend.page(rows, r);
        return page.isEmpty() ? ok("") : ok(page, rows.size());
    }

    /** Deletes one of the token user's comments. */
    static Object deleteComment(Backend b, Req r) {
        Map<String, Object> m = b.state("news.comments");
        JSONObject c = (JSONObject) m.get(r.str("id"));
        if (c == null || !c.getString("userGuid").equals(r.token())) return fail("评论不存在");
        m.remove(r.str("id"));
        return ok("");
    }

    static Object userScore(Backend b, String user) {
        JSONObject u = CoreRoutes.user(user);
        return u == null || u.getIntValue("isTeacher") == 1 ? ok("") : ok(score(b, user));
    }

    /** A unit's figures: its members' sums, and its place among the units that have members. */
    static Object unitScore(Backend b, String unitGuid) {
        List<JSONObject> units = new ArrayList<>();
        for (JSONObject u : CoreRoutes.users()) {
            if (u.getIntValue("isTeacher") == 1) continue;
            JSONObject unit = null;
            for (JSONObject x : units) if (x.getString("unitGuid").equals(u.getString("UnitGuid"))) unit = x;
            if (unit == null) {
                unit = new JSONObject(true);
                unit.put("unitGuid", u.getString("UnitGuid"));
                units.add(unit);
            }
            JSONObject s = score(b, u.getString("UserGuid"));
            for (String k : new String[]{"totalScore", "answerPoints", "publishtipsTimes", "commentTimes", "thumbTimes"}) {
                unit.put(k, unit.getIntValue(k) + s.getIntValue(k));
            }
            unit.put("videoTime", unit.getDoubleValue("videoTime") + s.getDoubleValue("videoTime"));
        }
        units.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("totalScore")).reversed());
        for (int i = 0; i < units.size(); i++) {
            units.get(i).put("ranking", i + 1);
            if (units.get(i).getString("unitGuid").equals(unitGuid)) return ok(units.get(i));
        }
        return ok("");
    }

    /** The members (not teachers) by total score, highest first. */
    static Object ranking(Backend b, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : CoreRoutes.users()) {
            if (u.getIntValue("isTeacher") == 1) continue;
            JSONObject unit = CoreRoutes.unit(u.getString("UnitGuid"));
            JSONObject o = new JSONObject(true);
            o.put("UserName", u.getString("UserName"));
            o.put("UnitName", unit == null ? "" : unit.getString("UnitName"));
            o.put("score", score(b, u.getString("UserGuid")).getIntValue("totalScore"));
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("score")).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("rank", i + 1);
        return ok(Backend.page(rows, r), rows.size());
    }

    /**
     * A user's figures (PersonScoreEntity): the seed figures plus the news read, likes and comments
     * kept since; the total counts 1 a login, a view, a like, a minute of video and an answer point,
     * 2 a study tip and a comment.
     */
    static JSONObject score(Backend b, String user) {
        JSONObject s = new JSONObject(true);
        s.put("userGuid", user);
        for (JSONObject a : Backend.rows("person", "activity")) if (a.getString("userGuid").equals(user)) s.putAll(a);
        s.put("viewTimes", s.getIntValue("viewTimes") + count(b, "news.browses", user));
        s.put("thumbTimes", count(b, "news.likes", user));
        s.put("commentTimes", count(b, "news.comments", user));
        s.put("totalScore", s.getIntValue("loginTimes") + s.getIntValue("viewTimes") + 2 * s.getIntValue("publishtipsTimes")
                + s.getIntValue("thumbTimes") + 2 * s.getIntValue("commentTimes") + (int) s.getDoubleValue("videoTime")
                + s.getIntValue("answerPoints"));
        return s;
    }

    static int count(Backend b, String store, String user) {
        int n = 0;
        for (JSONObject o : records(b, store)) if (Objects.equals(o.getString("userGuid"), user)) n++;
        return n;
    }

    /** A copy of the records in a state store, oldest first. */
    static List<JSONObject> records(Backend b, String store) {
        Map<String, Object> m = b.state(store);
        synchronized (m) {
            List<JSONObject> l = new ArrayList<>();
            for (Object o : m.values()) l.add((JSONObject) o);
            return l;
        }
    }
}
