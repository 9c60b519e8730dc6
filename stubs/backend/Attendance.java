// Part of the stand-in for the app's real backend server: the school's card readers (gate and school bus). Their
// swipes, per student and day, and the school's times are plain data in stubs/backend/cards.json; attendance (on
// time, late, absent) and bus records (boarded, not boarded) are computed from them (AuthApi attendace/*, schoolBus/*),
// and the home badges count the swipes after the app's last look (noticeCount's attendaceCount and schoolCount).
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class Attendance {
    static final int PAGE = 10;
    private final Store store;
    private final Cards cards;

    static class Cards {
        Times times;
        /** The students who ride the school bus. */
        List<Long> busStudents = new ArrayList<>();
        List<Swipes> swipes = new ArrayList<>();
    }

    /** "HH:mm": a swipe before noon is the morning's; arriving at the gate before mmOnTime/amOnTime is on time. */
    static class Times {
        String noon;
        String mmOnTime;
        String amOnTime;
    }

    /** One student's swipes ("HH:mm") on one day ("yyyy-MM-dd"). */
    static class Swipes {
        String date;
        long stuId;
        List<String> gateIn = new ArrayList<>();
        List<String> gateOut = new ArrayList<>();
        List<String> busOn = new ArrayList<>();
        List<String> busOff = new ArrayList<>();
    }

    private Attendance(Store store, Cards cards) {
        this.store = store;
        this.cards = cards;
    }

    static void routes(Server s) {
        Attendance a;
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs/backend/cards.json")), StandardCharsets.UTF_8);
            a = new Attendance(s.store, Server.GSON.fromJson(json, Cards.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.on("attendace/getDate.json", r -> a.dates(r, false));
        s.on("attendace/getAttendace.json", a::attendance);
        s.on("attendace/seachStu.json", a::searchAttendance);
        s.on("schoolBus/getDate.json", r -> a.dates(r, true));
        s.on("schoolBus/getBusRco.json", a::bus);
        s.on("schoolBus/seachStu.json", a::searchBus);
        s.on("attendace/getAttendacePar.json", r -> a.childRecords(r, false));
        s.on("schoolBus/getSchoolBusPar.json", r -> a.childRecords(r, true));
        s.on("schoolBus/getDateShoolBus.json", a::childRides);
        s.count("attendaceCount", u -> a.times(u, false));
        s.count("schoolCount", u -> a.times(u, true));
    }

    /** noticeCount's times (ms) of the gate (or bus) swipes of a teacher's students or of a parent's children. */
    private List<Long> times(Store.User u, boolean bus) {
        List<Long> times = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Store.Student s : u.type == 0 ? students(u) : store.children(u))
            for (Swipes w : cards.swipes)
                if (w.stuId == s.id)
                    for (List<String> list : bus ? Arrays.asList(w.busOn, w.busOff) : Arrays.asList(w.gateIn, w.gateOut))
                        for (String t : list) times.add(format.parse(w.date + " " + t, new ParsePosition(0)).getTime());
        return times;
    }

    private List<Store.Student> students(Req r) {
        if (r.user().type != 0) throw new Fail(4030001, "teachers only");
        return students(r.user());
    }

    /** A teacher's students: the whole school for a school admin, else those of the classes taught. */
    private List<Store.Student> students(Store.User u) {
        if (u.hasRole("4")) return store.students;
        List<Store.Student> found = new ArrayList<>();
        for (long classId : u.classIds) found.addAll(store.studentsOf(classId));
        return found;
    }

    private List<Store.Student> riders(Req r) {
        List<Store.Student> found = new ArrayList<>();
        for (Store.Student s : students(r)) if (cards.busStudents.contains(s.id)) found.add(s);
        return found;
    }

    private String date(Req r) {
        String date = r.str("date");
        if (date == null || date.isEmpty()) throw new Fail(4000001, "missing date");
        return date;
    }

    private Swipes swipes(String date, long stuId) {
        for (Swipes w : cards.swipes) if (w.date.equals(date) && w.stuId == stuId) return w;
        return new Swipes();
    }

    /** A day with any swipe is a school day; on other days nobody is absent or missed the bus. */
    private boolean schoolDay(String date) {
        for (Swipes w : cards.swipes) if (w.date.equals(date)) return true;
        return false;
    }

    /** The first time of the morning (or afternoon), null for none. */
    private String first(List<String> times, boolean morning) {
        for (String t : times) if (t.compareTo(cards.times.noon) < 0 == morning) return t;
        return null;
    }

    /** 0 on time, 1 late, 2 absent, by the first gate-in swipe of that half day. */
    private int state(String in, boolean morning) {
        if (in == null) return 2;
        return in.compareTo(morning ? cards.times.mmOnTime : cards.times.amOnTime) < 0 ? 0 : 1;
    }

    /** A student's record at time (null for none); the photo is the card holder's, the student's avatar. */
    private Map<String, Object> row(Req r, Store.Student s, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("stuid", s.id);
        row.put("studname", s.name);
        row.put("avatar", r.url(s.avatar));
        row.put("photo", r.url(s.avatar));
        row.put("actionTime", time);
        row.put("title", null);
        return row;
    }

    /** Dates with gate (or bus) swipes of the caller's students, newest first. */
    private Object dates(Req r, boolean bus) {
        TreeSet<String> dates = new TreeSet<>(Collections.reverseOrder());
        for (Store.Student s : students(r))
            for (Swipes w : cards.swipes)
                if (w.stuId == s.id && !(bus ? w.busOn : w.gateIn).isEmpty()) dates.add(w.date);
        return new ArrayList<>(dates);
    }

    /** type "0" on time, "1" late, "2" absent, split into morning (mm) and afternoon (am). */
    private Object attendance(Req r) {
        String date = date(r);
        int type = r.num("type", 0);
        Map<String, Object> out = new LinkedHashMap<>();
        for (boolean morning : new boolean[]{true, false}) {
            List<Object> rows = new ArrayList<>();
            for (Store.Student s : students(r)) {
                String in = first(swipes(date, s.id).gateIn, morning);
                if (state(in, morning) == type && (in != null || schoolDay(date))) rows.add(row(r, s, in));
            }
            out.put(morning ? "mm" : "am", rows);
        }
        return out;
    }

    /** The caller's students whose name holds stuName, on time and late, morning and afternoon. */
    private Object searchAttendance(Req r) {
        String date = date(r), name = r.str("stuName") == null ? "" : r.str("stuName");
        Map<String, List<Object>> out = new LinkedHashMap<>();
        for (String list : new String[]{"mmOTimeList", "amOTimeList", "mmLateList", "amLateList"})
            out.put(list, new ArrayList<>());
        for (Store.Student s : students(r)) {
            if (!s.name.contains(name)) continue;
            for (boolean morning : new boolean[]{true, false}) {
                String in = first(swipes(date, s.id).gateIn, morning);
                int state = state(in, morning);
                if (state < 2) out.get((morning ? "mm" : "am") + (state == 0 ? "OTimeList" : "LateList")).add(row(r, s, in));
            }
        }
        return out;
    }

    /** type "0" boarded, "1" not boarded: the caller's bus riders, morning (mmOnBus) and afternoon (amOnBus). */
    private Object bus(Req r) {
        String date = date(r);
        boolean boarded = r.num("type", 0) == 0;
        Map<String, Object> out = new LinkedHashMap<>();
        for (boolean morning : new boolean[]{true, false}) {
            List<Object> rows = new ArrayList<>();
            for (Store.Student s : riders(r)) {
                String on = first(swipes(date, s.id).busOn, morning);
                if ((on != null) == boarded && (boarded || schoolDay(date))) rows.add(row(r, s, on));
            }
            out.put(morning ? "mmOnBus" : "amOnBus", rows);
        }
        return out;
    }

    private Object searchBus(Req r) {
        String date = date(r), name = r.str("stuName") == null ? "" : r.str("stuName");
        Map<String, List<Object>> out = new LinkedHashMap<>();
        for (String list : new String[]{"mmOnBus", "amOnBus", "mmNoOnBus", "amNoOnBus"}) out.put(list, new ArrayList<>());
        if (!schoolDay(date)) return out;
        for (Store.Student s : riders(r)) {
            if (!s.name.contains(name)) continue;
            for (boolean morning : new boolean[]{true, false}) {
                String on = first(swipes(date, s.id).busOn, morning);
                out.get((morning ? "mm" : "am") + (on != null ? "OnBus" : "NoOnBus")).add(row(r, s, on));
            }
        }
        return out;
    }

    private Store.Student child(Req r) {
        if (r.session.child == null) throw new Fail(4030001, "parents only");
        return r.session.child;
    }

    /**
     * The current child's gate swipes (or bus boardings) by day, newest first, 10 days a page. Each day's stuList
     * starts with its header row (dateTime set); the records follow with dateTime null.
     */
    private Object childRecords(Req r, boolean bus) {
        Store.Student child = child(r);
        List<Swipes> days = new ArrayList<>();
        for (Swipes w : cards.swipes)
            if (w.stuId == child.id && !(bus ? w.busOn : w.gateIn).isEmpty()) days.add(w);
        days.sort((a, b) -> b.date.compareTo(a.date));
        List<Object> out = new ArrayList<>();
        for (Swipes w : Notices.page(days, r.num("pageNumber", 1), PAGE)) {
            List<String> times = new ArrayList<>(bus ? w.busOn : w.gateIn);
            if (!bus) times.addAll(w.gateOut);
            Collections.sort(times);
            List<Object> stuList = new ArrayList<>();
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("dateTime", w.date);
            stuList.add(header);
            for (String t : times) {
                Map<String, Object> row = row(r, child, t);
                row.put("dateTime", null);
                stuList.add(row);
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("dateTime", w.date);
            day.put("stuList", stuList);
            out.add(day);
        }
        return out;
    }

    /** The current child's bus rides on date: each boarding time with the next alighting time. */
    private Object childRides(Req r) {
        String date = date(r);
        Swipes w = swipes(date, child(r).id);
        List<Object> rides = new ArrayList<>();
        for (int i = 0; i < w.busOn.size(); i++) {
            Map<String, Object> ride = new LinkedHashMap<>();
            ride.put("date", date);
            ride.put("onTime", w.busOn.get(i));
            ride.put("offTime", i < w.busOff.size() ? w.busOff.get(i) : null);
            rides.add(ride);
        }
        return rides;
    }
}
