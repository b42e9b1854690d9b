/*
 * Backend stand-in paths for the learning module's "mine" pages (course-select/api/...): learning records,
 * class and grade study-time rankings, wrong / collected questions and notes (dom), collected courses, points.
 * Records name a video of learnVideos by videoId; what the app shows of a video is read from there.
 * Requests that carry no userId are the signed-in user's (see me()). Data: stubs/backend/data/learn.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LearnRoutes {

    private static final String API = "course-select/api/";

    private LearnRoutes() {
    }

    static void register(BackendStub s) {
        // 学习记录：今日、近一周（1-7 天前）、近一月（8-30 天前），只含该学段的视频
        s.route("GET", API + "ownUSerVideo/getUserVideoRecord2.4", p -> {
            JsonArray today = new JsonArray(), week = new JsonArray(), month = new JsonArray();
            double todayTime = 0;
            for (JsonObject r : mine(s, "learnStudy", p)) {
                JsonObject video = video(s, r.get("videoId").getAsInt());
                // days is a stored days-ago count, so a record stays in the same today, week or
                // month group however much time passes, unlike records that carry a date.
                int days = r.get("days").getAsInt();
                if (days == 0) todayTime += r.get("minutes").getAsDouble();
                if (video == null || !eq(video, "levelId", p.get("levelId"))) continue;
                (days == 0 ? today : days <= 7 ? week : days <= 30 ? month : new JsonArray()).add(video.deepCopy());
            }
            JsonObject d = new JsonObject();
            d.addProperty("todayTime", todayTime);
            d.add("todayList", today);
            d.add("toweekList", week);
            d.add("toMonthList", month);
            return Routes.envelope("datas", d);
        });
        // 删除学习记录：ids 为视频 id，用 "-" 连接
        s.route("GET", API + "ownUSerVideo/deleteUserVideoRecord", p -> {
            List<String> ids = ids(p.get("ids"));
            if (ids.isEmpty()) return fail("请选择要删除的记录");
            removeIf(mine(s, "learnStudy", p), s.collection("learnStudy"), r -> ids.contains(r.get("videoId").getAsString()));
            return Routes.envelope("datas", text("删除成功"));
        });
        // 本班学习时长排行（flag：today / thisWeek / 空为累计）和自己今日、累计的时长（取整分钟）、名次；
        // 没有种下时长的一行（有学习记录的用户）和自己的时长都按学习记录算
        s.route("GET", API + "OwnLearingRecord/getClassRecord", p -> {
            String flag = p.getOrDefault("flag", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.filter(s.collection("learnClassRank"), flagOf(flag), "flag")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                if (!r.has("learingRealTime")) {
                    String user = r.get("userId").getAsString();
                    r.addProperty("learingRealTime", timeOf(s, user, flag));
                    r.addProperty("courseCount", study(s, user, flag).stream().map(x -> x.get("videoId")).distinct().count());
                }
                rows.add(r);
            }
            JsonArray list = sortByTime(rows);
            String me = me(s, p);
            JsonObject d = new JsonObject();
            d.addProperty("learingTime", (long) timeOf(s, me, ""));
            d.addProperty("todayTime", (long) timeOf(s, me, "today"));
            int rank = 0;
            for (int i = 0; i < list.size(); i++) {
                if (eq(list.get(i).getAsJsonObject(), "userId", me)) rank = i + 1;
            }
            d.addProperty("rank", rank);
            d.add("list", list);
            return Routes.envelope("datas", d);
        });
        // 班级学习时长 TOP10
        s.route("GET", API + "OwnLearingRecord/getGradeRecord", p -> {
            JsonArray list = sortByTime(Routes.filter(s.collection("learnGradeRank"), flagOf(p.getOrDefault("flag", "")), "flag"));
            JsonArray top = new JsonArray();
            for (int i = 0; i < Math.min(10, list.size()); i++) top.add(list.get(i));
            return Routes.envelope("datas", top);
        });

        // 错题（domType 2）和笔记（domType 3）：有记录的学科
        s.route("GET", API + "dom/getSubjectErrorNumListByLevelId", p -> Routes.envelope("datas", subjects(doms(s, p, "2", false))));
        s.route("GET", API + "dom/getSubjectNoteNumListByLevelId", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : subjects(doms(s, p, "3", false))) {
                JsonObject subject = e.getAsJsonObject();
                JsonObject video = first(s.collection("learnVideos"), "subjectId", subject.get("id").getAsString());
                subject.add("bgcColor", video.get("bgcColor"));
                subject.add("levelId", video.get("levelId"));
                subject.addProperty("videoCount", Routes.filter(doms(s, p, "3", false), map("subjectId", subject.get("id").getAsString()), "subjectId").size());
                out.add(subject);
            }
            return Routes.envelope("datas", out);
        });
        // 错题 / 笔记列表，可按学科、年级、章、节筛选，分页
        s.route("GET", API + "dom/selectDomInfoNote", p -> Routes.envelope("datas", Routes.page(doms(s, p, p.get("domType"), false), p, "page", "rows")));
        s.route("GET", API + "dom/selectCollectDomInfo", p -> Routes.envelope("datas", Routes.page(doms(s, p, p.get("domType"), true), p, "page", "rows")));
        // 筛选树：年级 → 章 → 节
        s.route("GET", API + "dom/selectDomInfoScreenNote", p -> Routes.envelope("datas", tree(doms(s, p, p.get("domType"), false))));
        s.route("GET", API + "dom/selectCollectDomInfoScreen", p -> Routes.envelope("datas", tree(doms(s, p, p.get("domType"), true))));
        // 删除错题；collectType 2 只取消收藏
        s.route("GET", API + "dom/deleteNewError", p -> {
            JsonObject dom = first(s.collection("learnDoms"), "id", p.get("id"));
            if (dom == null) return fail("题目不存在");
            if ("2".equals(p.get("collectType"))) dom.addProperty("collectType", 0);
            else s.collection("learnDoms").remove(dom);
            return Routes.envelope("datas", text("删除成功"));
        });
        // 删除笔记：id 用 "-" 连接
        s.route("GET", API + "dom/deleteDomInfoPad", p -> {
            List<String> ids = ids(p.get("id"));
            if (ids.isEmpty()) return fail("请选择要删除的笔记");
            removeIf(Routes.filter(s.collection("learnDoms"), p, "domType"), s.collection("learnDoms"), r -> ids.contains(r.get("id").getAsString()));
            return Routes.envelope("datas", JsonNull.INSTANCE);
        });

        // 有收藏的学科：collectType 0 收藏的课程，1 收藏的题目
        s.route("GET", API + "collect/getCollectSubjectList", p ->
                Routes.envelope("datas", subjects("1".equals(p.get("collectType")) ? doms(s, p, "2", true) : collects(s, p))));
        // 某学科收藏的课程
        s.route("GET", API + "collect/getCollectVideoList", p -> {
            JsonObject d = new JsonObject();
            d.add("list", collects(s, p));
            return Routes.envelope("datas", d);
        });
        s.route("GET", API + "collect/getCollectScreen", p -> Routes.envelope("datas", tree(collects(s, p))));
        // 取消收藏：ids 为收藏 id，用 "-" 连接
        s.route("GET", API + "collect/deleteCollect", p -> {
            List<String> ids = ids(p.get("ids"));
            if (ids.isEmpty()) return fail("请选择要取消的收藏");
            removeIf(mine(s, "learnCollects", p), s.collection("learnCollects"), r -> ids.contains(r.get("collectId").getAsString()));
            return Routes.envelope("datas", text("已取消收藏"));
        });

        // 我的积分：总分和明细（新的在前）
        s.route("GET", API + "score/getUserScoreList", p -> {
            List<JsonObject> list = mine(s, "learnScores", p);
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("score", score(s, p));
            d.add("list", newest);
            return Routes.envelope("datas", d);
        });
    }

    /** The user a request is for: its userId, else the signed-in user, else the first user. */
    static String me(BackendStub s, Map<String, String> p) {
        if (p.get("userId") != null && !p.get("userId").isEmpty()) return p.get("userId");
        JsonArray session = s.collection("casSession");
        if (session.size() > 0) return session.get(0).getAsJsonObject().get("userId").getAsString();
        JsonArray users = s.collection("casUsers");
        // With no userId, no session and no users, this answers for a fixed user id, where a real
        // backend would have no signed-in user to answer for.
        return users.size() > 0 ? users.get(0).getAsJsonObject().get("userId").getAsString() : "u1001";
    }

    /** The user's points: the sum of the points records (我的积分, and the score of the profile). */
    static int score(BackendStub s, Map<String, String> p) {
        int score = 0;
        for (JsonObject r : mine(s, "learnScores", p)) score += r.get("score").getAsInt();
        return score;
    }

    /** The user's records of a collection. */
    static List<JsonObject> mine(BackendStub s, String collection, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Routes.filter(s.collection(collection), map("userId", me(s, p)), "userId")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject video(BackendStub s, int id) {
        return first(s.collection("learnVideos"), "id", String.valueOf(id));
    }

    /** A video's fields under a record's own fields, the video's id as videoId. */
    static JsonObject withVideo(BackendStub s, JsonObject record) {
        JsonObject video = video(s, record.get("videoId").getAsInt());
        JsonObject out = video == null ? new JsonObject() : video.deepCopy();
        out.addProperty("videoId", out.has("id") ? out.get("id").getAsString() : record.get("videoId").getAsString());
        for (Map.Entry<String, JsonElement> e : record.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    /** The user's questions or notes of domType (collected ones only when asked), filtered as the request asks. */
    private static JsonArray doms(BackendStub s, Map<String, String> p, String domType, boolean collected) {
        JsonArray all = new JsonArray();
        for (JsonObject r : mine(s, "learnDoms", p)) {
            if (!eq(r, "domType", domType) || (collected && r.get("collectType").getAsInt() != 1)) continue;
            all.add(withVideo(s, r));
        }
        return narrow(all, p);
    }

    /** The user's collected courses, filtered as the request asks. */
    private static JsonArray collects(BackendStub s, Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonObject r : mine(s, "learnCollects", p)) all.add(withVideo(s, r));
        return narrow(all, p);
    }

    /** Records of the request's level, subject, grade, chapter and section (each only when given). */
    private static JsonArray narrow(JsonArray records, Map<String, String> p) {
        Map<String, String> q = new HashMap<>();
        q.put("levelId", p.containsKey("levelId") ? p.get("levelId") : p.get("stuLevelId"));
        q.put("subjectId", p.get("subId"));
        q.put("gradeId", p.get("gradeId"));
        q.put("chapterId", p.get("chapterId"));
        q.put("sectionId", p.get("sectionId"));
        q.values().removeIf(v -> v == null || v.isEmpty());
        return Routes.filter(records, q, "levelId", "subjectId", "gradeId", "chapterId", "sectionId");
    }

    /** The distinct subjects of the records, as {id, subjectName}. */
    private static JsonArray subjects(JsonArray records) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            JsonObject subject = new JsonObject();
            subject.add("id", r.get("subjectId"));
            subject.add("subjectName", r.get("subjectName"));
            out.putIfAbsent(r.get("subjectId").getAsString(), subject);
        }
        JsonArray list = new JsonArray();
        out.values().forEach(list::add);
        return list;
    }

    /** Grades → chapters → sections of the records. */
    private static JsonArray tree(JsonArray records) {
        Map<String, JsonObject> grades = new LinkedHashMap<>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            JsonObject grade = node(grades, r.get("gradeId").getAsString(), "id", r.get("gradeId"), "gradeName", r.get("gradeName"), "chapters");
            JsonObject chapter = child(grade.getAsJsonArray("chapters"), r.get("chapterId"), "chapterName", r.get("chapterName"), "sections");
            child(chapter.getAsJsonArray("sections"), r.get("sectionId"), "sectionName", r.get("sectionName"), null);
        }
        JsonArray out = new JsonArray();
        grades.values().forEach(out::add);
        return out;
    }

    private static JsonObject node(Map<String, JsonObject> nodes, String key, String idKey, JsonElement id, String nameKey, JsonElement name, String children) {
        return nodes.computeIfAbsent(key, k -> {
            JsonObject o = new JsonObject();
            o.add(idKey, id);
            o.add(nameKey, name);
            o.add(children, new JsonArray());
            return o;
        });
    }

    private static JsonObject child(JsonArray siblings, JsonElement id, String nameKey, JsonElement name, String children) {
        for (JsonElement e : siblings) {
            if (e.getAsJsonObject().get("id").equals(id)) return e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.add(nameKey, name);
        if (children != null) o.add(children, new JsonArray());
        siblings.add(o);
        return o;
    }

    /** The user's study records (学习记录) of the period: today, thisWeek (the last 7 days) or "" (all). */
    private static List<JsonObject> study(BackendStub s, String userId, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : mine(s, "learnStudy", map("userId", userId))) {
            int days = r.get("days").getAsInt();
            if (flag.isEmpty() || days == 0 || "thisWeek".equals(flag) && days < 7) out.add(r);
        }
        return out;
    }

    /** The user's learning minutes of the period, from the study records. */
    private static double timeOf(BackendStub s, String userId, String flag) {
        double minutes = 0;
        for (JsonObject r : study(s, userId, flag)) minutes += r.get("minutes").getAsDouble();
        return minutes;
    }

    private static Map<String, String> flagOf(String flag) {
        return map("flag", flag);
    }

    private static JsonArray sortByTime(JsonArray records) {
        List<JsonElement> list = new ArrayList<>();
        records.forEach(list::add);
        list.sort((a, b) -> Double.compare(b.getAsJsonObject().get("learingRealTime").getAsDouble(),
                a.getAsJsonObject().get("learingRealTime").getAsDouble()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static JsonObject first(JsonArray records, String key, String value) {
        JsonElement e = Routes.first(records, map(key, value), key);
        return value == null || e.isJsonNull() ? null : e.getAsJsonObject();
    }

    static Map<String, String> map(String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    static boolean eq(JsonObject record, String key, String value) {
        return value == null || (record.has(key) && !record.get(key).isJsonNull() && record.get(key).getAsString().equals(value));
    }

    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String id : Arrays.asList(joined.split("-"))) if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    private interface Test {
        boolean test(JsonObject record);
    }

    private static void removeIf(Iterable<?> candidates, JsonArray from, Test test) {
        for (Object o : candidates) {
            JsonObject r = o instanceof JsonObject ? (JsonObject) o : ((JsonElement) o).getAsJsonObject();
            if (test.test(r)) from.remove(r);
        }
    }

    /** A LoginBean: one line of text under datas. */
    static JsonObject text(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("datas", text);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", message);
        return o;
    }
}
