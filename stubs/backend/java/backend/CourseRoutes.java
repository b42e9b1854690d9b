/*
 * Backend stand-in paths for the learning module's courses (course-select/api/..., member-server/api/member/isMember):
 * subject home with chapter / section filter, video detail with related courses, collect, VOD play auth, click and
 * learn-time counting (a finished video earns points once), the user's learning info and the comments with their
 * banned-word check. Data: stubs/backend/data/learn.json (learnVideos, learnCollects, learnStudy, learnScores,
 * learnComments, learnBannedWords, learnMembers).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseRoutes {

    private static final String API = "course-select/api/";

    private CourseRoutes() {
    }

    static void register(BackendStub s) {
        // 学科首页：该学段、学科（和年级）的视频，章 → 节导航
        s.route("GET", API + "subject/getSubjectHome", p -> {
            JsonArray videos = videos(s, p);
            Map<String, JsonObject> chapters = new LinkedHashMap<>();
            for (JsonElement e : videos) {
                JsonObject v = e.getAsJsonObject();
                JsonObject chapter = chapters.computeIfAbsent(v.get("chapterId").getAsString(), k -> {
                    JsonObject c = new JsonObject();
                    c.add("id", v.get("chapterId"));
                    c.add("chapterName", v.get("chapterName"));
                    c.add("sectionList", new JsonArray());
                    return c;
                });
                JsonArray sections = chapter.getAsJsonArray("sectionList");
                boolean known = false;
                for (JsonElement x : sections) known |= x.getAsJsonObject().get("id").equals(v.get("sectionId"));
                if (!known) {
                    JsonObject section = new JsonObject();
                    section.add("id", v.get("sectionId"));
                    section.add("sectionName", v.get("sectionName"));
                    sections.add(section);
                }
            }
            JsonArray nav = new JsonArray();
            chapters.values().forEach(nav::add);
            JsonObject d = new JsonObject();
            d.add("rightVideoList", videos);
            d.add("navList", nav);
            return Routes.envelope("datas", d);
        });
        // 某章的视频（按章一组）
        s.route("GET", API + "subject/getChapterVideoList", p -> {
            JsonArray videos = Routes.filter(s.collection("learnVideos"), p, "chapterId");
            JsonArray out = new JsonArray();
            if (videos.size() > 0) {
                JsonObject chapter = new JsonObject();
                chapter.add("id", videos.get(0).getAsJsonObject().get("chapterId"));
                chapter.add("chapterName", videos.get(0).getAsJsonObject().get("chapterName"));
                chapter.add("videoModelList", videos);
                out.add(chapter);
            }
            return Routes.envelope("datas", out);
        });
        s.route("GET", API + "subject/getSectionVideoList", p -> Routes.envelope("datas", Routes.filter(s.collection("learnVideos"), p, "sectionId")));

        // 视频详情：是否收藏、同学科同学段的其他课程
        s.route("GET", API + "video/getVideoDetail", p -> {
            JsonObject video = LearnRoutes.first(s.collection("learnVideos"), "id", p.get("videoId"));
            JsonObject d = new JsonObject();
            d.add("detail", video == null ? JsonNull.INSTANCE : video);
            d.addProperty("isCollect", video != null && collect(s, p, video.get("id").getAsString()) != null ? 1 : 0);
            JsonArray about = new JsonArray();
            if (video != null) {
                for (JsonElement e : Routes.filter(s.collection("learnVideos"), LearnRoutes.map("subjectId", video.get("subjectId").getAsString()), "subjectId")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v != video && v.get("levelId").equals(video.get("levelId")) && about.size() < 4) about.add(v);
                }
            }
            d.add("aboutList", about);
            return Routes.envelope("datas", d);
        });
        // 收藏 / 取消收藏
        s.route("POST", API + "collect/videoCollect", p -> {
            if (LearnRoutes.first(s.collection("learnVideos"), "id", p.get("videoId")) == null) return LearnRoutes.fail("课程不存在");
            JsonObject found = collect(s, p, p.get("videoId"));
            boolean collect = "1".equals(p.get("isCollect"));
            if (collect && found == null) {
                JsonObject c = new JsonObject();
                c.addProperty("collectId", s.newId());
                c.addProperty("userId", LearnRoutes.me(s, p));
                c.addProperty("videoId", Integer.parseInt(p.get("videoId")));
                s.collection("learnCollects").add(c);
            } else if (!collect && found != null) {
                s.collection("learnCollects").remove(found);
            }
            JsonObject d = new JsonObject();
            d.addProperty("collectType", collect ? 1 : 0);
            return Routes.envelope("datas", d);
        });
        // 点播视频的播放凭证；没有这个视频时凭证为空
        s.route("GET", API + "download/uploadFilePlayAuth", p -> {
            JsonObject d = new JsonObject();
            if (LearnRoutes.first(s.collection("learnVideos"), "videAlipayVideoId", p.get("videoId")) != null) {
                // The play auth is only a string made of the video id and a fresh id, where a real
                // VOD backend hands out a credential from its video service, so this one can only
                // stand in for it in the app.
                d.addProperty("playAuth", "auth-" + p.get("videoId") + "-" + s.newId());
            }
            return Routes.envelope("datas", d);
        });
        s.route("GET", "member-server/api/member/isMember", p -> Routes.envelope("datas", new JsonPrimitive(member(s, p))));
        // 点击量 +1；播放时长累计
        s.route("GET", API + "video/addClickCount", p -> {
            JsonObject video = LearnRoutes.first(s.collection("learnVideos"), "id", p.get("videoId"));
            if (video == null) return LearnRoutes.fail("课程不存在");
            video.addProperty("clickCount", video.get("clickCount").getAsInt() + 1);
            return Routes.envelope("datas", JsonNull.INSTANCE);
        });
        s.route("POST", API + "video/addVideoPlayTime", p -> {
            JsonObject video = LearnRoutes.first(s.collection("learnVideos"), "id", p.get("videoId"));
            if (video == null) return LearnRoutes.fail("课程不存在");
            int played = video.has("playTime") ? video.get("playTime").getAsInt() : 0;
            video.addProperty("playTime", played + Integer.parseInt(p.get("videoPlayTime")));
            return Routes.envelope("datas", JsonNull.INSTANCE);
        });
        // 学习时长（秒）记到今天的学习记录；看完一个视频第一次得 2 分
        s.route("POST", API + "ownUSerVideo/insertLearnTime", p -> {
            JsonObject video = LearnRoutes.first(s.collection("learnVideos"), "id", p.get("videoId"));
            if (video == null) return LearnRoutes.fail("课程不存在");
            String me = LearnRoutes.me(s, p);
            JsonObject today = null;
            for (JsonObject r : LearnRoutes.mine(s, "learnStudy", p)) {
                // Records carry a days-ago count (0 for today) instead of a date, so the record
                // counted as today stays as seeded or as written here and never moves on with the
                // clock, whereas a backend that keeps dates starts a new record each day.
                if (LearnRoutes.eq(r, "videoId", p.get("videoId")) && r.get("days").getAsInt() == 0) today = r;
            }
            if (today == null) {
                today = new JsonObject();
                today.addProperty("userId", me);
                today.addProperty("videoId", video.get("id").getAsInt());
                today.addProperty("days", 0);
                today.addProperty("minutes", 0);
                s.collection("learnStudy").add(today);
            }
            today.addProperty("minutes", today.get("minutes").getAsDouble() + Integer.parseInt(p.get("finishTime")) / 60.0);
            String content = "完成课程学习《" + video.get("videoTitle").getAsString() + "》";
            boolean earned = false;
            for (JsonObject r : LearnRoutes.mine(s, "learnScores", p)) earned |= LearnRoutes.eq(r, "content", content);
            if ("1".equals(p.get("isComplete")) && !earned) {
                JsonObject score = new JsonObject();
                score.addProperty("userId", me);
                score.addProperty("content", content);
                score.addProperty("score", 2);
                score.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                s.collection("learnScores").add(score);
            }
            return Routes.envelope("datas", JsonNull.INSTANCE);
        });
        // 学习模块的用户信息：会员、总积分
        s.route("GET", API + "user/getUserInfo", p -> {
            String me = LearnRoutes.me(s, p);
            JsonObject user = LearnRoutes.first(s.collection("casUsers"), "userId", me);
            JsonObject d = new JsonObject();
            d.addProperty("userId", me);
            d.add("userName", user == null ? JsonNull.INSTANCE : user.get("userName"));
            d.addProperty("member", member(s, p));
            d.addProperty("score", LearnRoutes.score(s, p));
            return Routes.envelope("datas", d);
        });

        // 评论：好评度、条数、自己是否评过，新的在前分页
        s.route("GET", API + "comment/getCommentList", p -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : Routes.filter(s.collection("learnComments"), p, "videoId")) all.add(e.getAsJsonObject());
            all.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray sorted = new JsonArray();
            all.forEach(sorted::add);
            double sum = 0;
            JsonObject mine = null;
            for (JsonObject c : all) {
                sum += c.get("commentsLevel").getAsDouble();
                if (LearnRoutes.eq(c, "userId", LearnRoutes.me(s, p))) mine = c;
            }
            JsonObject d = new JsonObject();
            d.addProperty("isComment", mine != null);
            d.addProperty("levelCount", mine == null ? 0 : mine.get("commentsLevel").getAsFloat());
            d.addProperty("commentCount", all.size());
            d.addProperty("rating", all.isEmpty() ? 0 : sum / all.size());
            d.add("commentList", Routes.page(sorted, p, "page", "rows"));
            return Routes.envelope("datas", d);
        });
        // 发表评论：要评分；含敏感词时不保存，回提示文字；成功回空
        s.route("POST", API + "comment/addComment", p -> {
            String content = p.getOrDefault("content", "").trim();
            int rating = Integer.parseInt(p.getOrDefault("rating", "0"));
            if (rating < 1 || rating > 5) return LearnRoutes.fail("请先给课程评分");
            if (content.isEmpty()) return LearnRoutes.fail("请输入评论内容");
            for (JsonElement e : s.collection("learnBannedWords")) {
                String word = e.getAsJsonObject().get("word").getAsString();
                if (content.contains(word)) {
                    return Routes.envelope("datas", new JsonPrimitive("您的评论含有敏感词“<font color='#EF563B'>" + word + "</font>”，请修改后再发表"));
                }
            }
            String me = LearnRoutes.me(s, p);
            JsonObject user = LearnRoutes.first(s.collection("casUsers"), "userId", me);
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("videoId", Integer.parseInt(p.get("videoId")));
            c.addProperty("userId", me);
            c.add("userName", user == null ? new JsonPrimitive(me) : user.get("userName"));
            c.add("headUrl", JsonNull.INSTANCE);
            c.addProperty("commentsLevel", rating);
            c.addProperty("commentsContent", content);
            c.addProperty("createTime", System.currentTimeMillis());
            s.collection("learnComments").add(c);
            return Routes.envelope("datas", new JsonPrimitive(""));
        });
    }

    /** Videos of the request's level and subject, and grade when given. */
    private static JsonArray videos(BackendStub s, Map<String, String> p) {
        Map<String, String> q = LearnRoutes.map("levelId", p.get("levelId"));
        q.put("subjectId", p.get("subId"));
        if (p.get("gradeId") != null && !p.get("gradeId").isEmpty()) q.put("gradeId", p.get("gradeId"));
        return Routes.filter(s.collection("learnVideos"), q, "levelId", "subjectId", "gradeId");
    }

    private static JsonObject collect(BackendStub s, Map<String, String> p, String videoId) {
        for (JsonObject c : LearnRoutes.mine(s, "learnCollects", p)) {
            if (LearnRoutes.eq(c, "videoId", videoId)) return c;
        }
        return null;
    }

    private static boolean member(BackendStub s, Map<String, String> p) {
        JsonObject m = LearnRoutes.first(s.collection("learnMembers"), "userId", LearnRoutes.me(s, p));
        return m != null && m.get("member").getAsBoolean();
    }
}
