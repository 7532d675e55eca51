// Stand-in for the app's backend: the calls of the period area (live lessons and their rooms, the
// base, teacher and resource stores with their code tables, offline training classes with their
// sign-ins and registrations), answered from data.json "period" and what users did since the last reset.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class PeriodRoutes {

    public static void register(Backend b) {
        b.on("GetLiveForUser", r -> lives(b, r));
        b.on("InputLiveRoom", r -> room(b, r, "InTime"));
        b.on("OutputLiveRoom", r -> room(b, r, "OutTime"));
        b.on("Load", r -> r.path.contains("TeacherStore") ? teachers(r) : bases(r));
        b.on("GetCode", PeriodRoutes::codes);
        b.on("GetCourseList", PeriodRoutes::resources);
        b.on("GetNetworkForUser", r -> classes(b, r));
        b.on("GetTeacherDataById", PeriodRoutes::classTeachers);
        // one name with education's TrainStudent/Signin (route names match in any case)
        b.on("SignIn", r -> r.path.contains("/NetworkClass/") ? signIn(b, r) : EducationRoutes.signIn(b, r));
        b.on("AddNetworkUsersToRegister", r -> enrol(b, r));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Empty or absent request values filter nothing. */
    static boolean is(String want, String have) {
        return want == null || want.isEmpty() || want.equals(have);
    }

    static boolean has(String want, String have) {
        return want == null || want.isEmpty() || (have != null && have.contains(want));
    }

    // ---- live lessons ----------------------------------------------------------------------

    /** Audited lessons of the asked class type opened by a unit on the user's unit path, latest first. */
    static Object lives(Backend b, Req r) {
        List<String> path = Arrays.asList(String.valueOf(r.str("UnitPath")).split("[/,]"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : Backend.rows("period", "lessons")) {
            if (l.getIntValue("nc_auditStatus") == 1 && l.getIntValue("nc_classType") == r.num("nc_classType", 4)
                    && path.contains(l.getString("UnitGuid"))) {
                int entered = 0;
                for (Object o : b.state("liveRoom").values()) {
                    if (((JSONObject) o).getIntValue("ClassId") == l.getIntValue("nc_id")) entered++;
                }
                JSONObject o = new JSONObject(true);
                o.putAll(l);
                o.put("nc_totalUserCount", l.getIntValue("nc_totalUserCount") + entered);
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JSONObject l) -> l.getString("nc_startTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    static JSONObject find(String key, String field, Object value) {
        for (JSONObject o : Backend.rows("period", key)) if (Objects.equals(o.getString(field), String.valueOf(value))) return o;
        return null;
    }

    /** A user entering (InTime) or leaving (OutTime) a lesson's room, kept per user and lesson. */
    static Object room(Backend b, Req r, String when) {
        JSONObject l = find("lessons", "nc_id", r.num("ClassId", 0));
        if (l == null) return fail("直播课不存在");
        String key = r.str("UserGuid") + "|" + l.getString("nc_id");
        JSONObject e = (JSONObject) b.state("liveRoom").computeIfAbsent(key, k -> new JSONObject(true));
        e.put("UserGuid", r.str("UserGuid"));
        e.put("ClassId", l.getIntValue("nc_id"));
        e.put(when, now());
        return ok("");
    }

    // ---- base, teacher and resource stores ---------------------------------------------------

    static Object bases(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : Backend.rows("period", "bases")) {
            if (!o.getBooleanValue("DeleteMark") && String.valueOf(o.getString("unitPath")).startsWith(String.valueOf(r.str("UnitPath")))
                    && has(r.str("BaseName"), o.getString("BaseName")) && has(r.str("DeclareUnitName"), o.getString("DeclareUnitName"))
                    && is(r.str("DeclareType"), o.getString("DeclareType")) && is(r.str("TeachMethod"), o.getString("TeachMethod"))) {
                rows.add(o);
            }
        }
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object teachers(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : Backend.rows("period", "teachers")) {
            if (!o.getBooleanValue("Deleted") && String.valueOf(o.getString("unitPath")).startsWith(String.valueOf(r.str("UnitPath")))
                    && has(r.str("RealName"), o.getString("RealName")) && has(r.str("JobTitle"), o.getString("JobTitle"))
                    && is(r.str("Education"), o.getString("Education")) && is(r.str("Gender"), o.getString("Gender"))
                    && is(r.str("TeachingDirection"), o.getString("TeachingDirection")) && is(r.str("RecommendUnit"), o.getString("RecommendUnit"))) {
                JSONObject unit = CoreRoutes.unit(o.getString("RecommendUnit"));
                o.put("RecommendUnitName", unit == null ? "" : unit.getString("UnitName"));
                rows.add(o);
            }
        }
        return ok(Backend.page(rows, r), rows.size());
    }

    /** The enabled options of one code table. */
    static Object codes(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Backend.rows("period", "codes")) {
            if (c.getIntValue("state") == 1 && Objects.equals(c.getString("codeGroupValue"), r.str("codeGroupValue"))) rows.add(c);
        }
        return ok(rows);
    }

    static Object resources(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Backend.rows("period", "resources")) {
            if (c.getIntValue("IsUse") == r.num("isUse", 1) && (r.num("isCheck", -1) == -1 || c.getIntValue("IsCheck") == r.num("isCheck", -1))
                    && is(r.str("mediaSources"), c.getString("MediaSource")) && is(r.str("SourceFrom"), c.getString("SourceFrom"))
                    && String.valueOf(c.getString("UnitPath")).startsWith(String.valueOf(r.str("UnitPath")))) {
                rows.add(c);
            }
        }
        return ok(Backend.page(rows, r), rows.size());
    }

    // ---- offline training classes ------------------------------------------------------------

    static boolean member(Backend b, JSONObject c, String user) {
        return c.getJSONArray("members").contains(user) || b.state("classMembers").containsKey(c.getString("nc_id") + "|" + user);
    }

    /** A class as the list shows it to one user (education's getClassInfoForDetail finds it by nc_id). */
    static JSONObject classRow(Backend b, JSONObject c, String user) {
        int count = c.getJSONArray("members").size();
        for (Object k : b.state("classMembers").keySet()) if (String.valueOf(k).startsWith(c.getString("nc_id") + "|")) count++;
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.remove("members");
        String signed = (String) b.state("classSignIns").get(c.getString("nc_id") + "|" + user);
        o.put("UserGuid", user);
        o.put("nc_totalUserCount", count);
        o.put("signMark", signed != null);
        o.put("signTime", signed);
        return o;
    }

    /** The user's classes of the asked type (seed members and registrations), latest first. */
    static Object classes(Backend b, Req r) {
        String user = r.str("UserGuid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Backend.rows("period", "classes")) {
            if (c.getIntValue("nc_classType") == r.num("nc_classType", 0) && member(b, c, user)) rows.add(classRow(b, c, user));
        }
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("nc_startTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** The teachers named in a class's nc_teacher (ids of the teacher store, comma separated). */
    static Object classTeachers(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : String.valueOf(r.str("ID")).split(",")) {
            JSONObject t = find("teachers", "Id", id.trim());
            if (t == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("Id", t.getString("Id"));
            o.put("TeacherName", t.getString("RealName"));
            o.put("JobTitle", t.getString("JobTitle"));
            rows.add(o);
        }
        return ok(rows);
    }

    static JSONObject msg(JSONObject o, String msg) {
        o.put("Msg", msg);
        return o;
    }

    /** A class member signing in to a class once. */
    static Object signIn(Backend b, Req r) {
        JSONObject c = find("classes", "nc_id", r.num("nc_id", 0));
        String user = r.str("UserGuid");
        if (c == null) return fail("培训班不存在");
        if (!member(b, c, user)) return fail("您未报名该培训班");
        String key = c.getString("nc_id") + "|" + user;
        if (b.state("classSignIns").containsKey(key)) return fail("您已签到");
        b.state("classSignIns").put(key, now());
        return msg(ok(""), "签到成功");
    }

    /** Registering for an open class once. */
    static Object enrol(Backend b, Req r) {
        JSONObject c = find("classes", "nc_id", r.num("nc_id", 0));
        String user = r.str("UserGuid");
        if (c == null) return fail("培训班不存在");
        if (member(b, c, user)) return fail("您已报名该培训班");
        if (!"1".equals(c.getString("nc_isOpen"))) return fail("该培训班不公开报名");
        b.state("classMembers").put(c.getString("nc_id") + "|" + user, now());
        return msg(ok(""), "报名成功");
    }
}
