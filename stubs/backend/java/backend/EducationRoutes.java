// Stand-in for the app's backend: the calls of the education area (courses, their types, views,
// comments and study hours; study feelings with comments and likes; training classes, their
// trainings, enrolments and sign-ins; network classes), answered from data.json "education" and
// what users did since the last reset.
//
// data.json "education": "courseTypes" (MZZX, levels 1-3: CourseTypeGuid, CourseNum, CourseParentNum,
// CourseTypeName, CourseType); "specialTypes" (RDTJ: SpecialTypeGuid, SpecialTypeParentGuid,
// SpecialTypeName, SpecialType); "courses" (the KCcenterEntity fields; CreateUnit a UnitGuid, the
// course shown to users whose UnitPath holds it; CourseClass*/SpecialClass* type guids; tcur_isMust 1
// must, 2 optional); "courseComments" {RowGuid, CourseGuid, UserGuid, Comment, CreateTime, CheckState};
// "studies" {UserGuid, CourseGuid, CourseLearnTime, RecordTime, RecordYear}; "feelings" {lt_id,
// userGuid, unitGuid, Content, CreateTime}; "feelingComments" {lt_id, userGuid, unitGuid, commentText,
// CreateTime}; "feelingThumbs" {lt_id, userGuid}; "classes" {Id, ClassName, UnitGuid (shown to users
// of that unit's tree), StartTime, EndTime, ApplyLastTime, ClassType, ImagePath}; "classStudents"
// {ClassId, UserGuid, ApplyTime}; "trainings" {Id, ClassId, TrainName, TrainType OnLine|OffLine,
// StartTime, EndTime, TrainPeriod, Latitude, Longitude, BaseInfo, TeacherInfo, FileInfo (attached
// files, optional), CourseIds, marks};
// "trainSignins" {trainId, UserGuid, SignInTime, ...}; "networkClasses" {nc_id, nc_* fields,
// UnitGuid, Courses [{CourseGuid, tcur_isMust}]}; "networkUsers" {nc_id, UserGuid, JoinTime}.
// Times are "yyyy-MM-dd HH:mm:ss". Each list a user changes is copied into Backend.state("education")
// under its data key on first use (and "studyLog" {UserGuid, Date, Hours} for the hours of a day).
//
// Shared route names: "Detail" and "Signin" answer Train/Detail and TrainStudent/Signin here (other
// paths get a 404); a later registration of the same name must hand those paths to trainDetail /
// signIn. getClassInfoForDetail finds nc_id in "networkClasses" and in any list of data.json "period".
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class EducationRoutes {
    private static final String[] CLASS_KEYS = {"CourseClassFirst", "CourseClassSecond", "CourseClassThird",
            "SpecialClassFirst", "SpecialClassSecond", "SpecialClassThird"};
    /** Hours one studyCourse call (the app's 3-minute timer) adds; hours a day may add. */
    private static final double STEP = 0.05, DAY_LIMIT = 4;

    public static void register(Backend b) {
        b.on("GetCourseHot", r -> courseHot(b, r));
        b.on("GetCoursesData", r -> courses(b, r));
        b.on("GetCoursesTypeData", EducationRoutes::courseTypes);
        b.on("UpdateViewCount", r -> viewCount(b, r));
        b.on("GetCourseDataById", r -> courseById(b, r));
        b.on("GetComment", r -> comments(b, r));
        b.on("addStudyComment", r -> addComment(b, r));
        b.on("GetMyCourse", r -> myCourses(b, r));
        b.on("initCoursePeriodInfo", r -> initPeriod(b, r));
        b.on("studyCourse", r -> study(b, r));
        b.on("GetLearningTips", r -> feelings(b, r));
        b.on("AddLearningTips", r -> addFeeling(b, r));
        b.on("GetLearningComments", r -> feelingComments(b, r));
        b.on("AddLearningComment", r -> addFeelingComment(b, r));
        b.on("LearningThumb", r -> thumb(b, r));
        b.on("GetMyClassPageList", r -> myClasses(b, r));
        b.on("GetApplyClassList", r -> applyClasses(b, r));
        b.on("GetMyApplyInfo", r -> applyInfo(b, r));
        b.on("ApplyClass", r -> apply(b, r));
        b.on("GetList", r -> trainings(b, r));
        b.on("Detail", r -> trainDetail(b, r));
        b.on("GetMyStudyInfo", r -> studyInfo(b, r));
        b.on("Signin", r -> signIn(b, r));
        b.on("getClassInfoForDetail", r -> ncInfo(b, r));
        b.on("getNetworkClassCourseTotal", r -> ncTotal(b, r));
        b.on("getNetworkClassCourseList", r -> ncCourses(b, r));
        b.on("AddNetworkUsers", r -> ncJoin(b, r));
    }

    // ---- courses ---------------------------------------------------------------------------

    /** Recommended courses the user's unit path may see, in their order. */
    static Object courseHot(Backend b, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : list(b, "courses")) {
            if (c.getIntValue("IsRecommend") == 1 && visible(c, r)) rows.add(row(c));
        }
        rows.sort(Comparator.comparingInt(c -> c.getIntValue("RecommendOrder")));
        return ok(Backend.page(rows, r), rows.size());
    }

    /** Courses filtered by unit path, name, type guids and must (1) / optional ("2" or 0), by views or newest first. */
    static Object courses(Backend b, Req r) {
        String name = r.str("CourseName");
        String must = r.str("tcur_isMust");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : list(b, "courses")) {
            boolean in = visible(c, r) && (name == null || c.getString("CourseName").contains(name))
                    && (must == null || must.isEmpty() || (c.getIntValue("tcur_isMust") == 1) == must.equals("1"));
            for (String k : CLASS_KEYS) {
                String v = r.str(k);
                if (v != null && !v.isEmpty() && !v.equals(c.getString(k))) in = false;
            }
            if (in) rows.add(row(c));
        }
        if (r.str("ViewCount") != null) rows.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("ViewCount")).reversed());
        else rows.sort(Comparator.comparing((JSONObject c) -> c.getString("CreateDate")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object courseTypes(Req r) {
        String type = String.valueOf(r.str("CourseType"));
        if (type.equals("MZZX")) return ok(Backend.rows("education", "courseTypes"));
        if (type.equals("RDTJ")) return ok(Backend.rows("education", "specialTypes"));
        return fail("未知的分类类型");
    }

    static Object viewCount(Backend b, Req r) {
        JSONObject c = course(b, r.str("CourseGuid"));
        if (c == null) return fail("课程不存在");
        c.put("ViewCount", c.getIntValue("ViewCount") + 1);
        return ok("");
    }

    /** The course, with its video only when needSourceUrl is "true". */
    static Object courseById(Backend b, Req r) {
        JSONObject c = course(b, r.str("CourseGuid"));
        if (c == null) return fail("课程不存在");
        JSONObject o = row(c);
        if ("true".equals(r.str("needSourceUrl"))) o.put("videoUrl", c.getString("videoUrl"));
        return ok(Collections.singletonList(o));
    }

    /** A course's checked comments and the asking user's own ones waiting for the check, newest first. */
    static Object comments(Backend b, Req r) {
        String g = r.str("CourseGuid"), user = r.str("UserGuid");
        JSONObject c = course(b, g);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : list(b, "courseComments")) {
            if (!m.getString("CourseGuid").equals(g)) continue;
            if (m.getIntValue("CheckState") != 1 && !m.getString("UserGuid").equals(user)) continue;
            JSONObject o = person(m.getString("UserGuid"), "headImage");
            o.putAll(m);
            o.put("CourseName", c == null ? "" : c.getString("CourseName"));
            o.put("CheckStateName", m.getIntValue("CheckState") == 1 ? "审核通过" : "待审核");
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("CreateTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** A comment on a course, kept waiting for the check. */
    static Object addComment(Backend b, Req r) {
        JSONObject u = user(r);
        String text = r.str("Comment");
        if (u == null) return fail("请先登录");
        if (course(b, r.str("CourseGuid")) == null) return fail("课程不存在");
        if (text == null || text.trim().isEmpty()) return fail("评论内容不能为空");
        JSONObject m = new JSONObject(true);
        m.put("RowGuid", UUID.randomUUID().toString());
        m.put("CourseGuid", r.str("CourseGuid"));
        m.put("UserGuid", u.getString("UserGuid"));
        m.put("Comment", text);
        m.put("CreateTime", now());
        m.put("CheckState", 0);
        list(b, "courseComments").add(m);
        return ok("");
    }

    /** The user's study records with their courses, the latest first. */
    static Object myCourses(Backend b, Req r) {
        JSONObject u = user(r);
        if (u == null) return fail("请先登录");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : list(b, "studies")) {
            JSONObject c = course(b, s.getString("CourseGuid"));
            if (!s.getString("UserGuid").equals(u.getString("UserGuid")) || c == null) continue;
            JSONObject o = row(c);
            o.putAll(s);
            o.put("CourseLearnState", s.getDoubleValue("CourseLearnTime") <= 0 ? 0
                    : s.getDoubleValue("CourseLearnTime") >= c.getDoubleValue("Period") ? 2 : 1);
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject s) -> s.getString("RecordTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** Opens the user's record of the course (a new one starts at 0) and tells where it stands. */
    static Object initPeriod(Backend b, Req r) {
        JSONObject u = user(r), c = course(b, r.str("CourseGuid"));
        if (u == null || c == null) return fail(u == null ? "请先登录" : "课程不存在");
        JSONObject s = studyRecord(b, u.getString("UserGuid"), c);
        JSONObject o = new JSONObject(true);
        o.put("IsComment", commented(b, u, c) ? "1" : "0");
        o.put("coursePeriod", c.getString("Period"));
        o.put("result", standing(b, u, c, s, "UNSTANDARD"));
        o.put("userCourseYearPeriod", s.getString("CourseLearnTime"));
        o.put("userDayPeriod", String.valueOf(dayHours(b, u.getString("UserGuid"))));
        o.put("userCourseDayPeriod", s.getString("CourseLearnTime"));
        return ok(o);
    }

    /** One timer tick of study: adds STEP hours (up to the course's period and DAY_LIMIT a day); Msg tells the standing. */
    static Object study(Backend b, Req r) {
        JSONObject u = user(r), c = course(b, r.str("CourseGuid"));
        if (u == null || c == null) return fail(u == null ? "请先登录" : "课程不存在");
        String user = u.getString("UserGuid");
        JSONObject s = studyRecord(b, user, c);
        double learned = s.getDoubleValue("CourseLearnTime"), period = c.getDoubleValue("Period");
        if (learned < period && dayHours(b, user) < DAY_LIMIT) {
            double add = Math.min(STEP, period - learned);
            s.put("CourseLearnTime", Math.round((learned + add) * 100) / 100.0);
            s.put("RecordTime", now());
            JSONObject log = new JSONObject(true);
            log.put("UserGuid", user);
            log.put("Date", now().substring(0, 10));
            log.put("Hours", add);
            list(b, "studyLog").add(log);
        }
        JSONObject o = ok(s);
        o.put("Msg", standing(b, u, c, s, "成功"));
        return o;
    }

    // ---- study feelings --------------------------------------------------------------------

    static Object feelings(Backend b, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : list(b, "feelings")) {
            JSONObject o = person(f.getString("userGuid"), "HeadImage");
            o.put("lt_id", f.getIntValue("lt_id"));
            o.put("Content", f.getString("Content"));
            o.put("CreateTime", f.getString("CreateTime"));
            int n = 0;
            for (JSONObject t : list(b, "feelingThumbs")) if (t.getIntValue("lt_id") == f.getIntValue("lt_id")) n++;
            o.put("ThumbNumber", n);
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject f) -> f.getString("CreateTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object addFeeling(Backend b, Req r) {
        JSONObject u = CoreRoutes.user(r.str("userGuid"));
        String text = r.str("content");
        if (u == null) return fail("请先登录");
        if (text == null || text.trim().isEmpty()) return fail("内容不能为空");
        int id = 0;
        for (JSONObject f : list(b, "feelings")) id = Math.max(id, f.getIntValue("lt_id"));
        JSONObject f = new JSONObject(true);
        f.put("lt_id", id + 1);
        f.put("userGuid", u.getString("UserGuid"));
        f.put("unitGuid", u.getString("UnitGuid"));
        f.put("Content", text);
        f.put("CreateTime", now());
        list(b, "feelings").add(f);
        return ok("");
    }

    static Object feelingComments(Backend b, Req r) {
        int id = r.num("lt_id", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : list(b, "feelingComments")) {
            if (m.getIntValue("lt_id") != id) continue;
            JSONObject o = person(m.getString("userGuid"), "HeadImage");
            o.put("CommentText", m.getString("commentText"));
            o.put("CreateTime", m.getString("CreateTime"));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("CreateTime")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object addFeelingComment(Backend b, Req r) {
        JSONObject u = CoreRoutes.user(r.str("userGuid"));
        String text = r.str("commentText");
        if (u == null) return fail("请先登录");
        if (feeling(b, r.num("lt_id", 0)) == null) return fail("心得不存在");
        if (text == null || text.trim().isEmpty()) return fail("评论内容不能为空");
        JSONObject m = new JSONObject(true);
        m.put("lt_id", r.num("lt_id", 0));
        m.put("userGuid", u.getString("UserGuid"));
        m.put("unitGuid", u.getString("UnitGuid"));
        m.put("commentText", text);
        m.put("CreateTime", now());
        list(b, "feelingComments").add(m);
        return ok("");
    }

    /** type "get": whether the user likes the feeling; "edit": toggles that. */
    static Object thumb(Backend b, Req r) {
        JSONObject u = CoreRoutes.user(r.str("userGuid"));
        int id = r.num("lt_id", 0);
        if (u == null) return fail("请先登录");
        if (feeling(b, id) == null) return fail("心得不存在");
        List<JSONObject> thumbs = list(b, "feelingThumbs");
        JSONObject mine = null;
        for (JSONObject t : thumbs) {
            if (t.getIntValue("lt_id") == id && t.getString("userGuid").equals(u.getString("UserGuid"))) mine = t;
        }
        String msg = "成功";
        if ("edit".equals(r.str("type"))) {
            if (mine != null) {
                thumbs.remove(mine);
                mine = null;
                msg = "取消点赞成功";
            } else {
                mine = new JSONObject(true);
                mine.put("lt_id", id);
                mine.put("userGuid", u.getString("UserGuid"));
                mine.put("createTime", now());
                thumbs.add(mine);
                msg = "点赞成功";
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("id", thumbs.indexOf(mine) + 1);
        o.put("lt_id", id);
        o.put("userGuid", u.getString("UserGuid"));
        o.put("isThunb", mine == null ? 0 : 1);
        o.put("createTime", mine == null ? "" : mine.getString("createTime"));
        JSONObject res = ok(Collections.singletonList(o));
        res.put("Msg", msg);
        return res;
    }

    // ---- training classes ------------------------------------------------------------------

    /** The classes of the user's unit tree: State 1 not started, 2 running, 3 ended; 4 those the user enrolled in. */
    static Object myClasses(Backend b, Req r) {
        JSONObject u = user(r);
        if (u == null) return fail("请先登录");
        int state = r.num("State", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject k : Backend.rows("education", "classes")) {
            boolean in = state == 4 ? enrolled(b, u, k.getString("Id")) != null
                    : forUser(k.getString("UnitGuid"), u) && timeState(k.getString("StartTime"), k.getString("EndTime")) == state;
            if (in) rows.add(classRow(b, k));
        }
        rows.sort(Comparator.comparing((JSONObject k) -> k.getString("StartTime")).reversed());
        JSONObject o = new JSONObject(true);
        o.put("Rows", Backend.page(rows, r));
        o.put("Total", rows.size());
        return ok(o);
    }

    /** Classes still taking enrolments, the most enrolled first. */
    static Object applyClasses(Backend b, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject k : Backend.rows("education", "classes")) {
            if (k.getString("ApplyLastTime").compareTo(now()) >= 0) rows.add(classRow(b, k));
        }
        rows.sort(Comparator.comparingInt((JSONObject k) -> k.getIntValue("StdRealCount")).reversed());
        return ok(Backend.page(rows, r), rows.size());
    }

    /** The user's enrolment in the class, or "" if none. */
    static Object applyInfo(Backend b, Req r) {
        JSONObject u = user(r);
        if (u == null) return fail("请先登录");
        JSONObject e = enrolled(b, u, r.str("ClassId"));
        return e == null ? ok("") : ok(e);
    }

    static Object apply(Backend b, Req r) {
        JSONObject u = user(r), k = find(Backend.rows("education", "classes"), "Id", r.str("ClassId"));
        if (u == null) return fail("请先登录");
        if (k == null) return fail("班级不存在");
        if (enrolled(b, u, k.getString("Id")) != null) return fail("您已报名该班级");
        if (k.getString("ApplyLastTime").compareTo(now()) < 0) return fail("报名已截止");
        if (!forUser(k.getString("UnitGuid"), u)) return fail("该班级不面向您所在的党组织");
        JSONObject e = new JSONObject(true);
        e.put("ClassId", k.getString("Id"));
        e.put("UserGuid", u.getString("UserGuid"));
        e.put("ApplyTime", now());
        list(b, "classStudents").add(e);
        JSONObject o = ok("");
        o.put("Msg", "报名成功");
        return o;
    }

    /** The trainings of a class (Condition.TrainId is the class's Id), earliest first. */
    static Object trainings(Backend b, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : Backend.rows("education", "trainings")) {
            if (t.getString("ClassId").equals(r.str("TrainId"))) rows.add(normal(t));
        }
        rows.sort(Comparator.comparing((JSONObject t) -> t.getString("StartTime")));
        return ok(Backend.page(rows, r), rows.size());
    }

    /** Train/Detail: a training with its base, teachers and course figures. */
    public static Object trainDetail(Backend b, Req r) {
        if (!r.path.contains("/Train/")) return new Resp(404, null, fail("no route " + r.path));
        JSONObject t = find(Backend.rows("education", "trainings"), "Id", r.str("Id"));
        if (t == null) return fail("培训不存在");
        JSONObject stat = new JSONObject(true);
        double must = 0, optional = 0;
        for (Object g : t.getJSONArray("CourseIds")) {
            JSONObject c = course(b, (String) g);
            if (c.getIntValue("tcur_isMust") == 1) must += c.getDoubleValue("Period");
            else optional += c.getDoubleValue("Period");
        }
        stat.put("TotalCount", t.getJSONArray("CourseIds").size());
        stat.put("TotalPeriod", must + optional);
        stat.put("MustPeriod", must);
        stat.put("ElectivesPeriod", optional);
        JSONObject o = new JSONObject(true);
        o.put("NormalInfo", normal(t));
        o.put("BaseInfo", t.getJSONObject("BaseInfo"));
        o.put("CourseStatics", stat);
        o.put("TeacherInfo", t.getJSONArray("TeacherInfo"));
        o.put("FileInfo", t.getOrDefault("FileInfo", new JSONArray()));
        return ok(o);
    }

    /** The user's sign-in record of a training (none until signed in) and the hours of its courses. */
    static Object studyInfo(Backend b, Req r) {
        JSONObject u = user(r), t = find(Backend.rows("education", "trainings"), "Id", r.str("trainId"));
        if (u == null) return fail("请先登录");
        if (t == null) return fail("培训不存在");
        JSONArray records = new JSONArray();
        for (Object g : t.getJSONArray("CourseIds")) {
            JSONObject c = course(b, (String) g), s = find(mine(b, "studies", u), "CourseGuid", (String) g);
            if (s == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("CourseId", g);
            o.put("CompletePeriod", s.getDoubleValue("CourseLearnTime"));
            o.put("NearestTime", s.getString("RecordTime"));
            o.put("IsCompleted", s.getDoubleValue("CourseLearnTime") >= c.getDoubleValue("Period"));
            records.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("ApplyRecord", find(mine(b, "trainSignins", u), "trainId", t.getString("Id")));
        o.put("CourseRecord", records);
        o.put("FileRecord", new JSONArray());
        return ok(o);
    }

    /** TrainStudent/Signin: an enrolled user within 500 m of the training's place signs in once. */
    public static Object signIn(Backend b, Req r) {
        if (!r.path.contains("/TrainStudent/")) return new Resp(404, null, fail("no route " + r.path));
        JSONObject u = user(r), t = find(Backend.rows("education", "trainings"), "Id", r.str("trainId"));
        if (u == null) return fail("请先登录");
        if (t == null) return fail("培训不存在");
        if (enrolled(b, u, t.getString("ClassId")) == null) return fail("您未报名该班级");
        if (find(mine(b, "trainSignins", u), "trainId", t.getString("Id")) != null) return fail("您已签到");
        if (t.getString("Latitude") != null && distance(t.getDoubleValue("Latitude"), t.getDoubleValue("Longitude"),
                Double.parseDouble(r.str("Latitude")), Double.parseDouble(r.str("Longitude"))) > 500) {
            return fail("不在签到范围内");
        }
        JSONObject s = new JSONObject(true);
        s.put("trainId", t.getString("Id"));
        s.put("UserGuid", u.getString("UserGuid"));
        s.put("SignInMark", true);
        s.put("SignInTime", now());
        s.put("Latitude", r.str("Latitude"));
        s.put("Longitude", r.str("Longitude"));
        s.put("ExamMark", false);
        s.put("EvaluationMark", false);
        s.put("NotesMark", false);
        list(b, "trainSignins").add(s);
        JSONObject o = ok("");
        o.put("Msg", "签到成功");
        return o;
    }

    // ---- network classes -------------------------------------------------------------------

    /** A network class with its state, course and member counts and periods, and whether the user joined. */
    static Object ncInfo(Backend b, Req r) {
        JSONObject n = networkClass(b, r.num("nc_id", 0)), u = user(r);
        if (n == null) return fail("班级不存在");
        JSONObject o = new JSONObject(true);
        o.putAll(n);
        o.remove("Courses");
        JSONArray courses = n.getJSONArray("Courses");
        double must = 0, optional = 0;
        for (int i = 0; courses != null && i < courses.size(); i++) {
            JSONObject c = course(b, courses.getJSONObject(i).getString("CourseGuid"));
            if (courses.getJSONObject(i).getIntValue("tcur_isMust") == 1) must += c.getDoubleValue("Period");
            else optional += c.getDoubleValue("Period");
        }
        int members = 0;
        boolean joined = false;
        for (JSONObject m : list(b, "networkUsers")) {
            if (m.getIntValue("nc_id") != n.getIntValue("nc_id")) continue;
            members++;
            joined |= u != null && m.getString("UserGuid").equals(u.getString("UserGuid"));
        }
        JSONObject unit = CoreRoutes.unit(n.getString("UnitGuid"));
        o.put("classState", timeState(n.getString("nc_startTime"), n.getString("nc_endTime")));
        o.put("courseSum", courses == null ? 0 : courses.size());
        o.put("nc_totalUserCount", members);
        o.put("mustPeriod", must);
        if (optional > 0) o.put("selectPeriod", String.valueOf(optional));
        o.put("isJoin", joined ? 1 : 0);
        o.put("unitName", unit == null ? "" : unit.getString("UnitName"));
        return ok(Collections.singletonList(o));
    }

    static Object ncTotal(Backend b, Req r) {
        JSONObject n = networkClass(b, r.num("nc_id", 0));
        if (n == null) return fail("班级不存在");
        int total = 0, done = 0;
        for (JSONObject c : ncCourseRows(b, n, user(r))) {
            total++;
            if (c.getDoubleValue("complete") >= c.getDoubleValue("Period")) done++;
        }
        JSONObject o = new JSONObject(true);
        o.put("courseTotal", total);
        o.put("courseComp", done);
        o.put("courseNoComp", total - done);
        return ok(Collections.singletonList(o));
    }

    static Object ncCourses(Backend b, Req r) {
        JSONObject n = networkClass(b, r.num("nc_id", 0));
        if (n == null) return fail("班级不存在");
        List<JSONObject> rows = ncCourseRows(b, n, user(r));
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object ncJoin(Backend b, Req r) {
        JSONObject n = networkClass(b, r.num("nc_id", 0)), u = user(r);
        if (u == null) return fail("请先登录");
        if (n == null) return fail("班级不存在");
        if (!"1".equals(n.getString("nc_isOpen"))) return fail("该班级不公开报名");
        for (JSONObject m : list(b, "networkUsers")) {
            if (m.getIntValue("nc_id") == n.getIntValue("nc_id") && m.getString("UserGuid").equals(u.getString("UserGuid"))) {
                return fail("您已报名该班级");
            }
        }
        JSONObject m = new JSONObject(true);
        m.put("nc_id", n.getIntValue("nc_id"));
        m.put("UserGuid", u.getString("UserGuid"));
        m.put("JoinTime", now());
        list(b, "networkUsers").add(m);
        JSONObject o = ok("");
        o.put("Msg", "报名成功");
        return o;
    }

    // ---- lookups -----------------------------------------------------------------------------

    /** The list data.json "education".key as users changed it since the last reset. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> list(Backend b, String key) {
        return (List<JSONObject>) b.state("education").computeIfAbsent(key,
                k -> Collections.synchronizedList(Backend.rows("education", k)));
    }

    /** The user a request names (UserGuid/userGuid), else the one its Authorization token names. */
    static JSONObject user(Req r) {
        String g = r.str("UserGuid");
        return CoreRoutes.user(g != null && !g.isEmpty() ? g : r.token());
    }

    /** A user's name, unit name and head image (under imageKey), as rows about them show. */
    static JSONObject person(String userGuid, String imageKey) {
        JSONObject u = CoreRoutes.user(userGuid), o = new JSONObject(true);
        JSONObject unit = u == null ? null : CoreRoutes.unit(u.getString("UnitGuid"));
        o.put("UserGuid", userGuid);
        o.put("UserName", u == null ? "" : u.getString("UserName"));
        o.put("UnitName", unit == null ? "" : unit.getString("UnitName"));
        o.put(imageKey, u == null ? "" : u.getString("headImage"));
        return o;
    }

    static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject o : rows) if (Objects.equals(o.getString(key), value)) return o;
        return null;
    }

    /** The records of a list that belong to the user (UserGuid). */
    static List<JSONObject> mine(Backend b, String key, JSONObject u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : list(b, key)) if (o.getString("UserGuid").equals(u.getString("UserGuid"))) l.add(o);
        return l;
    }

    static JSONObject course(Backend b, String guid) {
        return find(list(b, "courses"), "CourseGuid", guid);
    }

    /** A course as lists show it (without its video). */
    static JSONObject row(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.remove("videoUrl");
        return o;
    }

    /** Whether the request's UnitPath (if any) holds the unit that made the course. */
    static boolean visible(JSONObject c, Req r) {
        String path = r.str("UnitPath");
        return path == null || path.isEmpty() || path.contains(c.getString("CreateUnit"));
    }

    static JSONObject feeling(Backend b, int id) {
        return find(list(b, "feelings"), "lt_id", String.valueOf(id));
    }

    /** The user's record of a course, made (at 0 hours) if there is none. */
    static JSONObject studyRecord(Backend b, String user, JSONObject c) {
        List<JSONObject> studies = list(b, "studies");
        synchronized (studies) {
            for (JSONObject s : studies) {
                if (s.getString("UserGuid").equals(user) && s.getString("CourseGuid").equals(c.getString("CourseGuid"))) return s;
            }
            JSONObject s = new JSONObject(true);
            s.put("UserGuid", user);
            s.put("CourseGuid", c.getString("CourseGuid"));
            s.put("CourseLearnTime", 0);
            s.put("RecordTime", now());
            s.put("RecordYear", now().substring(0, 4));
            studies.add(s);
            return s;
        }
    }

    static double dayHours(Backend b, String user) {
        double h = 0;
        for (JSONObject l : list(b, "studyLog")) {
            if (l.getString("UserGuid").equals(user) && l.getString("Date").equals(now().substring(0, 10))) h += l.getDoubleValue("Hours");
        }
        return Math.round(h * 100) / 100.0;
    }

    static boolean commented(Backend b, JSONObject u, JSONObject c) {
        return find(mine(b, "courseComments", u), "CourseGuid", c.getString("CourseGuid")) != null;
    }

    /** STANDARD:COMMENT / STANDARD:UNCOMMENT once the course's hours are done, DAYLIMIT at the day's limit, else otherwise. */
    static String standing(Backend b, JSONObject u, JSONObject c, JSONObject s, String otherwise) {
        if (s.getDoubleValue("CourseLearnTime") >= c.getDoubleValue("Period")) {
            return commented(b, u, c) ? "STANDARD:COMMENT" : "STANDARD:UNCOMMENT";
        }
        return dayHours(b, u.getString("UserGuid")) >= DAY_LIMIT ? "DAYLIMIT" : otherwise;
    }

    /** 1 not started, 2 running, 3 ended. */
    static int timeState(String start, String end) {
        String now = now();
        return now.compareTo(start) < 0 ? 1 : now.compareTo(end) > 0 ? 3 : 2;
    }

    /** Whether the user's unit is the unit or below it. */
    static boolean forUser(String unitGuid, JSONObject u) {
        return (CoreRoutes.unitPath(u.getString("UnitGuid")) + "/").contains("/" + unitGuid + "/");
    }

    static JSONObject enrolled(Backend b, JSONObject u, String classId) {
        return find(mine(b, "classStudents", u), "ClassId", classId);
    }

    /** A class as the lists show it (PeiXUn.RowsBean, PeiXunHot). */
    static JSONObject classRow(Backend b, JSONObject k) {
        JSONObject o = new JSONObject(true);
        o.putAll(k);
        JSONObject unit = CoreRoutes.unit(k.getString("UnitGuid"));
        o.put("CreateUnitName", unit == null ? "" : unit.getString("UnitName"));
        int n = 0;
        for (JSONObject e : list(b, "classStudents")) if (e.getString("ClassId").equals(k.getString("Id"))) n++;
        o.put("StdRealCount", n);
        return o;
    }

    /** A training's own fields (Course / CourseInfo.NormalInfo). */
    static JSONObject normal(JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.putAll(t);
        o.remove("BaseInfo");
        o.remove("TeacherInfo");
        o.remove("FileInfo");
        o.remove("CourseIds");
        return o;
    }

    /** The network class nc_id, from "networkClasses" or any list of data.json "period". */
    static JSONObject networkClass(Backend b, int id) {
        List<JSONObject> all = new ArrayList<>(Backend.rows("education", "networkClasses"));
        JSONObject period = Backend.data("period");
        for (String k : period == null ? Collections.<String>emptySet() : period.keySet()) {
            if (period.get(k) instanceof JSONArray) all.addAll(Backend.rows("period", k));
        }
        return find(all, "nc_id", String.valueOf(id));
    }

    /** A network class's courses (CourseListEntity) with the hours the user has done of each. */
    static List<JSONObject> ncCourseRows(Backend b, JSONObject n, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray courses = n.getJSONArray("Courses");
        for (int i = 0; courses != null && i < courses.size(); i++) {
            JSONObject c = course(b, courses.getJSONObject(i).getString("CourseGuid"));
            JSONObject s = u == null ? null : find(mine(b, "studies", u), "CourseGuid", c.getString("CourseGuid"));
            JSONObject o = new JSONObject(true);
            o.put("CourseGuid", c.getString("CourseGuid"));
            o.put("CourseName", c.getString("CourseName"));
            o.put("ImgUrl", c.getString("ImgUrl"));
            o.put("tcur_isMust", courses.getJSONObject(i).getString("tcur_isMust"));
            o.put("Period", c.getDoubleValue("Period"));
            o.put("complete", s == null ? 0 : s.getDoubleValue("CourseLearnTime"));
            o.put("nc_id", n.getIntValue("nc_id"));
            rows.add(o);
        }
        return rows;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
