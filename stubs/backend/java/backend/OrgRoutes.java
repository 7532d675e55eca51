// Stand-in for the app's backend: the calls of the org area (meetings and their comments, the
// party-building responsibility lists, exams and their questions), answered from data.json "org"
// and what users did since the last reset (meeting comments, exam answers and attempts).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class OrgRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] MEETING_STATES = {"未开始", "会议中", "已结束"};
    private static final String[] R_TYPES = {"", "基本责任", "重要责任", "个性责任"};
    private static final String[] QUARTER_TEXTS = {"未完成", "进行中", "已提交", "已完成", "", "不适用"};

    public static void register(Backend b) {
        b.on("GetMyThreeLessonData", OrgRoutes::meetings);
        b.on("GetOneMeetingData", OrgRoutes::meetingDetail);
        b.on("GetMeetingMaterial", OrgRoutes::materials);
        b.on("GetMeetingSpaceDataByMeetingId", r -> comments(b, r));
        b.on("AddMeetingExperience", r -> addComment(b, r));
        b.on("GetUnitsStatistics", r -> unitsStatistics());
        b.on("GetDJZRGK", r -> overview());
        b.on("GetResponsibilityData", OrgRoutes::responsibilities);
        b.on("GetMyExamPaperData", r -> exams(b, r));
        b.on("GetRandomQuestionsData", OrgRoutes::randomQuestions);
        b.on("AddMyExamAnswers", r -> addAnswers(b, r));
        b.on("AddMyExamTimes", r -> addTimes(b, r));
        b.on("GetMyExamInfo", r -> examInfo(b, r));
    }

    /** 0 before StartTime, 1 between StartTime and EndTime, 2 after EndTime. */
    static int timeState(JSONObject o) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(o.getString("StartTime"), TIME))) return 0;
        return now.isAfter(LocalDateTime.parse(o.getString("EndTime"), TIME)) ? 2 : 1;
    }

    static String unitName(String unitGuid) {
        JSONObject u = CoreRoutes.unit(unitGuid);
        return u == null ? "" : u.getString("UnitName");
    }

    static JSONObject find(String key, String field, int id) {
        for (JSONObject o : Backend.rows("org", key)) if (o.getIntValue(field) == id) return o;
        return null;
    }

    // ---- meetings ----------------------------------------------------------------------------

    /** A meeting as MeetingEntity / MeetingdetailEntity read it, its state from the clock. */
    static JSONObject meeting(JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.putAll(m);
        o.put("MeetingState", MEETING_STATES[timeState(m)]);
        o.put("createUnitName", unitName(m.getString("UnitGuid")));
        o.put("unitGuid", m.getString("UnitGuid"));
        o.put("unitName", unitName(m.getString("UnitGuid")));
        o.put("codeOptionName", m.getString("MeetingTypeName"));
        return o;
    }

    /** The meetings of the member's unit and the units above it, newest first, by state and type (0: all). */
    static Object meetings(Req r) {
        String path = CoreRoutes.unitPath(r.str("UnitGuid")) + "/";
        int type = r.num("MeetingType", 0);
        String state = r.str("MeetingState");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : Backend.rows("org", "meetings")) {
            JSONObject o = meeting(m);
            if (!path.startsWith(CoreRoutes.unitPath(m.getString("UnitGuid")) + "/")) continue;
            if (type != 0 && m.getIntValue("MeetingType") != type) continue;
            if (state != null && !state.isEmpty() && !state.equals(o.getString("MeetingState"))) continue;
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("StartTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object meetingDetail(Req r) {
        JSONObject m = find("meetings", "Id", r.num("ID", 0));
        return m == null ? fail("会议不存在") : ok(Collections.singletonList(meeting(m)));
    }

    static Object materials(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : Backend.rows("org", "meetingMaterials")) {
            if (m.getIntValue("meetingId") == r.num("meetingId", 0)) rows.add(m);
        }
        return ok(rows);
    }

    /** The meeting's comments (seed ones and those posted since the reset), newest first. */
    static Object comments(Backend b, Req r) {
        List<JSONObject> all = Backend.rows("org", "meetingComments");
        for (Object c : b.state("meetingComments").values()) all.add((JSONObject) c);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : all) {
            if (c.getIntValue("meetingId") != r.num("ID", 0)) continue;
            JSONObject u = CoreRoutes.user(c.getString("UserGuid"));
            JSONObject o = new JSONObject(true);
            o.put("HeadImage", u == null ? "" : u.getString("headImage"));
            o.put("UserName", u == null ? "" : u.getString("UserName"));
            o.put("UnitName", u == null ? "" : unitName(u.getString("UnitGuid")));
            o.put("CreateTime", c.getString("CreateTime"));
            o.put("Content", c.getString("Content"));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("CreateTime")).reversed());
        return ok(rows);
    }

    static Object addComment(Backend b, Req r) {
        String userGuid = r.str("UserGuid") != null ? r.str("UserGuid") : r.token();
        if (CoreRoutes.user(userGuid) == null) return fail("请先登录");
        if (find("meetings", "Id", r.num("meetingId", 0)) == null) return fail("会议不存在");
        JSONObject c = new JSONObject(true);
        c.put("meetingId", r.num("meetingId", 0));
        c.put("UserGuid", userGuid);
        c.put("Content", r.str("Content"));
        c.put("CreateTime", LocalDateTime.now().format(TIME));
        Map<String, Object> store = b.state("meetingComments");
        store.put(String.valueOf(store.size()), c);
        JSONObject o = ok("");
        o.put("Msg", "发表成功");
        return o;
    }

    // ---- responsibility lists ----------------------------------------------------------------

    static int latestYear() {
        int year = 0;
        for (JSONObject l : Backend.rows("org", "responsibilityLists")) year = Math.max(year, l.getIntValue("RL_Year"));
        return year;
    }

    static List<JSONObject> items(int listId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : Backend.rows("org", "responsibilities")) if (i.getIntValue("R_RL_Id") == listId) rows.add(i);
        return rows;
    }

    /** Done when no quarter is left open: each is 3 (已完成) or 5 (不适用). */
    static boolean finished(JSONObject i) {
        for (String q : new String[]{"One", "Two", "Three", "Four"}) {
            int s = i.getIntValue("R_" + q + "QuarterFinishStatus");
            if (s != 3 && s != 5) return false;
        }
        return true;
    }

    /** sumCount, finishCount and the count per type (jbzr 1, zyzr 2, gxzr 3) of the items. */
    static JSONObject counts(List<JSONObject> items) {
        int[] n = new int[4];
        int done = 0;
        for (JSONObject i : items) {
            n[i.getIntValue("R_Type")]++;
            if (finished(i)) done++;
        }
        JSONObject o = new JSONObject(true);
        o.put("sumCount", items.size());
        o.put("finishCount", done);
        o.put("jbzrCount", n[1]);
        o.put("zyzrCount", n[2]);
        o.put("gxzrCount", n[3]);
        return o;
    }

    /** One row per unit list of the latest year, with its counts and finished percentage. */
    static Object unitsStatistics() {
        int year = latestYear();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : Backend.rows("org", "responsibilityLists")) {
            if (l.getIntValue("RL_Year") != year) continue;
            JSONObject c = counts(items(l.getIntValue("Id")));
            JSONObject o = new JSONObject(true);
            o.putAll(l);
            o.put("SumCount", c.getIntValue("sumCount"));
            o.put("jbzrCount", c.getIntValue("jbzrCount"));
            o.put("zyzrCount", c.getIntValue("zyzrCount"));
            o.put("gxzrCount", c.getIntValue("gxzrCount"));
            o.put("finishProgress", c.getIntValue("sumCount") == 0 ? 0 : c.getIntValue("finishCount") * 100 / c.getIntValue("sumCount"));
            o.put("unitName", unitName(l.getString("RL_UnitGuid")));
            o.put("type", "");
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt(o -> o.getIntValue("orderNum")));
        return ok(rows);
    }

    /** The counts over all lists of the latest year. */
    static Object overview() {
        int year = latestYear();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject l : Backend.rows("org", "responsibilityLists")) {
            if (l.getIntValue("RL_Year") == year) all.addAll(items(l.getIntValue("Id")));
        }
        return ok(Collections.singletonList(counts(all)));
    }

    /**
     * The items of one type in the unit's list of the year asked; the unit is unitGuid, or that of
     * the list R_RL_Id when unitGuid is absent.
     */
    static Object responsibilities(Req r) {
        String unit = r.str("unitGuid");
        if (unit == null) {
            JSONObject l = find("responsibilityLists", "Id", r.num("R_RL_Id", 0));
            unit = l == null ? null : l.getString("RL_UnitGuid");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : Backend.rows("org", "responsibilityLists")) {
            if (!Objects.equals(l.getString("RL_UnitGuid"), unit) || l.getIntValue("RL_Year") != r.num("RL_Year", 0)) continue;
            for (JSONObject i : items(l.getIntValue("Id"))) {
                if (i.getIntValue("R_Type") != r.num("R_Type", 0)) continue;
                JSONObject o = new JSONObject(true);
                o.putAll(i);
                o.put("RL_Year", l.getIntValue("RL_Year"));
                o.put("RL_ResponsibilityMember", l.getString("RL_ResponsibilityMember"));
                o.put("rtype", R_TYPES[i.getIntValue("R_Type")]);
                for (String q : new String[]{"One", "Two", "Three", "Four"}) {
                    o.put("R_" + q + "QuarterFinishStatusText", QUARTER_TEXTS[i.getIntValue("R_" + q + "QuarterFinishStatus")]);
                }
                o.put("unitName", unitName(unit));
                o.put("unitGuid", unit);
                rows.add(o);
            }
        }
        return ok(Backend.page(rows, r), rows.size());
    }

    // ---- exams -------------------------------------------------------------------------------

    /** How many attempts the user counted for the exam (seed ones and AddMyExamTimes since the reset). */
    static int attempts(Backend b, String user, int ep) {
        int n = 0;
        for (JSONObject t : Backend.rows("org", "examTimes")) {
            if (Objects.equals(t.getString("UserGuid"), user) && t.getIntValue("ep_id") == ep) n += t.getIntValue("times");
        }
        Object more = b.state("examTimes").get(user + "|" + ep);
        return n + (more == null ? 0 : (Integer) more);
    }

    /** The answers kept for attempt n, as sent (seed ones and AddMyExamAnswers since the reset). */
    static List<JSONObject> kept(Backend b, String user, int ep, int n) {
        List<JSONObject> all = Backend.rows("org", "examAnswers");
        for (Object a : b.state("examAnswers").values()) all.add((JSONObject) a);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : all) {
            if (Objects.equals(a.getString("UserGuid"), user) && a.getIntValue("ep_id") == ep && a.getIntValue("eaNumber") == n) rows.add(a);
        }
        return rows;
    }

    /** Attempt n's questions with the user's answer to each (the last one sent per question). */
    static List<JSONObject> answered(Backend b, String user, JSONObject exam, int n) {
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (JSONObject a : kept(b, user, exam.getIntValue("ep_id"), n)) answers.put(a.getIntValue("q_id"), a.getString("ea_answer"));
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> a : answers.entrySet()) {
            JSONObject q = find("questions", "id", a.getKey());
            if (q == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("rowid", rows.size() + 1);
            o.putAll(q);
            o.put("ea_answer", a.getValue() == null ? "" : a.getValue());
            for (String k : new String[]{"ep_name", "ep_radioScore", "ep_multiSelectScore", "ep_decideScore", "ep_passScore", "StartTime", "EndTime"}) {
                o.put(k, exam.get(k));
            }
            rows.add(o);
        }
        return rows;
    }

    /** The score of attempt n: each right answer earns its type's score. */
    static int score(Backend b, String user, JSONObject exam, int n) {
        String[] per = {"", "ep_radioScore", "ep_multiSelectScore", "ep_decideScore"};
        int s = 0;
        for (JSONObject a : answered(b, user, exam, n)) {
            if (a.getString("ea_answer").equals(a.getString("q_answer"))) s += exam.getIntValue(per[a.getIntValue("q_type")]);
        }
        return s;
    }

    /**
     * The papers of a type (and class type if asked), newest first, with the user's attempts;
     * ExamState 0/1/2 picks by the clock, 3 the papers the user has taken.
     */
    static Object exams(Backend b, Req r) {
        String user = r.str("UserGuid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : Backend.rows("org", "exams")) {
            if (!Objects.equals(e.getString("ep_typeName"), r.str("ep_typeName"))) continue;
            if (r.str("nc_classType") != null && !r.str("nc_classType").equals(e.getString("nc_classType"))) continue;
            int times = attempts(b, user, e.getIntValue("ep_id"));
            int state = timeState(e);
            if (r.str("ExamState") != null && (r.num("ExamState", -1) == 3 ? times == 0 : r.num("ExamState", -1) != state)) continue;
            int best = 0;
            for (int n = 1; n <= times; n++) best = Math.max(best, score(b, user, e, n));
            JSONObject o = new JSONObject(true);
            o.putAll(e);
            o.put("TestName", e.getString("ep_name"));
            o.put("ep_startTime", e.getString("StartTime"));
            o.put("ep_endTime", e.getString("EndTime"));
            o.put("ExamState", state);
            o.put("catch_times", times);
            o.put("TestState", times == 0 ? 0 : 1);
            o.put("isTest", times == 0 ? 0 : 1);
            o.put("getMaxScore", best);
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("StartTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** radioNumber single, multiNumber multiple and decideNumber true/false questions from the groups, shuffled if randomQuestions is 1. */
    static Object randomQuestions(Req r) {
        List<String> groups = Arrays.asList(String.valueOf(r.str("groupIds")).split(","));
        String[] numbers = {"", "radioNumber", "multiNumber", "decideNumber"};
        List<JSONObject> rows = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            List<JSONObject> pool = new ArrayList<>();
            for (JSONObject q : Backend.rows("org", "questions")) {
                if (q.getIntValue("q_type") == type && groups.contains(q.getString("q_groupId"))) pool.add(q);
            }
            if (r.num("randomQuestions", 0) == 1) Collections.shuffle(pool);
            rows.addAll(pool.subList(0, Math.min(pool.size(), r.num(numbers[type], 0))));
        }
        return rows.isEmpty() ? fail("该试卷没有试题") : ok(rows);
    }

    /** Keeps the answers as sent, as the user's next attempt (the one AddMyExamTimes then counts). */
    static Object addAnswers(Backend b, Req r) {
        JSONObject who = r.obj("epId");
        String user = who.getString("userguid");
        int ep = who.getIntValue("epId");
        if (CoreRoutes.user(user) == null) return fail("请先登录");
        if (find("exams", "ep_id", ep) == null) return fail("试卷不存在");
        Object sent = r.params().get("ExamAnswer");
        JSONArray answers = sent instanceof JSONArray ? (JSONArray) sent : JSON.parseArray(String.valueOf(sent));
        int n = attempts(b, user, ep) + 1;
        Map<String, Object> store = b.state("examAnswers");
        for (int i = 0; i < answers.size(); i++) {
            JSONObject a = answers.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("UserGuid", user);
            o.put("ep_id", ep);
            o.put("eaNumber", n);
            o.put("q_id", a.getIntValue("q_id"));
            o.put("ea_answer", a.getString("ea_answer"));
            store.put(String.valueOf(store.size()), o);
        }
        JSONObject o = ok("");
        o.put("Msg", "提交成功");
        return o;
    }

    static Object addTimes(Backend b, Req r) {
        String user = r.str("UserGuid");
        int ep = r.num("ep_id", 0);
        if (CoreRoutes.user(user) == null) return fail("请先登录");
        if (find("exams", "ep_id", ep) == null) return fail("试卷不存在");
        b.state("examTimes").merge(user + "|" + ep, 1, (x, y) -> (Integer) x + (Integer) y);
        return ok(attempts(b, user, ep));
    }

    /** Attempt eaNumber's questions with the right and the given answers. */
    static Object examInfo(Backend b, Req r) {
        JSONObject exam = find("exams", "ep_id", r.num("epId", 0));
        if (exam == null) return fail("试卷不存在");
        List<JSONObject> rows = answered(b, r.str("userguid"), exam, r.num("eaNumber", 0));
        return rows.isEmpty() ? fail("没有答题记录") : ok(rows);
    }
}
