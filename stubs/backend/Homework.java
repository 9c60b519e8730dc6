// Part of the stand-in for the app's real backend server: subjects and homework. A homework is
// kept under its course with the classes and parents its range names; a parent reading the course's list marks
// the items read.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Homework {
    static class Work extends Notices.Notice {
        long courseId;
        String finshTime;
        Set<Long> classIds = new HashSet<>();
        Set<Long> read = new HashSet<>();
    }

    private final Store store;
    private final List<Work> works = new ArrayList<>();

    private Homework(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Homework h = new Homework(s.store);
        s.on("homeWork/getSubject.json", r -> h.store.subjects);
        s.on("homeWork/arrangeHomeWork.json", h::arrange);
        s.on("homeWork/getTeaHomeWorkSimple.json", h::byCourse);
        s.on("homeWork/getHomeWorkListTeacher.json", r -> h.ofCourse(r, true));
        s.on("homeWork/getHomeWorkList.json", r -> h.ofCourse(r, false));
        s.on("homeWork/viewUStudents.json", h::readers);
        s.count("homeworkCount", Notices.times(h.works));
    }

    /** A teacher sets homework of a subject for classes they teach; it goes to the parents of those classes. */
    private Object arrange(Req r) {
        Store.User me = r.user();
        if (me.type != 0 || !me.hasRole("1")) throw new Fail(4030001, "not a teacher");
        Work w = new Work();
        w.courseId = r.num("courseId", 0);
        subject(w.courseId);
        w.content = r.str("content");
        w.storageIdx = r.str("storageIdx");
        if ((w.content == null || w.content.isEmpty()) && (w.storageIdx == null || w.storageIdx.isEmpty()))
            throw new Fail(4000001, "no content");
        String receivers = r.str("receivers");
        w.classIds.addAll(Ranges.classes(store, receivers));
        for (long c : w.classIds)
            if (!Ranges.teaches(me, store.clazz(c))) throw new Fail(4030001, "not a class of the caller");
        for (Store.User u : Ranges.recipients(store, receivers, 0)) w.recipients.add(u.id);
        if (w.recipients.isEmpty()) throw new Fail(4000001, "no receivers");
        w.id = works.size() + 1;
        w.sender = me.id;
        w.type = r.num("type", 0);
        w.setType = r.num("setType", 0);
        w.sendTime = Notices.sendTime(r);
        w.inscribePeople = r.str("incribePeople");
        w.finshTime = r.str("finshTime");
        works.add(w);
        return w.id + "";
    }

    /** One row per course: its latest homework sent by the caller (teacher) or to the caller (parent). */
    private Object byCourse(Req r) {
        boolean teacher = r.user().type == 0;
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Work w : mine(r, null, teacher)) {
            Map<String, Object> row = rows.get(w.courseId);
            if (row == null) {
                rows.put(w.courseId, row = dto(r, w));
                if (!teacher) row.put("unread", 0);
            }
            if (!teacher && !w.read.contains(r.user().id)) row.put("unread", (Integer) row.get("unread") + 1);
        }
        return new ArrayList<>(rows.values());
    }

    /** A course's homework, newest first, paged: sent by the caller, or sent to the caller (parent), who has now read it. */
    private Object ofCourse(Req r, boolean sent) {
        long courseId = r.num("courseId", 0);
        List<Object> out = new ArrayList<>();
        for (Work w : Notices.page(mine(r, courseId, sent), r.num("pageNumber", 1), r.num("pageSize", 10))) {
            Map<String, Object> dto = dto(r, w);
            if (!sent) {
                w.read.add(r.user().id);
                dto.put("unread", 0);
            }
            out.add(dto);
        }
        return out;
    }

    /** The receivers of a homework of the caller's, split into who has read it and who has not. */
    private Object readers(Req r) {
        Work w = null;
        for (Work each : works) if (each.id == r.num("homeWorkId", 0)) w = each;
        if (w == null) throw new Fail(4040001, "unknown homework");
        if (w.sender != r.user().id) throw new Fail(4030001, "not the sender");
        List<Object> read = new ArrayList<>(), unread = new ArrayList<>();
        for (long id : w.recipients) {
            Store.User u = store.user(id);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("name", u.name);
            user.put("avatar", r.url(u.avatar));
            (w.read.contains(id) ? read : unread).add(user);
        }
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("readUsers", read);
        dto.put("unReadUsers", unread);
        return dto;
    }

    private List<Work> mine(Req r, Long courseId, boolean sent) {
        long me = r.user().id;
        List<Work> found = new ArrayList<>();
        for (Work w : works)
            if ((sent ? w.sender == me : w.delivered(me)) && (courseId == null || w.courseId == courseId)) found.add(w);
        found.sort(Notices.NEWEST);
        return found;
    }

    private Store.Subject subject(long id) {
        for (Store.Subject s : store.subjects) if (s.id == id) return s;
        throw new Fail(4040001, "unknown subject " + id);
    }

    private Map<String, Object> dto(Req r, Work w) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("homeWorkId", w.id);
        dto.put("courseId", w.courseId);
        dto.put("courseName", subject(w.courseId).name);
        dto.put("courseImg", subject(w.courseId).img);
        dto.put("inscribePeople", w.inscribePeople);
        dto.put("content", w.content);
        dto.put("unread", w.recipients.size() - w.read.size());
        dto.put("sendTime", w.sendTime);
        dto.put("type", w.type);
        dto.put("storageIdx", Cloud.urls(r, w.storageIdx));
        dto.put("finshTime", w.finshTime);
        return dto;
    }
}
