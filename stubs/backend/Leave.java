// Part of the stand-in for the app's real backend server: leave requests (AuthApi leave/ and leavePar/). A class
// teacher files one for students of the class (steps: 班主任申请, 接收人确认, 保安室确认, 接收人确认); a parent files one
// for the current child (家长申请, 班主任确认, 接收人确认). The receiver is a parent of the student, the guard room a
// school admin (role 4); each confirmation moves the request one step, the last one closes it.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Leave {
    static final int PAGE = 10;
    private final Store store;
    private final List<Item> leaves = new ArrayList<>();

    static class Item {
        int id;
        Store.Student student;
        /** 0 filed by the class teacher, 1 by a parent. */
        int leaveType;
        /** Steps completed. */
        int status = 1;
        int finalStatus;
        String startDate, endDate, state;
        int days;
        long createDate = System.currentTimeMillis();
    }

    private Leave(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Leave l = new Leave(s.store);
        s.on("leave/sendCope.json", l::chooseStu);
        s.on("leave/addLeave.json", l::teacherAdd);
        s.on("leavePar/addLeavePar.json", l::parentAdd);
        s.on("leave/getLeaveList.json", r -> l.list(r, false));
        s.on("leavePar/getLeaveListPar.json", r -> l.list(r, true));
        s.on("leave/getLeaveInfo.json", l::detail);
        s.on("leave/HeaderConfirm.json", l::confirm);
    }

    private boolean heads(Store.User u, Store.Student s) {
        return store.clazz(s.classId).teaLeaderId == u.id;
    }

    private static boolean parentOf(Store.User u, Store.Student s) {
        return s.parentIds.contains(u.id);
    }

    /** Whether u confirms the next step of the leave. */
    private boolean confirmer(Store.User u, Item l) {
        if (l.finalStatus == 1) return false;
        if (l.leaveType == 1 && l.status == 1) return heads(u, l.student);
        if (l.leaveType == 0 && l.status == 2) return u.hasRole("4");
        return parentOf(u, l.student);
    }

    /** The classes the caller heads, each with its students. */
    private Object chooseStu(Req r) {
        List<Object> classes = new ArrayList<>();
        for (Store.Clazz c : store.classes) {
            if (c.teaLeaderId != r.user().id) continue;
            List<Object> students = new ArrayList<>();
            for (Store.Student s : store.studentsOf(c.id)) students.add(Start.student(r, store, s));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("alias", c.alias);
            m.put("classId", c.id);
            m.put("teaLeaderId", c.teaLeaderId);
            m.put("appStudent", students);
            classes.add(m);
        }
        return classes;
    }

    /** One leave for each student ("1,2"); the caller must head each student's class. */
    private Object teacherAdd(Req r) {
        List<Store.Student> students = new ArrayList<>();
        for (String id : required(r, "stuId").split(",")) {
            Store.Student s;
            try {
                s = store.student(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw new Fail(4000001, "bad stuId");
            }
            if (!heads(r.user(), s)) throw new Fail(4030001, "not the class teacher of " + s.id);
            students.add(s);
        }
        for (Store.Student s : students) add(r, s, 0);
        return null;
    }

    /** A leave for the parent's current child; 5000309 when no child is chosen. */
    private Object parentAdd(Req r) {
        if (r.session.child == null) throw new Fail(5000309, "no child chosen");
        add(r, r.session.child, 1);
        return null;
    }

    private void add(Req r, Store.Student s, int leaveType) {
        Item l = new Item();
        l.student = s;
        l.leaveType = leaveType;
        l.startDate = required(r, "startDate");
        l.endDate = required(r, "endDate");
        l.state = required(r, "state");
        l.days = r.num("days", 0);
        synchronized (leaves) {
            l.id = leaves.size() + 1;
            leaves.add(l);
        }
    }

    private static String required(Req r, String name) {
        String value = r.str(name);
        if (value == null || value.trim().isEmpty()) throw new Fail(4000001, "missing " + name);
        return value;
    }

    /**
     * Newest first, 10 a page: the leaves of the caller's children and of the classes the caller heads, and those
     * waiting for the caller's confirmation; children's only for the parent list.
     */
    private Object list(Req r, boolean childrenOnly) {
        Store.User u = r.user();
        List<Object> found = new ArrayList<>();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            Item l = leaves.get(i);
            if (parentOf(u, l.student) || !childrenOnly && (heads(u, l.student) || confirmer(u, l))) found.add(row(r, l));
        }
        return Notices.page(found, r.num("pageNumber", 1), PAGE);
    }

    private Object row(Req r, Item l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("leaveId", l.id);
        m.put("stuId", l.student.id);
        m.put("stuName", l.student.name);
        m.put("avatar", r.url(l.student.avatar));
        m.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l.createDate)));
        m.put("leaveType", l.leaveType);
        m.put("status", l.status);
        m.put("finalStatus", l.finalStatus);
        return m;
    }

    private Item find(Req r, String idField) {
        int id = r.num(idField, 0);
        if (id < 1 || id > leaves.size()) throw new Fail(4040001, "unknown leave " + id);
        return leaves.get(id - 1);
    }

    /** The leave with its student, for those who see it in their list. */
    private Object detail(Req r) {
        Item l = find(r, "leaveId");
        Store.User u = r.user();
        if (r.num("stuId", 0) != l.student.id) throw new Fail(4040001, "not a leave of this student");
        if (!parentOf(u, l.student) && !heads(u, l.student) && !confirmer(u, l)) throw new Fail(4030001, "not yours");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stuName", l.student.name);
        m.put("avatar", r.url(l.student.avatar));
        m.put("sex", l.student.sex);
        m.put("gradeClass", store.clazz(l.student.classId).alias);
        m.put("startDate", l.startDate);
        m.put("endDate", l.endDate);
        m.put("days", l.days);
        m.put("state", l.state);
        m.put("finalStatus", l.finalStatus);
        return m;
    }

    /** The confirmer of the next step moves the leave on; the last step closes it. */
    private Object confirm(Req r) {
        Item l = find(r, "id");
        synchronized (leaves) {
            if (!confirmer(r.user(), l)) throw new Fail(4030001, "not the confirmer of this step");
            l.status++;
            if (l.status == (l.leaveType == 0 ? 4 : 3)) l.finalStatus = 1;
        }
        return new ArrayList<>();
    }
}
