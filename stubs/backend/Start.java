// Part of the stand-in for the app's real backend server: the home screen's counts (AuthApi noticeCount) and a
// parent's choice of the current child (UserApi childrens and selectChild). The home screen's personalData is
// UserCenter's profile (the same path).
//
// noticeCount counts what the other modules keep. A module joins it with one line in its routes(Server s):
//     s.count("noticeCount", user -> <the times (ms) of the notices addressed to user>);
// under one of the names in KINDS (NoticeCountDto's fields). The times are sendTime for published items and
// createDate for circle posts; the module leaves out the user's own items, as Notices does.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Start {
    static final String[] KINDS = {"noticeCount", "homeworkCount", "queCount", "sMngCount", "sForCount",
            "sClassCount", "attendaceCount", "schoolCount", "classCircleCount", "teaCircleCount"};
    private final Server server;
    private final Store store;

    private Start(Server server) {
        this.server = server;
        this.store = server.store;
    }

    static void routes(Server s) {
        Start a = new Start(s);
        s.on("user/appUsed/noticeCount.json", a::noticeCount);
        s.on("parent/selectChildList.json", a::childrens);
        s.on("parent/selectChild.json", a::selectChild);
    }

    /** Per kind, the caller's items whose time is after the given timestamp and not after now. */
    private Object noticeCount(Req r) {
        long since, now = System.currentTimeMillis();
        try {
            since = r.str("timestamp") == null ? 0 : Long.parseLong(r.str("timestamp").trim());
        } catch (NumberFormatException e) {
            throw new Fail(4000001, "bad timestamp");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String kind : KINDS) {
            int n = 0;
            for (Server.Times times : server.counted.getOrDefault(kind, new ArrayList<>()))
                for (long t : times.of(r.user())) if (t > since && t <= now) n++;
            counts.put(kind, n);
        }
        return counts;
    }

    private Object childrens(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Student s : store.children(r.user())) list.add(student(r, store, s));
        return list;
    }

    /** A student as the child lists show one (with school and class). */
    static Map<String, Object> student(Req r, Store store, Store.Student s) {
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("stuId", s.id);
        child.put("stuName", s.name);
        child.put("school", store.school.name);
        child.put("gradeClass", store.clazz(s.classId).alias);
        child.put("sex", s.sex);
        child.put("avatar", r.url(s.avatar));
        return child;
    }

    /** ClassDto. */
    static Map<String, Object> clazz(Store.Clazz c) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", c.id);
        dto.put("classId", c.id);
        dto.put("alias", c.alias);
        dto.put("teaLeaderId", c.teaLeaderId);
        dto.put("gradeId", c.gradeId);
        return dto;
    }

    /** Makes one of the caller's children the session's current child; gives back its class (ClassDto). */
    private Object selectChild(Req r) {
        Store.Student child = store.student(r.num("stuId", 0));
        if (!child.parentIds.contains(r.user().id)) throw new Fail(4030001, "not your child");
        r.session.child = child;
        Map<String, Object> dto = clazz(store.clazz(child.classId));
        dto.put("stuId", child.id);
        return dto;
    }
}
