/*
 * Backend stand-in paths for contacts and groups (backend-web/mgr, chatCollect, chatGroup, leave-server/chatGroup,
 * class-circle/announcement, backend-web/file/upload): departments and people, follows, groups, chat work hours.
 * Data: stubs/backend/data/contacts.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;

final class ContactsRoutes {

    private ContactsRoutes() {
    }

    static void register(BackendStub s) {
        // 部门通讯录：parentId 为 id 的下级部门，和直属该部门的人（带是否已关注）
        s.route("GET", "backend-web/mgr/departmentPeople/selectAppPeopleList", p -> {
            String schId = p.get("schoolId");
            JsonArray departments = new JsonArray();
            for (JsonElement e : s.collection("contactDepartments")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "parentId").equals(p.get("id")) && str(d, "schId").equals(schId)) {
                    JsonObject out = new JsonObject();
                    out.add("id", d.get("id"));
                    out.add("name", d.get("name"));
                    departments.add(out);
                }
            }
            JsonArray people = new JsonArray();
            for (JsonElement e : s.collection("contactPeople")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "departmentId").equals(p.get("id")) && str(u, "schId").equals(schId)) {
                    JsonObject out = person(u);
                    out.addProperty("isCollect", followOf(s, p.get("userId"), str(u, "userId")) != null ? 1 : 0);
                    people.add(out);
                }
            }
            JsonObject dp = new JsonObject();
            dp.add("department", departments);
            dp.add("peopleAndCollect", people);
            return datas("departmentpeoples", dp);
        });
        // 按姓名搜本校老师
        s.route("GET", "backend-web/mgr/teacher/seachTeacher", p -> {
            String name = p.get("name");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.collection("contactPeople")) {
                JsonObject u = e.getAsJsonObject();
                if ("T".equals(str(u, "userType")) && str(u, "schId").equals(p.get("idSchool"))
                        && name != null && !name.isEmpty() && str(u, "name").contains(name)) {
                    JsonObject out = person(u);
                    JsonObject d = byField(s.collection("contactDepartments"), "id", str(u, "departmentId"));
                    out.add("departmentName", d == null ? JsonNull.INSTANCE : d.get("name"));
                    out.addProperty("isCollect", followOf(s, p.get("userId"), str(u, "userId")) != null ? 1 : 0);
                    found.add(out);
                }
            }
            return datas("departmentpeoples", found);
        });
        // 我的关注：群、家长、老师、学生
        s.route("GET", "backend-web/chatCollect/list", p -> {
            JsonArray groups = new JsonArray(), familys = new JsonArray(), teachers = new JsonArray(), students = new JsonArray();
            for (JsonElement e : s.collection("contactFollows")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "userId").equals(p.get("userId"))) continue;
                if ("2".equals(str(f, "collectType"))) {
                    JsonObject g = byField(s.collection("contactGroups"), "id", str(f, "groupId"));
                    if (g != null) groups.add(groupRow(g));
                    continue;
                }
                JsonObject u = byField(s.collection("contactPeople"), "userId", str(f, "collectUserId"));
                if (u == null) continue;
                JsonObject out = person(u);
                out.remove("userId");
                out.add("collectUserId", u.get("userId"));
                String type = str(u, "userType");
                if ("P".equals(type)) {
                    if (f.has("collectFamilyName") && !f.get("collectFamilyName").isJsonNull()) {
                        out.add("name", f.get("collectFamilyName"));
                    }
                    familys.add(out);
                } else if ("S".equals(type)) {
                    students.add(out);
                } else {
                    teachers.add(out);
                }
            }
            JsonObject collect = new JsonObject();
            collect.add("groups", groups);
            collect.add("familys", familys);
            collect.add("teachers", teachers);
            collect.add("students", students);
            return datas("chatCollect", collect);
        });
        s.route("POST", "backend-web/chatCollect/isCollect", p -> {
            JsonObject d = new JsonObject();
            d.addProperty("isisCollect", followOf(s, p.get("userId"), p.get("collectUserId")) != null ? 1 : 0);
            return datas(d);
        });
        // 关注：collectType 2 为群（groupId），其余为人（collectUserId），已关注的不再重复
        s.route("POST", "backend-web/chatCollect/insert", p -> {
            boolean group = "2".equals(p.get("collectType"));
            String userId = p.get("userId");
            if (userId == null || (group ? p.get("groupId") == null : p.get("collectUserId") == null)) {
                return code(0, "参数错误");
            }
            if ((group ? groupFollowOf(s, userId, p.get("groupId")) : followOf(s, userId, p.get("collectUserId"))) != null) {
                return code(0, "已关注");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("collectType", Integer.parseInt(p.get("collectType")));
            f.addProperty("groupId", Integer.parseInt(p.getOrDefault("groupId", "-1")));
            if (!group) f.addProperty("collectUserId", p.get("collectUserId"));
            if (p.get("collectFamilyName") != null) f.addProperty("collectFamilyName", p.get("collectFamilyName"));
            if (p.get("studentId") != null) f.addProperty("studentId", p.get("studentId"));
            s.collection("contactFollows").add(f);
            return code(1, "关注成功");
        });
        // 取消关注：type 2 按 groupId，其余按 collectUserId；没关注过的答 0
        s.route("POST", "backend-web/chatCollect/delete", p -> {
            JsonObject f = "2".equals(p.get("type")) ? groupFollowOf(s, p.get("userId"), p.get("groupId"))
                    : followOf(s, p.get("userId"), p.get("collectUserId"));
            if (f == null) return code(0, "未关注");
            s.collection("contactFollows").remove(f);
            return code(1, "取消关注成功");
        });
        // 用户所在的群（家长按孩子 stuId 也能看到孩子的群），分页
        s.route("GET", "backend-web/chatGroup/pageList", p -> {
            String stuUser = studentUserId(s, p.get("stuId"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.collection("contactGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "schId").equals(p.get("schId"))
                        && (hasMember(g, p.get("userId")) || (stuUser != null && hasMember(g, stuUser)))) {
                    rows.add(groupRow(g));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", rows.size());
            o.add("rows", Routes.page(rows, p, "page", "rows"));
            return o;
        });
        s.route("GET", "leave-server/chatGroup/getStuGroup", p -> {
            String stuUser = studentUserId(s, p.get("stuId"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.collection("contactGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (stuUser != null && hasMember(g, stuUser) && str(g, "schId").equals(p.get("schId"))) rows.add(groupRow(g));
            }
            JsonObject o = new JsonObject();
            o.add("rows", rows);
            return o;
        });
        // 群详情：idChatGroup 可以是会话 id 或群的数字 id
        s.route("GET", "backend-web/chatGroup/getById", p -> {
            JsonObject g = group(s, p.get("idChatGroup"));
            if (g == null) return datas(JsonNull.INSTANCE);
            JsonObject group = groupRow(g);
            for (String key : new String[]{"workStartTime", "workEndTime", "workDays"}) {
                group.add(key, g.has(key) ? g.get(key) : JsonNull.INSTANCE);
            }
            JsonArray members = new JsonArray();
            int i = 1;
            for (JsonElement m : g.getAsJsonArray("members")) {
                JsonObject u = byField(s.collection("contactPeople"), "userId", m.getAsString());
                if (u == null) continue;
                JsonObject out = new JsonObject();
                out.addProperty("id", i++);
                out.add("userId", u.get("userId"));
                out.add("name", u.get("name"));
                out.add("headUrl", u.get("headUrl"));
                members.add(out);
            }
            JsonObject d = new JsonObject();
            d.add("group", group);
            d.add("members", members);
            return datas(d);
        });
        // 改群名、群头像（空的字段不改）
        s.route("POST", "backend-web/chatGroup/updateGroup", p -> {
            JsonObject g = group(s, p.get("groupId"));
            if (g == null || !str(g, "id").equals(p.get("id"))) return code(0, "群不存在");
            if (p.get("nameGroup") != null && p.get("nameGroup").trim().isEmpty()) return code(0, "群名称不能为空");
            for (String key : new String[]{"nameGroup", "headUrl", "profile", "subTitle"}) {
                if (p.get(key) != null) g.addProperty(key, p.get(key));
            }
            return code(1, "修改成功");
        });
        // 老师的聊天工作时间，没设过时各项为 null
        s.route("GET", "backend-web/chatGroup/getChatTime", p -> {
            JsonObject t = byField(s.collection("contactChatTimes"), "userId", p.get("userId"));
            JsonObject chatTime = new JsonObject();
            for (String key : new String[]{"startTime", "endTime", "workDays"}) {
                chatTime.add(key, t != null && t.has(key) ? t.get(key) : JsonNull.INSTANCE);
            }
            return datas("chatTime", chatTime);
        });
        s.route("POST", "backend-web/chatGroup/setChatGroupTime", p -> {
            if (p.get("userId") == null || p.get("startTime") == null || p.get("endTime") == null) return code(0, "参数错误");
            JsonObject t = byField(s.collection("contactChatTimes"), "userId", p.get("userId"));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("userId", p.get("userId"));
                s.collection("contactChatTimes").add(t);
            }
            for (String key : new String[]{"startTime", "endTime", "workDays", "schId"}) {
                if (p.get(key) != null) t.addProperty(key, p.get(key));
            }
            return code(1, "设置成功");
        });
        // 群通知：未读条数和第一条未读的 id
        s.route("GET", "class-circle/announcement/countNoReadNum", p -> {
            JsonArray notices = p.get("groupId") == null ? new JsonArray() : Routes.filter(s.collection("contactAnnouncements"), p, "groupId");
            int noRead = notices.size();
            JsonElement firstId = noRead == 0 ? JsonNull.INSTANCE : notices.get(0).getAsJsonObject().get("id");
            JsonObject d = new JsonObject();
            d.addProperty("noRead", noRead);
            d.add("announcement_id", firstId);
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", 1);
            o.add("data", d);
            return o;
        });
        // 是否为群所属班级的班主任："1" 是
        s.route("GET", "class-circle/announcement/getTeaType", p -> {
            JsonObject g = group(s, p.get("groupId"));
            JsonObject u = byField(s.collection("contactPeople"), "userId", p.get("userId"));
            boolean head = false;
            if (g != null && g.has("classId") && u != null && u.has("teacherId")) {
                for (JsonElement e : s.collection("classTeacherCourses")) {
                    JsonObject c = e.getAsJsonObject();
                    head |= str(c, "skbj").equals(str(g, "classId")) && str(c, "teaid").equals(str(u, "teacherId"))
                            && "1".equals(str(c, "bzr"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", 1);
            o.addProperty("data", head ? "1" : "0");
            return o;
        });
        // 上传文件：存下表单里的文件（名字和字节），回一个取回它的地址（BackendStub 从 uploads 送回）
        s.route("POST", "backend-web/file/upload", p -> {
            if (p.get("file.filename") == null) return code(0, "没有文件");
            JsonObject upload = new JsonObject();
            upload.addProperty("path", "/static/uploads/" + s.newId() + "/" + p.get("file.filename"));
            upload.addProperty("bytes", p.get("file"));
            s.collection("uploads").add(upload);
            JsonObject d = new JsonObject();
            d.addProperty("url", "http://www.school-portal.example" + str(upload, "path"));
            return datas(d);
        });
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject byField(JsonArray records, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : records) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"userId", "name", "mobile", "headUrl"}) {
            out.add(key, u.has(key) ? u.get(key) : JsonNull.INSTANCE);
        }
        return out;
    }

    private static JsonObject groupRow(JsonObject g) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "groupId", "nameGroup", "headUrl"}) {
            out.add(key, g.has(key) ? g.get(key) : JsonNull.INSTANCE);
        }
        return out;
    }

    private static JsonObject group(BackendStub s, String id) {
        JsonObject g = byField(s.collection("contactGroups"), "groupId", id);
        return g != null ? g : byField(s.collection("contactGroups"), "id", id);
    }

    private static boolean hasMember(JsonObject g, String userId) {
        return userId != null && g.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    private static String studentUserId(BackendStub s, String stuId) {
        JsonObject u = byField(s.collection("contactPeople"), "studentId", stuId);
        return u == null ? null : str(u, "userId");
    }

    /** The follow of a person (collectType 0 or 1), or null. */
    static JsonObject followOf(BackendStub s, String userId, String collectUserId) {
        for (JsonElement e : s.collection("contactFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (userId != null && str(f, "userId").equals(userId) && !"2".equals(str(f, "collectType"))
                    && str(f, "collectUserId").equals(collectUserId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject groupFollowOf(BackendStub s, String userId, String groupId) {
        for (Iterator<JsonElement> it = s.collection("contactFollows").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (userId != null && str(f, "userId").equals(userId) && "2".equals(str(f, "collectType"))
                    && str(f, "groupId").equals(groupId)) {
                return f;
            }
        }
        return null;
    }

    /** {code, message} as DeleteFocusBean and SetGroupNameBean read it. */
    static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject datas(JsonElement value) {
        JsonObject o = code(1, "success");
        o.add("datas", value);
        return o;
    }

    private static JsonObject datas(String field, JsonElement value) {
        JsonObject d = new JsonObject();
        d.add(field, value);
        return datas(d);
    }
}
