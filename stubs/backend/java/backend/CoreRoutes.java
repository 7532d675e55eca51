// Stand-in for the app's backend: the calls of the start and account screens (guide pages, captcha,
// log in, register, the unit tree), answered from data.json "core" and the accounts registered
// since the last reset.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class CoreRoutes {
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random RND = new SecureRandom();

    public static void register(Backend b) {
        b.on("GetGuidePage", CoreRoutes::guidePage);
        b.on("GetVerificationCode", r -> captcha(b));
        b.on("Login", r -> login(b, r));
        b.on("Register", r -> register(b, r));
        b.on("GetUnitTreeData", CoreRoutes::unitTree);
    }

    static Object guidePage(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : Backend.rows("core", "guides")) {
            if (r.str("gp_state") == null || g.getIntValue("gp_state") == r.num("gp_state", 0)) rows.add(g);
        }
        rows.sort(Comparator.comparingInt(g -> g.getIntValue("gp_sort")));
        return ok(Backend.page(rows, r), rows.size());
    }

    static Object captcha(Backend b) {
        String id = UUID.randomUUID().toString();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CHARS.charAt(RND.nextInt(CHARS.length())));
        b.state("captcha").put(id, code.toString());
        b.state("core").put("lastCodeId", id);
        return new Resp(200, "image/png", Backend.png(100, 40, 0xf0f0d0, code.toString())).header("CodeID", id);
    }

    static Object login(Backend b, Req r) {
        String code = (String) b.state("captcha").remove(String.valueOf(r.str("codeID")));
        if (code == null || !code.equalsIgnoreCase(r.str("userInputVerifyCode"))) return fail("验证码错误");
        JSONObject u = account(r.str("AccountName"));
        if (u == null || !password(u).equalsIgnoreCase(String.valueOf(r.str("AccountPwd")))) return fail("用户名或密码错误");
        b.state("expired").remove(u.getString("UserGuid"));
        return ok(session(u));
    }

    static Object register(Backend b, Req r) {
        JSONObject role = r.obj("RoleInfo");
        String name = role.getString("AccountName");
        if (account(name) != null) return fail("账号已存在");
        int max = 0;
        for (JSONObject u : users()) max = Math.max(max, u.getIntValue("AccountId"));
        JSONObject u = new JSONObject(true);
        u.putAll(r.obj("UserInfo"));
        u.put("AccountId", max + 1);
        u.put("AccountName", name);
        u.put("AccountPwd", role.getString("accountPwd"));
        u.put("UserGuid", UUID.randomUUID().toString());
        u.put("isTeacher", 0);
        u.put("Tci_id", r.num("tci_id", 1));
        u.put("headImage", "");
        b.state("accounts").put(name, u);
        JSONObject d = session(u);
        d.put("AccountPwd", u.getString("AccountPwd"));
        return ok(d);
    }

    static Object unitTree(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : Backend.rows("core", "units")) {
            if (Objects.equals(u.getString("UnitParentGuid"), r.str("UnitParentGuid"))) rows.add(unitRow(u));
        }
        rows.sort(Comparator.comparingInt(u -> u.getIntValue("orderNum")));
        return rows.isEmpty() ? ok("") : ok(rows);
    }

    // ---- lookups other routes may use --------------------------------------------------------

    /** The seed users and the accounts registered since the last reset. */
    public static List<JSONObject> users() {
        List<JSONObject> l = Backend.rows("core", "users");
        for (Object u : Backend.get().state("accounts").values()) l.add((JSONObject) u);
        return l;
    }

    public static JSONObject user(String userGuid) {
        for (JSONObject u : users()) if (Objects.equals(u.getString("UserGuid"), userGuid)) return u;
        return null;
    }

    public static JSONObject account(String accountName) {
        for (JSONObject u : users()) if (Objects.equals(u.getString("AccountName"), accountName)) return u;
        return null;
    }

    public static JSONObject unit(String unitGuid) {
        for (JSONObject u : Backend.rows("core", "units")) if (Objects.equals(u.getString("UnitGuid"), unitGuid)) return u;
        return null;
    }

    /** "/" + the guids from the top unit down to this one, joined by "/". */
    public static String unitPath(String unitGuid) {
        JSONObject u = unit(unitGuid);
        return u == null ? "" : unitPath(u.getString("UnitParentGuid")) + "/" + unitGuid;
    }

    /** Seed records keep the plain password, registered accounts its MD5. */
    static String password(JSONObject u) {
        return u.containsKey("password") ? Backend.md5(u.getString("password")) : u.getString("AccountPwd");
    }

    /** The LoginEntity fields the app stores after logging in. */
    static JSONObject session(JSONObject u) {
        JSONObject unit = unit(u.getString("UnitGuid"));
        String path = unitPath(u.getString("UnitGuid"));
        JSONObject o = new JSONObject(true);
        o.put("UserGuid", u.getString("UserGuid"));
        o.put("LoginStatus", "1");
        o.put("UnitPath", path);
        o.put("UnitParentGuid", unit == null ? "" : unit.getString("UnitParentGuid"));
        o.put("UnitGuid", u.getString("UnitGuid"));
        o.put("UserName", u.getString("UserName"));
        o.put("headImage", u.getString("headImage"));
        o.put("UnitLevel", path.split("/").length - 1);
        o.put("AccountId", u.getIntValue("AccountId"));
        o.put("UnitName", unit == null ? "" : unit.getString("UnitName"));
        o.put("isTeacher", u.getIntValue("isTeacher"));
        o.put("Tci_id", u.getIntValue("Tci_id"));
        o.put("AccountName", u.getString("AccountName"));
        return o;
    }

    /** A unit as the tree lists it (TreeEntity.DataEntity / DangZuZhiShu), counts computed. */
    static JSONObject unitRow(JSONObject u) {
        String guid = u.getString("UnitGuid");
        String path = unitPath(guid);
        int parent = 0;
        for (JSONObject c : Backend.rows("core", "units")) if (guid.equals(c.getString("UnitParentGuid"))) parent = 1;
        int people = 0;
        for (JSONObject p : users()) if ((unitPath(p.getString("UnitGuid")) + "/").startsWith(path + "/")) people++;
        JSONObject o = new JSONObject(true);
        o.putAll(u);
        o.put("IsParent", parent);
        o.put("IsDel", "0");
        o.put("UnitPath", path);
        o.put("UnitLevel", path.split("/").length - 1);
        o.put("unitPersonNum", people);
        return o;
    }
}
