/*
 * 直播（live-web）的接口：RTC登录、回放地址、进出直播间、点名签到、随堂练习与作答、提问、举手、聊天室状态。
 * 应答为直播接口的 {"returnCode":1,"msg":..,"data":..}，RTC登录为 {"code":0,"data":{..}}。
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(BackendStub s) {
        // RTC登录：按用户和频道发放入会凭证
        s.route("GET", "live-web/ali/api/rtcLogin", p -> {
            JsonObject o = new JsonObject();
            String user = p.get("user");
            String room = p.get("room");
            if (user == null || user.isEmpty() || room == null || room.isEmpty()) {
                o.addProperty("code", 1);
                o.addProperty("message", "user and room are required");
                return o;
            }
            JsonObject data = new JsonObject();
            data.addProperty("appid", "live-app");
            data.addProperty("userid", user);
            data.addProperty("nonce", UUID.randomUUID().toString());
            data.addProperty("timestamp", System.currentTimeMillis() / 1000 + 86400);
            data.addProperty("token", Integer.toHexString((user + "@" + room).hashCode()));
            JsonArray gslb = new JsonArray();
            gslb.add("http://live.example/gslb");
            data.add("gslb", gslb);
            o.addProperty("code", 0);
            o.add("data", data);
            return o;
        });
        // 回放文件
        s.route("POST", "live-web/app/liveCourse/selectUrlByCourseId", p -> {
            JsonArray files = Routes.filter(s.collection("liveReplays"), p, "courseId");
            return files.size() == 0 ? ret(0, "无回放数据", new JsonArray()) : ret(1, "success", files);
        });
        // 进入、离开直播间：在线成员
        s.route("GET", "live-web/app/liveCourse/enterLive", p -> {
            JsonArray members = s.collection("liveMembers");
            if (Routes.filter(members, p, "userId", "liveId").size() == 0) {
                members.add(record(p, "userId", "liveId"));
            }
            return ret(1, "success", null);
        });
        s.route("POST", "live-web/app/liveCourse/leaveLive", p -> {
            remove(s.collection("liveMembers"), p, "userId", "liveId");
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("message", "success");
            return o;
        });
        // 点名签到：同一次点名只记一次
        s.route("POST", "live-web/app/liveUserCall/liveUserCallLogInsert", p -> {
            JsonArray calls = s.collection("liveCallLogs");
            if (Routes.filter(calls, p, "userId", "callId").size() > 0) {
                return ret(0, "已签到", null);
            }
            calls.add(record(p, "userId", "callId"));
            return ret(1, "success", null);
        });
        // 老师正在发布的练习题
        s.route("GET", "live-web/app/liveExercises/answering", p -> {
            for (JsonElement e : Routes.filter(s.collection("liveExercises"), p, "liveId")) {
                if (e.getAsJsonObject().get("answering").getAsBoolean()) {
                    return ret(1, "success", e);
                }
            }
            return ret(0, "当前没有进行中的题目", null);
        });
        // 学生作答：每题只收一次
        s.route("POST", "live-web/app/liveExercises/userAnswer", p -> {
            JsonArray answers = s.collection("liveUserAnswers");
            if (Routes.filter(answers, p, "liveExercisesId", "userId").size() > 0) {
                return ret(0, "您已经提交过答案", null);
            }
            answers.add(record(p, "liveExercisesId", "userId", "answer"));
            return ret(1, "success", null);
        });
        // 练习记录：本直播的题目，带该学生的答案
        s.route("GET", "live-web/app/liveExercises/userAnswerList", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Routes.filter(s.collection("liveExercises"), p, "liveId")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                for (JsonElement a : s.collection("liveUserAnswers")) {
                    JsonObject answer = a.getAsJsonObject();
                    if (answer.get("liveExercisesId").getAsString().equals(item.get("exercisesId").getAsString())
                            && answer.get("userId").getAsString().equals(p.get("userId"))) {
                        item.addProperty("userAnswer", answer.get("answer").getAsString());
                    }
                }
                out.add(item);
            }
            return ret(1, "success", out);
        });
        // 提问
        s.route("POST", "live-web/app/question/addQuestion", p -> {
            String question = p.get("question");
            if (question == null || question.trim().isEmpty()) {
                return ret(0, "问题不能为空", null);
            }
            JsonObject q = record(p, "liveId", "questionUserid", "question");
            q.addProperty("id", s.newId());
            q.addProperty("userName", userName(s, p.get("questionUserid")));
            q.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            q.addProperty("status", 0);
            q.add("answer", new JsonArray());
            s.collection("liveQuestions").add(q);
            return ret(1, "success", null);
        });
        // 全部问题：公开的和自己的
        s.route("GET", "live-web/app/question/queryByLiveIdAndStatus", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Routes.filter(s.collection("liveQuestions"), p, "liveId")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("status").getAsInt() == 1 || q.get("questionUserid").getAsString().equals(p.get("userId"))) {
                    out.add(q);
                }
            }
            return ret(1, "success", out);
        });
        // 我的问题
        s.route("GET", "live-web/app/question/queryByLiveIdAndUserIdAndStatus", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Routes.filter(s.collection("liveQuestions"), p, "liveId")) {
                if (e.getAsJsonObject().get("questionUserid").getAsString().equals(p.get("userId"))) {
                    out.add(e);
                }
            }
            return ret(1, "success", out);
        });
        // 举手、取消举手
        s.route("POST", "live-web/app/raiseHands/raiseHands", p -> {
            JsonArray hands = s.collection("liveHands");
            if (Routes.filter(hands, p, "liveId", "userId").size() == 0) {
                hands.add(record(p, "liveId", "userId"));
            }
            return ret(1, "success", null);
        });
        s.route("POST", "live-web/app/raiseHands/cancelRaiseHands", p -> {
            p.put("userId", p.get("stuId"));
            int removed = remove(s.collection("liveHands"), p, "liveId", "userId");
            return removed == 0 ? ret(0, "未举手", null) : ret(1, "success", null);
        });
        // 聊天室是否禁言
        s.route("GET", "live-web/API/XGForbidden/getChatRoomStatus", p -> {
            JsonElement room = Routes.first(s.collection("liveChatRooms"), p, "liveId");
            return ret(1, "success", room);
        });
    }

    static JsonObject ret(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject record(Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, p.get(key));
        }
        return o;
    }

    private static int remove(JsonArray records, Map<String, String> p, String... keys) {
        int removed = 0;
        for (Iterator<JsonElement> it = records.iterator(); it.hasNext(); ) {
            JsonObject r = it.next().getAsJsonObject();
            boolean match = true;
            for (String key : keys) {
                if (!r.has(key) || !r.get(key).getAsString().equals(p.get(key))) match = false;
            }
            if (match) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static String userName(BackendStub s, String userId) {
        for (JsonElement e : s.collection("liveUsers")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject().get("userName").getAsString();
            }
        }
        return userId;
    }
}
