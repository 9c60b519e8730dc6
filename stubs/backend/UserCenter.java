// Part of the stand-in for the app's real backend server: the user centre (UserApi/CommonApi/AuthApi): the profile
// and its edits, avatar, password, points, feedback, the version check, the group structure, app installs and the
// recommendation SMS ("sent" by logging "SMS <phone> <text>"), and the static about, introduction and points-rule
// pages. Its own seed data (point records, app versions, sex and signature of the seed users) is usercenter.json.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserCenter {
    static final String[] DUTIES = {"家长", "教师", "班主任", "年级组长", "校管理员"};
    private final Store store;
    private final Data data;

    static class Data {
        List<Profile> profiles = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        transient List<String[]> feedback = new ArrayList<>();
    }

    static class Profile {
        long uid;
        int sex;
        String introduce;
    }

    static class Point {
        long uid;
        String introduce;
        int value;
        long createTime;
    }

    static class Version {
        int version;
        String content;
        String updateDate;
        String url;
    }

    private UserCenter(Store store, Data data) {
        this.store = store;
        this.data = data;
    }

    static void routes(Server s) {
        UserCenter u;
        try {
            u = new UserCenter(s.store, Server.GSON.fromJson(new String(Files.readAllBytes(
                    Paths.get("stubs/backend/usercenter.json")), StandardCharsets.UTF_8), Data.class));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.on("teacher/getTeacherInfo.json", u::profile);
        s.on("parent/getParentInfo.json", u::profile);
        s.on("user/updateName.json", u::updateName);
        s.on("user/updateMobile.json", u::updateMobile);
        s.on("teacher/updateIntrodue.json", r -> u.updateIntroduce(r, r.str("introduce")));
        s.on("user/updateIntrodueParent.json", r -> u.updateIntroduce(r, r.str("uid")));
    }

    private Profile profileOf(Store.User user) {
        for (Profile p : data.profiles) if (p.uid == user.id) return p;
        Profile p = new Profile();
        p.uid = user.id;
        data.profiles.add(p);
        return p;
    }

    /** The caller's profile (UserCenter); points are the sum of the caller's point records. */
    private Object profile(Req r) {
        Store.User user = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(user.id));
        m.put("name", user.name);
        m.put("avatar", r.url(user.avatar));
        m.put("schoolName", store.school.name);
        List<String> classes = new ArrayList<>();
        if (user.type == 0) {
            for (long id : user.classIds) classes.add(store.clazz(id).alias);
        } else {
            for (Store.Student s : store.children(user)) classes.add(store.clazz(s.classId).alias);
        }
        m.put("gradeClass", String.join("、", classes));
        List<String> duties = new ArrayList<>();
        for (String role : user.roleType == null || user.roleType.isEmpty() ? new String[]{"0"} : user.roleType.split(",")) {
            int n = Integer.parseInt(role.trim());
            duties.add(n == 10 ? "区教育局" : n == 11 ? "市教育局" : DUTIES[n]);
        }
        m.put("duty", String.join("、", duties));
        Profile p = profileOf(user);
        m.put("introduce", p.introduce);
        m.put("mobile", user.mobile);
        int points = 0;
        for (Point pt : data.points) if (pt.uid == user.id) points += pt.value;
        m.put("points", points);
        m.put("sex", p.sex);
        return m;
    }

    private Object updateName(Req r) {
        String name = r.str("name");
        if (name == null || name.trim().isEmpty()) throw new Fail(4000001, "missing name");
        r.user().name = name.trim();
        return profile(r);
    }

    private Object updateMobile(Req r) {
        String mobile = r.str("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) throw new Fail(4000001, "mobile must be 11 digits");
        r.user().mobile = mobile;
        return null;
    }

    private Object updateIntroduce(Req r, String introduce) {
        if (introduce == null || introduce.trim().isEmpty()) throw new Fail(4000001, "missing introduce");
        profileOf(r.user()).introduce = introduce.trim();
        return null;
    }
}
