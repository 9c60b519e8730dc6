// Part of the stand-in for the app's real backend server: the recipient tree of the publish pickers
// (range/listRange.json, range/listHomeWork.json) built from the seed, and the expansion of a picked range
// (RangeDto JSON) into users, which every publishing area (notices, safety, questionnaires, homework) uses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Ranges {
    /** targetType levels of the tree; node id == data.id == the id of that school, grade, class, student or user. */
    static final int SCHOOL = 1, GRADE = 2, CLASS = 3, STUDENT = 4, TEACHER = 5, PARENT = 6;
    private final Store store;

    private Ranges(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Ranges ranges = new Ranges(s.store);
        s.on("range/listRange.json", ranges::listRange);
        s.on("range/listHomeWork.json", ranges::listHomeWork);
    }

    /**
     * type 0 teacher tab: school › grades › their teachers (teachers of no class under the school); type 1 parent
     * tab: school › grades › classes › students › parents. Roots without parentId; with showInstall, users carry
     * whether they have logged in and their phone.
     */
    private Object listRange(Req r) {
        boolean parents = r.num("type", 0) == 1, install = "true".equals(r.str("showInstall"));
        List<Object> nodes = new ArrayList<>();
        if (r.str("parentId") == null) {
            nodes.add(node(r, SCHOOL, store.school.id, store.school.name, null, true, null));
            return nodes;
        }
        long id = Long.parseLong(r.str("parentId"));
        switch (r.num("targetType", 0)) {
            case SCHOOL:
                for (Store.Grade g : store.grades) nodes.add(node(r, GRADE, g.id, g.name, null, true, null));
                if (!parents)
                    for (Store.User u : teachers(SCHOOL, id))
                        if (!teachesAny(u)) nodes.add(user(r, TEACHER, u, null, install));
                break;
            case GRADE:
                if (parents) {
                    for (Store.Clazz c : store.classes)
                        if (c.gradeId == id) nodes.add(node(r, CLASS, c.id, c.alias, null, true, null));
                } else {
                    for (Store.User u : teachers(GRADE, id)) nodes.add(user(r, TEACHER, u, null, install));
                }
                break;
            case CLASS:
                for (Store.Student s : store.studentsOf(id)) nodes.add(node(r, STUDENT, s.id, s.name, s.avatar, true, null));
                break;
            case STUDENT:
                for (long p : store.student(id).parentIds) nodes.add(user(r, PARENT, store.user(p), id, install));
                break;
            default:
                throw new Fail(4000001, "bad targetType");
        }
        return nodes;
    }

    /** Homework: roots are the caller's classes, children their students. */
    private Object listHomeWork(Req r) {
        List<Object> nodes = new ArrayList<>();
        if (r.str("parentId") == null) {
            for (Store.Clazz c : store.classes)
                if (teaches(r.user(), c)) nodes.add(node(r, CLASS, c.id, c.alias, null, true, null));
        } else {
            Store.Clazz c = store.clazz(Long.parseLong(r.str("parentId")));
            if (!teaches(r.user(), c)) throw new Fail(4030001, "not a class of the caller");
            for (Store.Student s : store.studentsOf(c.id)) nodes.add(node(r, STUDENT, s.id, s.name, s.avatar, false, s.id));
        }
        return nodes;
    }

    private Map<String, Object> user(Req r, int type, Store.User u, Long stuId, boolean install) {
        Map<String, Object> node = node(r, type, u.id, u.name, u.avatar, false, stuId);
        if (install) {
            boolean in = false;
            for (Store.Session s : store.sessions.values()) in |= s.user == u;
            node.put("install", in);
            node.put("phone", u.mobile);
        }
        return node;
    }

    private static Map<String, Object> node(Req r, int type, long id, String text, String icon, boolean children, Long stuId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id + "");
        data.put("targetId", id + "");
        data.put("targetType", type + "");
        data.put("stuId", stuId == null ? null : stuId + "");
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", id + "");
        node.put("text", text);
        node.put("icon", r.url(icon));
        node.put("children", children);
        node.put("install", false);
        node.put("phone", null);
        node.put("data", data);
        return node;
    }

    static boolean teaches(Store.User u, Store.Clazz c) {
        return u.classIds.contains(c.id) || c.teaLeaderId == u.id;
    }

    /** All teachers (SCHOOL), or those of a grade's classes or of a class. */
    private List<Store.User> teachers(int level, long id) {
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : store.users) {
            boolean in = u.type == 0 && level == SCHOOL;
            for (Store.Clazz c : store.classes)
                in |= u.type == 0 && teaches(u, c) && (level == CLASS ? c.id == id : level == GRADE && c.gradeId == id);
            if (in) found.add(u);
        }
        return found;
    }

    private boolean teachesAny(Store.User u) {
        for (Store.Clazz c : store.classes) if (teaches(u, c)) return true;
        return false;
    }

    /**
     * The users a range names: each RangeDto {id, type} in the JSON array becomes, for a school, grade or class,
     * its teachers (uType 1) or the parents of its students (uType 0); for a student, its parents; for a user,
     * that user. Without duplicates, in order.
     */
    static Set<Store.User> recipients(Store store, String json, int uType) {
        Set<Store.User> users = new LinkedHashSet<>();
        Ranges ranges = new Ranges(store);
        for (JsonObject item : items(json)) {
            long id = item.get("id").getAsLong();
            int type = item.get("type").getAsInt();
            if (type == TEACHER || type == PARENT) {
                users.add(store.user(id));
            } else if (type == STUDENT) {
                for (long p : store.student(id).parentIds) users.add(store.user(p));
            } else if (uType == 1 && type >= SCHOOL && type <= CLASS) {
                users.addAll(ranges.teachers(type, id));
            } else if (type >= SCHOOL && type <= CLASS) {
                for (Store.Clazz c : store.classes)
                    if (type == SCHOOL || (type == GRADE ? c.gradeId == id : c.id == id))
                        for (Store.Student s : store.studentsOf(c.id))
                            for (long p : s.parentIds) users.add(store.user(p));
            } else {
                throw new Fail(4000001, "bad range type " + type);
            }
        }
        return users;
    }

    /** The classes a range covers: those named, those of a grade or the school, and the class of a student. */
    static Set<Long> classes(Store store, String json) {
        Set<Long> found = new LinkedHashSet<>();
        for (JsonObject item : items(json)) {
            long id = item.get("id").getAsLong();
            int type = item.get("type").getAsInt();
            for (Store.Clazz c : store.classes)
                if (type == SCHOOL || (type == GRADE && c.gradeId == id) || (type == CLASS && c.id == id)) found.add(c.id);
            if (type == STUDENT) found.add(store.student(id).classId);
        }
        return found;
    }

    private static List<JsonObject> items(String json) {
        List<JsonObject> items = new ArrayList<>();
        try {
            JsonArray array = new JsonParser().parse(json == null || json.isEmpty() ? "[]" : json).getAsJsonArray();
            for (JsonElement e : array) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("id") || !item.has("type")) throw new Fail(4000001, "bad range");
                items.add(item);
            }
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail(4000001, "bad range");
        }
        return items;
    }
}
