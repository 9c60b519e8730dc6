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
    private final Store store;
    private final Data data;

    static class Data {
        List<Profile> profiles = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        /** The static pages by name (about, introduction, pointRule), served at constant/<name>.jhtml. */
        Map<String, String> pages = new HashMap<>();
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
        s.on("user/updateIntrodueParent.json", r -> u.updateIntroduce(r, r.str("introduce")));
        s.on("user/updateAvatar.json", u::updateAvatar);
        s.on("user/setPassWord.json", u::updatePass);
        s.on("teacher/getPoint.json", u::point);
        s.on("user/addFeedback.json", u::feedBack);
        s.open("user/checkVersion.json", u::checkUpdate);
        s.on("teacher/recommended.json", u::recommend);
        s.on("range/listGroup.json", u::groupShow);
        for (String page : u.data.pages.keySet())
            s.open("constant/" + page + ".jhtml", r -> new Server.Raw(200, "text/html; charset=utf-8",
                    u.data.pages.get(page).getBytes(StandardCharsets.UTF_8)));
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
        m.put("duty", Contacts.rolesName(user, "、"));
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

    /** Keeps the uploaded key as the caller's avatar; gives back its URL. */
    private Object updateAvatar(Req r) {
        String avatar = r.str("avatar");
        if (avatar == null || avatar.isEmpty()) throw new Fail(4000001, "missing avatar");
        r.user().avatar = avatar;
        return r.url(avatar);
    }

    private Object updatePass(Req r) {
        String newPwd = r.str("newPwd");
        if (!r.user().password.equals(r.str("oldPwd"))) throw new Fail(4220003, "wrong old password");
        if (newPwd == null || newPwd.isEmpty()) throw new Fail(4000001, "missing newPwd");
        r.user().password = newPwd;
        return null;
    }

    /** The caller's point records, newest first, 10 a page (pageNumber from 1). */
    private Object point(Req r) {
        List<Point> mine = new ArrayList<>();
        for (Point p : data.points) if (p.uid == r.user().id) mine.add(p);
        mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        List<Map<String, Object>> page = new ArrayList<>();
        for (Point p : Notices.page(mine, r.num("pageNumber", 1), 10)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("introduce", p.introduce);
            m.put("createTime", iso.format(new Date(p.createTime)));
            m.put("value", p.value);
            page.add(m);
        }
        return page;
    }

    private Object feedBack(Req r) {
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) throw new Fail(4000001, "missing content");
        data.feedback.add(new String[]{String.valueOf(r.user().id), content});
        Server.log("FEEDBACK " + r.user().id + " " + content);
        return null;
    }

    /** The newest version (VesionDto) when the given versionCode is older; null when it is current. */
    private Object checkUpdate(Req r) {
        Version newest = null;
        for (Version v : data.versions) if (newest == null || v.version > newest.version) newest = v;
        if (newest == null || r.num("version", 0) >= newest.version) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", String.valueOf(newest.version));
        m.put("content", newest.content);
        m.put("updateDate", newest.updateDate);
        m.put("url", newest.url);
        return m;
    }

    /** A class teacher or school admin invites phoneNum to install the app; the SMS goes to the log. */
    private Object recommend(Req r) {
        String phone = r.str("phoneNum");
        if (!r.user().hasRole("2") && !r.user().hasRole("4")) throw new Fail(4030001, "not permitted");
        if (phone == null || !phone.matches("\\d{11}")) throw new Fail(4000001, "bad phoneNum");
        String text = r.user().name + "邀请您使用易教育，请安装易教育";
        Server.log("SMS " + phone + " " + text);
        return text;
    }

    /** The school's structure (GroupShowDto): school, its grades, a grade's classes, a class's teachers and parents. */
    private Object groupShow(Req r) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        String parentId = r.str("parentId");
        if (parentId == null) {
            nodes.add(node("s" + store.school.id, store.school.name, null, true, store.school.id, Ranges.SCHOOL));
            return nodes;
        }
        long id;
        try {
            id = Long.parseLong(parentId.substring(1));
        } catch (RuntimeException e) {
            throw new Fail(4000001, "bad parentId");
        }
        switch (r.num("parentType", 0)) {
            case Ranges.SCHOOL:
                for (Store.Grade g : store.grades) nodes.add(node("g" + g.id, g.name, null, true, g.id, Ranges.GRADE));
                break;
            case Ranges.GRADE:
                for (Store.Clazz c : store.classes)
                    if (c.gradeId == id) nodes.add(node("c" + c.id, c.alias, null, true, c.id, Ranges.CLASS));
                break;
            case Ranges.CLASS:
                for (Store.User u : store.users)
                    if (u.type == 0 && u.classIds.contains(id))
                        nodes.add(node("t" + u.id, u.name, r.url(u.avatar), false, u.id, Ranges.TEACHER));
                for (Store.Student st : store.studentsOf(id))
                    for (long pid : st.parentIds) {
                        Store.User u = store.user(pid);
                        nodes.add(node("p" + u.id, u.name + "（" + st.name + "家长）", r.url(u.avatar), false, u.id, Ranges.PARENT));
                    }
                break;
            default:
                throw new Fail(4000001, "bad parentType");
        }
        return nodes;
    }

    private static Map<String, Object> node(String id, String text, String resource, boolean children, long targetId,
                                            int targetType) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("targetId", String.valueOf(targetId));
        data.put("targetType", String.valueOf(targetType));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("text", text);
        m.put("resource", resource);
        m.put("children", children);
        m.put("data", data);
        return m;
    }
}
