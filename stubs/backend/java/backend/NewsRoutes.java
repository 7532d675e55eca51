// Stand-in for the app's backend: the calls of the news area (columns, lists, detail, likes,
// collections, browses, comments), answered from data.json "news" and what users did since the
// last reset.
//
// data.json "news": "columns" {NodeId, ParentId, Title, ImageUrl (the column's node id, which the
// app sends back as NodeIDS), Sort}; "news" {Id, NodeId, Title, ImageUrl, Source, AddDate,
// LastEditDate (yyyy-MM-ddTHH:mm:ss), Content}.
// What users do, in Backend.state(key), each map's values being the records (JSONObjects):
//   "news.likes"       key userGuid + "/" + newId -> {userGuid, newId (int)}
//   "news.collections" key userGuid + "/" + newId -> {userGuid, newId (int)}
//   "news.comments"    key Id -> {Id (string, unique), NewId (numeric string), userGuid, CommentText,
//                                 CreateTime "yyyy-MM-dd HH:mm:ss"}
//   "news.browses"     key a running number -> {userGuid, newId (int), BrowseTime "yyyy-MM-dd HH:mm:ss"}
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.ashx;
import static backend.Backend.fail;
import static backend.Backend.ok;

public class NewsRoutes {
    public static void register(Backend b) {
        b.on("GetContentListByIds", r -> contentList(b, r));
        b.on("GetNewsDetails", r -> details(b, r));
        b.on("AddBrowse", r -> browse(b, r));
        b.on("ChangeThumb", r -> toggle(b, r, "news.likes", "isThumb", "点赞成功", "取消点赞成功"));
        b.on("ChangeNewsCollection", r -> toggle(b, r, "news.collections", "isCollection", "收藏成功", "取消收藏成功"));
        b.on("AddNewsComment", r -> addComment(b, r));
        b.on("GetNewsCommentList", r -> commentList(b, r));
    }

    /** The columns under the nodes asked for, or else the news in those nodes, newest first. */
    static Object contentList(Backend b, Req r) {
        List<String> nodes = Arrays.asList(String.valueOf(r.str("NodeIDS")).split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Backend.rows("news", "columns")) {
            if (nodes.contains(c.getString("ParentId"))) rows.add(c);
        }
        if (!rows.isEmpty()) {
            rows.sort(Comparator.comparingInt(c -> c.getIntValue("Sort")));
        } else {
            for (JSONObject n : Backend.rows("news", "news")) {
                if (nodes.contains(n.getString("NodeId"))) rows.add(listRow(b, n));
            }
            rows.sort(Comparator.comparing((JSONObject n) -> n.getString("LastEditDate")).reversed());
        }
        return ashx("1", "成功", Backend.page(rows, r));
    }

    static Object details(Backend b, Req r) {
        JSONObject n = news(r.num("id", 0));
        if (n == null) return ashx("0", "新闻不存在", "[]");
        String key = r.str("userGuid") + "/" + n.getIntValue("Id");
        JSONObject o = listRow(b, n);
        o.put("Content", n.getString("Content"));
        o.put("Source", n.getString("Source"));
        o.put("AddDate", n.getString("AddDate"));
        o.put("IsThumb", b.state("news.likes").containsKey(key) ? 1 : 0);
        o.put("IsCollection", b.state("news.collections").containsKey(key) ? 1 : 0);
        return ashx("1", "成功", new JSONObject[]{o});
    }

    static Object browse(Backend b, Req r) {
        JSONObject n = news(r.num("newId", 0));
        if (n == null) return ashx("0", "新闻不存在", "[]");
        Map<String, Object> browses = b.state("news.browses");
        JSONObject o = new JSONObject(true);
        o.put("userGuid", r.str("userGuid"));
        o.put("newId", n.getIntValue("Id"));
        o.put("BrowseTime", now());
        synchronized (browses) {
            browses.put(String.valueOf(browses.size() + 1), o);
        }
        return ashx("1", "成功", "[]");
    }

