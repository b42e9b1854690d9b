/*
 * Backend stand-in paths for classes and head-teacher settings (leave-server/headTeacherSetting, task-web subjects):
 * the school's campus, grade and class tree, subjects, teacher-class links, and each class's teachers and students.
 * Data: stubs/backend/data/contacts.json (people in contactPeople, follows in contactFollows).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.ContactsRoutes.byField;
import static backend.ContactsRoutes.str;

final class ClassesRoutes {

    private ClassesRoutes() {
    }

    static void register(BackendStub s) {
        // 老师（按 teacher_id）任课的班级；家长、学生（按 user_id）为孩子或自己所在的班级
        s.route("POST", "leave-server/headTeacherSetting/getTeacherCourse", p -> {
            JsonArray rows = new JsonArray();
            String userId = p.get("userId");
            for (JsonElement e : s.collection("classTeacherCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "teaid").equals(userId)) rows.add(courseRow(s, c));
            }
            for (JsonElement e : s.collection("classStudents")) {
                JsonObject st = e.getAsJsonObject();
                boolean mine = str(st, "userId").equals(userId);
                if (st.has("families") && st.get("families").isJsonArray()) {
                    for (JsonElement f : st.getAsJsonArray("families")) {
                        mine |= str(f.getAsJsonObject(), "userId").equals(userId);
                    }
                }
                if (mine && userId != null) {
                    JsonObject c = new JsonObject();
                    c.add("skbj", st.get("claid"));
                    rows.add(courseRow(s, c));
                }
            }
            return answer(1, "success", rows);
        });
        // 学校的校区、年级、班级
        s.route("POST", "leave-server/headTeacherSetting/getSchAreaList", p ->
                answer(1, "success", Routes.filter(s.collection("classSchools"), renamed(p, "schId", "schid"), "schid")));
        // 校区的学科
        s.route("GET", "task-web/zxjx0100/getSubjectByXqId/{xqId}/{schId}", p ->
                answer(1, "success", Routes.filter(s.collection("classSubjects"), renamed(p, "xqId", "xqhid"), "xqhid", "schId")));
        // 老师关联班级：同一班级同一学科只能一人，班主任只能一人；冲突时回占用人的姓名和电话
        s.route("POST", "leave-server/headTeacherSetting/insertClassTeacher", p -> {
            JsonObject teacher = byField(s.collection("contactPeople"), "loginName", p.get("loginName"));
            JsonObject cls = classOf(s, p.get("classId"));
            if (teacher == null || cls == null || byField(s.collection("classSubjects"), "id", p.get("courseId")) == null) {
                return conflict("信息有误", null);
            }
            for (JsonElement e : s.collection("classTeacherCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "skbj").equals(p.get("classId"))) continue;
                if (str(c, "rkkchid").equals(p.get("courseId"))) return conflict("该学科已由", holder(s, c));
                if ("1".equals(p.get("leaderFlag")) && "1".equals(str(c, "bzr"))) return conflict("班主任已是", holder(s, c));
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("teaid", str(teacher, "teacherId"));
            c.addProperty("rkkchid", Long.parseLong(p.get("courseId")));
            c.addProperty("skbj", Long.parseLong(p.get("classId")));
            c.addProperty("bzr", Integer.parseInt(p.getOrDefault("leaderFlag", "0")));
            c.add("sknj", cls.get("graid"));
            c.addProperty("skrs", Routes.filter(s.collection("classStudents"), renamed(p, "classId", "claid"), "claid").size());
            s.collection("classTeacherCourses").add(c);
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", 1);
            o.add("data", new JsonObject());
            return o;
        });
        // 修改关联：班级、学科、是否班主任
        s.route("POST", "leave-server/headTeacherSetting/updateTeacherCourse", p -> {
            JsonObject c = byField(s.collection("classTeacherCourses"), "id", p.get("ID"));
            if (c == null || classOf(s, p.get("SKBJ")) == null) return answer(0, "记录不存在", null);
            for (JsonElement e : s.collection("classTeacherCourses")) {
                JsonObject other = e.getAsJsonObject();
                if (other == c || !str(other, "skbj").equals(p.get("SKBJ"))) continue;
                JsonObject t = holder(s, other);
                String who = str(t, "name") + str(t, "mobile");
                if (str(other, "rkkchid").equals(p.get("RKKCHID"))) return answer(0, "该学科已由" + who + "任教", null);
                if ("1".equals(p.get("BZR")) && "1".equals(str(other, "bzr"))) return answer(0, "班主任已是" + who, null);
            }
            c.addProperty("rkkchid", Long.parseLong(p.get("RKKCHID")));
            c.addProperty("skbj", Long.parseLong(p.get("SKBJ")));
            c.addProperty("bzr", Integer.parseInt(p.get("BZR")));
            c.add("sknj", classOf(s, p.get("SKBJ")).get("graid"));
            return answer(1, "修改成功", null);
        });
        // 退出班级
        s.route("POST", "leave-server/headTeacherSetting/delTeacherCourse", p -> {
            JsonObject c = byField(s.collection("classTeacherCourses"), "id", p.get("id"));
            if (c == null) return answer(0, "记录不存在", null);
            s.collection("classTeacherCourses").remove(c);
            return answer(1, "退出成功", null);
        });
        // 班级的任课老师和学生（学生带家长），带当前用户是否已关注
        s.route("POST", "leave-server/headTeacherSetting/getStuTeacherList", p -> {
            String userId = p.get("userId");
            JsonArray teachList = new JsonArray();
            for (JsonElement e : s.collection("classTeacherCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "skbj").equals(p.get("classId"))) continue;
                JsonObject row = c.deepCopy();
                JsonObject t = holder(s, c);
                JsonObject subject = byField(s.collection("classSubjects"), "id", str(c, "rkkchid"));
                row.add("teaid", t == null ? JsonNull.INSTANCE : t.get("userId"));
                row.add("teacherName", t == null ? JsonNull.INSTANCE : t.get("name"));
                row.add("teacherMobiel", t == null ? JsonNull.INSTANCE : t.get("mobile"));
                row.add("courseName", subject == null ? JsonNull.INSTANCE : subject.get("kcmc"));
                row.addProperty("collectFlag", t != null && ContactsRoutes.followOf(s, userId, str(t, "userId")) != null ? 1 : 0);
                teachList.add(row);
            }
            JsonArray studentList = new JsonArray();
            for (JsonElement e : s.collection("classStudents")) {
                JsonObject st = e.getAsJsonObject();
                if (!str(st, "claid").equals(p.get("classId"))) continue;
                JsonObject row = new JsonObject();
                row.add("id", st.get("id"));
                row.add("xm", st.get("xm"));
                row.add("claid", st.get("claid"));
                JsonElement families = JsonNull.INSTANCE;
                if (st.has("families") && st.get("families").isJsonArray()) {
                    families = st.get("families").deepCopy();
                    for (JsonElement f : families.getAsJsonArray()) {
                        JsonObject fo = f.getAsJsonObject();
                        fo.addProperty("collectFlag", ContactsRoutes.followOf(s, userId, str(fo, "userId")) != null ? 1 : 0);
                    }
                }
                row.add("userFamilyList", families);
                studentList.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("studentList", studentList);
            d.add("teachList", teachList);
            return answer(1, "success", d);
        });
    }

    /** A teacher-class link with the class, grade, campus and subject names the app shows. */
    private static JsonObject courseRow(BackendStub s, JsonObject c) {
        JsonObject row = c.deepCopy();
        JsonObject cls = classOf(s, str(c, "skbj"));
        JsonObject subject = byField(s.collection("classSubjects"), "id", str(c, "rkkchid"));
        row.add("className", cls == null ? JsonNull.INSTANCE : cls.get("bj"));
        row.add("gradeName", cls == null ? JsonNull.INSTANCE : cls.get("gradeName"));
        row.add("xqmc", cls == null ? JsonNull.INSTANCE : cls.get("xqmc"));
        row.add("courseName", subject == null ? JsonNull.INSTANCE : subject.get("kcmc"));
        return row;
    }

    /** The class with that id, with its grade id, grade name and campus name, or null. */
    private static JsonObject classOf(BackendStub s, String classId) {
        for (JsonElement school : s.collection("classSchools")) {
            for (JsonElement campus : school.getAsJsonObject().getAsJsonArray("jcxx0102List")) {
                for (JsonElement grade : campus.getAsJsonObject().getAsJsonArray("zxxx0200List")) {
                    for (JsonElement cls : grade.getAsJsonObject().getAsJsonArray("zxxx0300List")) {
                        if (str(cls.getAsJsonObject(), "id").equals(classId)) {
                            JsonObject out = cls.getAsJsonObject().deepCopy();
                            out.add("graid", grade.getAsJsonObject().get("id"));
                            out.add("gradeName", grade.getAsJsonObject().get("gradeName"));
                            out.add("xqmc", campus.getAsJsonObject().get("xqmc"));
                            return out;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject holder(BackendStub s, JsonObject course) {
        return byField(s.collection("contactPeople"), "teacherId", str(course, "teaid"));
    }

    private static java.util.Map<String, String> renamed(java.util.Map<String, String> p, String from, String to) {
        java.util.Map<String, String> out = new java.util.HashMap<>(p);
        out.put(to, p.get(from));
        return out;
    }

    /** insertClassTeacher's refusal: returnCode 0 and who holds the place. */
    private static JsonObject conflict(String message, JsonObject holder) {
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        d.add("name", holder == null ? JsonNull.INSTANCE : holder.get("name"));
        d.add("mobile", holder == null ? JsonNull.INSTANCE : holder.get("mobile"));
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 0);
        o.add("data", d);
        return o;
    }

    private static JsonObject answer(int returnCode, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", returnCode);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }
}
