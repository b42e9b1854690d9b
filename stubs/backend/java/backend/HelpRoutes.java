/*
 * Backend stand-in paths for the help centre and feedback (news-web/question, news-web/feedback): the FAQ list,
 * submitting feedback (stored with the time it came in) and the user's feedback history, newest first, paged.
 * Data: stubs/backend/data/help.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class HelpRoutes {

    private HelpRoutes() {
    }

    static void register(BackendStub s) {
        // 常见问题
        s.route("GET", "news-web/question/selectAppQuestionList", p -> {
            JsonObject o = new JsonObject();
            o.add("data", s.collection("helpFaqs"));
            return o;
        });
        // 提交反馈：内容和用户必填
        s.route("POST", "news-web/feedback/addTFeedback", p -> {
            JsonObject o = new JsonObject();
            if (p.get("content") == null || p.get("content").trim().isEmpty() || p.get("userId") == null || p.get("userId").isEmpty()) {
                o.addProperty("code", 0);
                o.addProperty("msg", "反馈内容不能为空");
                return o;
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            for (String key : new String[]{"userId", "schId", "feedbackType", "eqtNum", "title", "content", "imgList"}) {
                f.addProperty(key, p.getOrDefault(key, ""));
            }
            f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.collection("helpFeedbacks").add(f);
            o.addProperty("code", 1);
            o.addProperty("msg", "提交成功");
            return o;
        });
        // 反馈历史：该用户的，新的在前，page 从 1 起，每页 rows 条
        s.route("GET", "news-web/feedback/selectTFeedbackAll", p -> {
            JsonArray mine = new JsonArray();
            JsonArray all = Routes.filter(s.collection("helpFeedbacks"), p, "userId");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (p.get("userId") != null) mine.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", mine.size());
            o.add("rows", Routes.page(mine, p, "page", "rows"));
            return o;
        });
    }
}