    /** Likes (isThumb) or collects (isCollection) a news for a user when the flag is 1, else undoes it. */
    static Object toggle(Backend b, Req r, String store, String flag, String on, String off) {
        JSONObject n = news(r.num("newId", 0));
        String user = r.str("userGuid");
        if (n == null || CoreRoutes.user(user) == null) return ashx("0", "操作失败", "[]");
        Map<String, Object> m = b.state(store);
        String key = user + "/" + n.getIntValue("Id");
        boolean set = r.num(flag, 0) == 1;
        if (set == m.containsKey(key)) return ashx("0", "操作失败", "[]");
        if (set) {
            JSONObject o = new JSONObject(true);
            o.put("userGuid", user);
            o.put("newId", n.getIntValue("Id"));
            m.put(key, o);
        } else {
            m.remove(key);
        }
        return ashx("1", set ? on : off, "[]");
    }

    static Object addComment(Backend b, Req r) {
        JSONObject n = news(r.num("newId", 0));
        String user = r.str("userGuid") != null ? r.str("userGuid") : r.token();
        String text = r.str("commentText");
        if (CoreRoutes.user(user) == null) return fail("您还没有登录");
        if (n == null) return fail("新闻不存在");
        if (text == null || text.trim().length() < 5) return fail("评论字符要大于5个哦");
        JSONObject o = new JSONObject(true);
        o.put("Id", UUID.randomUUID().toString());
        o.put("NewId", n.getString("Id"));
        o.put("userGuid", user);
        o.put("CommentText", text);
        o.put("CreateTime", now());
        b.state("news.comments").put(o.getString("Id"), o);
        return ok("");
    }

    /** A news' comments, newest first, with the writer's name, unit and head image. */
    static Object commentList(Backend b, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : comments(b, r.num("newId", 0))) {
            JSONObject u = CoreRoutes.user(c.getString("userGuid"));
            JSONObject unit = u == null ? null : CoreRoutes.unit(u.getString("UnitGuid"));
            JSONObject o = new JSONObject(true);
            o.put("Id", c.getString("Id"));
            o.put("HeadImage", u == null ? "" : u.getString("headImage"));
            o.put("UserName", u == null ? "" : u.getString("UserName"));
            o.put("UnitName", unit == null ? "" : unit.getString("UnitName"));
            o.put("CommentTime", c.getString("CreateTime"));
            o.put("CommentText", c.getString("CommentText"));
            rows.add(0, o);
        }
        return ok(Backend.page(rows, r), rows.size());
    }

    // ---- lookups ---------------------------------------------------------------------------

    static JSONObject news(int id) {
        for (JSONObject n : Backend.rows("news", "news")) if (n.getIntValue("Id") == id) return n;
        return null;
    }

    /** The stored comments on a news, oldest first. */
    static List<JSONObject> comments(Backend b, int newId) {
        List<JSONObject> l = new ArrayList<>();
        Map<String, Object> m = b.state("news.comments");
        synchronized (m) {
            for (Object c : m.values()) {
                if (String.valueOf(newId).equals(((JSONObject) c).getString("NewId"))) l.add((JSONObject) c);
            }
        }
        return l;
    }

    /** A news as the lists show it (NewsListEntity.DataEntity), its counts counted. */
    static JSONObject listRow(Backend b, JSONObject n) {
        int id = n.getIntValue("Id");
        int thumbs = 0;
        Map<String, Object> likes = b.state("news.likes");
        synchronized (likes) {
            for (Object l : likes.values()) if (((JSONObject) l).getIntValue("newId") == id) thumbs++;
        }
        JSONObject o = new JSONObject(true);
        o.put("Id", id);
        o.put("Title", n.getString("Title"));
        o.put("ImageUrl", n.getString("ImageUrl"));
        o.put("LastEditDate", n.getString("LastEditDate"));
        o.put("CommentCount", comments(b, id).size());
        o.put("ThumbCount", thumbs);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
