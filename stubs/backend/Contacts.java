// Part of the stand-in for the app's real backend server: the address book (UserApi/IndexApi): friends, the school's
// teachers, parents by grade, class and student, the caller's groups (kept by Groups), contact cards with each
// viewer's remarks, and the chat-id lookup the app's contact cache uses.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Contacts {
    static final Map<String, String> ROLES = new HashMap<>();

    static {
        String[][] names = {{"0", "家长"}, {"1", "教师"}, {"2", "班主任"}, {"3", "年级组长"}, {"4", "校管理员"},
                {"10", "区教育局"}, {"11", "市教育局"}};
        for (String[] n : names) ROLES.put(n[0], n[1]);
    }

    private final Store store;
    private final Groups groups;
    /** Friendships, each kept as "<smaller id>-<larger id>". */
    private final Set<String> friends = new HashSet<>();
    /** Viewer id -> (user id -> remark). */
    private final Map<Long, Map<Long, String>> remarks = new HashMap<>();

    private Contacts(Store store, Groups groups) {
        this.store = store;
        this.groups = groups;
    }

    static void routes(Server s) {
        Contacts c = new Contacts(s.store, Groups.routes(s));
        s.on("user/contactList/list.json", c::list);
        s.on("user/contactList/getUserByLoginNoWithGroup.json", c::userInfo);
        s.on("user/contactList/getUserByLoginNo.json", c::userInfo);
        s.on("user/contactList/personalCard.json", r -> c.cards(r, c.one(c.store.user(r.lng("targetUid")))));
        s.on("user/contactList/parpersonalCard.json", c::parentCards);
        s.on("user/contactList/personalLoginNo.json", r -> c.cards(r, c.one(c.byHid(r.str("loginNo")))));
        s.on("user/contactList/updateUserRemark.json", c::remark);
        s.on("releation/addFriendHid.json", c::addFriend);
        s.on("releation/removeFriends.json", c::removeFriend);
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private List<Store.User> one(Store.User u) {
        List<Store.User> list = new ArrayList<>();
        list.add(u);
        return list;
    }

    /** The user with this chat id, else with this loginNo (a teacher first). */
    private Store.User byHid(String key) {
        for (Store.User u : store.users) if (u.hid().equals(key)) return u;
        Store.User found = null;
        for (Store.User u : store.byLoginNo(key)) if (found == null || u.type < found.type) found = u;
        if (found == null) throw new Fail(4040001, "unknown chat id " + key);
        return found;
    }

    /** The names of the user's roles, joined by separator (a parent's when none is kept). */
    static String rolesName(Store.User u, String separator) {
        StringBuilder s = new StringBuilder();
        for (String role : (u.roleType == null || u.roleType.isEmpty() ? "0" : u.roleType).split(",")) {
            if (s.length() > 0) s.append(separator);
            s.append(ROLES.containsKey(role.trim()) ? ROLES.get(role.trim()) : role.trim());
        }
        return s.toString();
    }

    private Map<String, Object> person(Req r, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("name", u.name);
        m.put("avatar", r.url(u.avatar));
        m.put("rolesName", rolesName(u, ","));
        m.put("loginNo", u.loginNo);
        m.put("hid", u.hid());
        return m;
    }

    /** Teachers see every class of the school, parents their children's classes. */
    private Object list(Req r) {
        Store.User me = r.user();
        List<Object> relation = new ArrayList<>(), teachers = new ArrayList<>(), grades = new ArrayList<>(), mine = new ArrayList<>();
        for (Store.User u : store.users) {
            if (u.id != me.id && friends.contains(pair(me.id, u.id))) relation.add(person(r, u));
            if (u.id != me.id && u.type == 0) teachers.add(person(r, u));
        }
        Set<Long> visible = new HashSet<>();
        for (Store.Student s : store.children(me)) visible.add(s.classId);
        for (Store.Grade g : store.grades) {
            List<Object> classes = new ArrayList<>();
            for (Store.Clazz c : store.classes) {
                if (c.gradeId != g.id || (me.type != 0 && !visible.contains(c.id))) continue;
                List<Object> students = new ArrayList<>(), parents = new ArrayList<>();
                for (Store.Student s : store.studentsOf(c.id)) {
                    List<Object> uparents = new ArrayList<>();
                    for (long pid : s.parentIds) {
                        uparents.add(person(r, store.user(pid)));
                        parents.add(person(r, store.user(pid)));
                    }
                    Map<String, Object> student = new LinkedHashMap<>();
                    student.put("id", String.valueOf(s.id));
                    student.put("name", s.name);
                    student.put("avatar", r.url(s.avatar));
                    student.put("uparents", uparents);
                    students.add(student);
                }
                Map<String, Object> clazz = new LinkedHashMap<>();
                clazz.put("alias", c.alias);
                clazz.put("parents", parents);
                clazz.put("students", students);
                classes.add(clazz);
            }
            if (classes.isEmpty()) continue;
            Map<String, Object> grade = new LinkedHashMap<>();
            grade.put("alias", g.name);
            grade.put("classes", classes);
            grades.add(grade);
        }
        for (Groups.Group g : groups.groups) {
            if (!g.members.contains(me.id)) continue;
            List<String> loginNos = new ArrayList<>();
            for (long id : g.members) loginNos.add(store.user(id).loginNo);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", String.valueOf(g.id));
            group.put("uid", String.valueOf(g.owner));
            group.put("banner", g.banner);
            group.put("loginNos", String.join(",", loginNos));
            group.put("themes", groups.themes(g));
            mine.add(group);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("relation", relation);
        d.put("teachers", teachers);
        d.put("grades", grades);
        d.put("groups", mine);
        return d;
    }

    private Object userInfo(Req r) {
        Store.User u = byHid(r.str("loginNo"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("loginNo", u.loginNo);
        m.put("name", u.name);
        m.put("avatar", r.url(u.avatar));
        m.put("uid", u.id);
        return m;
    }

    /** The cards of these users as the caller sees them (with the caller's remark). */
    private Object cards(Req r, List<Store.User> users) {
        List<Object> list = new ArrayList<>();
        Map<Long, String> mine = remarks.get(r.user().id);
        for (Store.User u : users) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("hid", u.hid());
            m.put("name", u.name);
            m.put("remark", mine == null ? null : mine.get(u.id));
            m.put("type", u.type);
            m.put("avatar", r.url(u.avatar));
            m.put("mobile", u.mobile);
            m.put("rolesName", rolesName(u, ","));
            m.put("friend", friends.contains(pair(r.user().id, u.id)));
            list.add(m);
        }
        return list;
    }

    /** The parents of a student, or of a parent's children (that parent included). */
    private Object parentCards(Req r) {
        long id = r.lng("targetUid");
        List<Store.Student> children = new ArrayList<>();
        for (Store.Student s : store.students) if (s.id == id) children.add(s);
        if (children.isEmpty()) children = store.children(store.user(id));
        List<Store.User> parents = new ArrayList<>();
        for (Store.Student s : children)
            for (long pid : s.parentIds) if (!parents.contains(store.user(pid))) parents.add(store.user(pid));
        return cards(r, parents);
    }

    private Object remark(Req r) {
        long target = store.user(r.lng("targetUid")).id;
        String remark = r.str("remark");
        if (remark == null || remark.trim().isEmpty()) throw new Fail(4000001, "missing remark");
        Map<Long, String> mine = remarks.get(r.user().id);
        if (mine == null) remarks.put(r.user().id, mine = new HashMap<>());
        mine.put(target, remark.trim());
        return null;
    }

    private Object addFriend(Req r) {
        Store.User other = byHid(r.str("destHid"));
        if (other.id == r.user().id) throw new Fail(4000001, "not yourself");
        friends.add(pair(r.user().id, other.id));
        return null;
    }

    private Object removeFriend(Req r) {
        if (!friends.remove(pair(r.user().id, store.user(r.lng("destUid")).id))) throw new Fail(4040001, "not a friend");
        return null;
    }
}
