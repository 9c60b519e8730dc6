// Part of the stand-in for the app's real backend server: the chat groups (GroupApi, IndexApi.groupDetail). A group
// has members and one or more themes; each theme is one chat-service group named "<gcId>_<themeId>". It keeps each
// member's shields, the muted members, each user's notification setting and the pinned message, and tells the chat
// stand-in the members of a chat group (chat/groupMembers.json, as the real server registers them with the chat service).
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Groups {
    private final Store store;
    final List<Group> groups = new ArrayList<>();
    private long nextId = 1;

    static class Group {
        long id;
        long owner;
        String banner;
        List<Long> members = new ArrayList<>();
        List<Theme> themes = new ArrayList<>();
        /** Member uid -> the uids that member shields. */
        Map<Long, Set<Long>> shields = new HashMap<>();
        Set<Long> muted = new HashSet<>();
        Map<Long, Integer> settings = new HashMap<>();
        String pin;
        long pinUntil;
    }

    static class Theme {
        long id;
        String name;
        long uid;
        String hxGroupId;
    }

    static class Member {
        String uid, hid, stuId;
    }

    private Groups(Store store) {
        this.store = store;
    }

    static Groups routes(Server s) {
        Groups g = new Groups(s.store);
        s.on("user/userGroupChat/detail.json", g::detail);
        s.on("user/userGroupChat/saveGroupWithStu.json", g::create);
        s.on("user/userGroupChat/saveGroup.json", g::createByLoginNos);
        s.on("user/userGroupChat/addUserWithStu.json", g::addMembers);
        s.on("user/userGroupChat/addUser.json", g::addByLoginNos);
        s.on("user/userGroupChat/updateGroup.json", g::rename);
        s.on("user/userGroupChat/quitGroup.json", g::quit);
        s.on("user/userGroupChat/kickOutUser.json", g::removeUser);
        s.on("user/userGroupChat/shutup.json", r -> g.mute(r, true));
        s.on("user/userGroupChat/cancelShutup.json", r -> g.mute(r, false));
        s.on("user/groupChatSetting/getGroupSetting.json", g::status);
        s.on("user/groupChatSetting/updateGroupSetting.json", g::setting);
        s.on("user/groupChatSetting/addSheild.json", r -> g.shield(r, true));
        s.on("user/groupChatSetting/cancelSheild.json", r -> g.shield(r, false));
        s.on("user/userGroupChatTheme/themList.json", r -> g.themes(g.member(r, r.str("id"))));
        s.on("user/userGroupChatTheme/saveTheme.json", g::addTheme);
        s.on("user/userGroupChatTheme/deleteTheme.json", g::removeTheme);
        s.on("grouptop/add.json", g::pin);
        s.on("grouptop/findNews.json", g::pinned);
        s.open("chat/groupMembers.json", g::chatMembers);
        return g;
    }

    private Group group(String id) {
        for (Group g : groups) if (String.valueOf(g.id).equals(id)) return g;
        throw new Fail(4040001, "unknown group " + id);
    }

    /** The group, when the caller is in it. */
    Group member(Req r, String id) {
        Group g = group(id);
        if (!g.members.contains(r.user().id)) throw new Fail(4030001, "not a member");
        return g;
    }

    private Group owned(Req r, String id) {
        Group g = member(r, id);
        if (g.owner != r.user().id) throw new Fail(4030001, "not the owner");
        return g;
    }

    private Object detail(Req r) {
        Group g = member(r, r.str("id"));
        List<Object> users = new ArrayList<>();
        for (long uid : g.members) {
            Store.User u = store.user(uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.id);
            m.put("name", u.name);
            m.put("avatar", r.url(u.avatar));
            m.put("loginNo", u.loginNo);
            m.put("type", u.type);
            m.put("hid", u.hid());
            users.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(g.id));
        d.put("banner", g.banner);
        d.put("users", users);
        d.put("themes", themes(g));
        return d;
    }

    List<Object> themes(Group g) {
        List<Object> list = new ArrayList<>();
        for (Theme t : g.themes) list.add(theme(t));
        return list;
    }

    private static Map<String, Object> theme(Theme t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("hxGroupId", t.hxGroupId);
        m.put("uid", String.valueOf(t.uid));
        return m;
    }

    private Theme newTheme(Group g, String name, long uid) {
        Theme t = new Theme();
        t.id = nextId++;
        t.name = name;
        t.uid = uid;
        t.hxGroupId = g.id + "_" + t.id;
        g.themes.add(t);
        return t;
    }

    private String required(Req r, String name) {
        String value = r.str(name);
        if (value == null || value.trim().isEmpty()) throw new Fail(4000001, "missing " + name);
        return value.trim();
    }

    /** The users named by a GroupMemberDto[] JSON, by uid, else by chat id. */
    private List<Long> users(Req r) {
        List<Member> members;
        try {
            members = Server.GSON.fromJson(required(r, "users"), new TypeToken<List<Member>>() {}.getType());
        } catch (RuntimeException e) {
            throw new Fail(4000001, "bad users");
        }
        List<Long> ids = new ArrayList<>();
        for (Member m : members) {
            Store.User found = null;
            if (m.uid != null && !m.uid.isEmpty()) found = store.user(Long.parseLong(m.uid.trim()));
            else for (Store.User u : store.users) if (u.hid().equals(m.hid)) found = u;
            if (found == null) throw new Fail(4040001, "unknown member " + m.hid);
            ids.add(found.id);
        }
        return ids;
    }

    private List<Long> byLoginNos(Req r) {
        List<Long> ids = new ArrayList<>();
        for (String no : required(r, "loginNos").split(",")) {
            List<Store.User> found = store.byLoginNo(no.trim());
            if (found.isEmpty()) throw new Fail(4040001, "unknown loginNo " + no);
            ids.add(found.get(0).id);
        }
        return ids;
    }

    private Object create(Req r) {
        return create(r, users(r));
    }

    private Object createByLoginNos(Req r) {
        return create(r, byLoginNos(r));
    }

    private Object create(Req r, List<Long> users) {
        Group g = new Group();
        g.id = nextId++;
        g.owner = r.user().id;
        g.banner = required(r, "banner");
        g.members.add(g.owner);
        add(g, users);
        newTheme(g, g.banner, g.owner);
        groups.add(g);
        return null;
    }

    private static void add(Group g, List<Long> users) {
        for (long id : users) if (!g.members.contains(id)) g.members.add(id);
    }

    private Object addMembers(Req r) {
        add(owned(r, r.str("id")), users(r));
        return "ok";
    }

    private Object addByLoginNos(Req r) {
        add(owned(r, r.str("id")), byLoginNos(r));
        return "ok";
    }

    private Object rename(Req r) {
        owned(r, r.str("id")).banner = required(r, "banner");
        return null;
    }

    /** A member leaves; the owner leaving ends the group. */
    private Object quit(Req r) {
        Group g = member(r, r.str("gcId"));
        if (g.owner == r.user().id) groups.remove(g);
        else g.members.remove(r.user().id);
        return null;
    }

    private Object removeUser(Req r) {
        Group g = owned(r, r.str("id"));
        Long out = (long) r.num("outUid", 0);
        if (out == g.owner || !g.members.remove(out)) throw new Fail(4000001, "not a removable member");
        g.muted.remove(out);
        return null;
    }

    /** The member with this loginNo. */
    private long memberByLoginNo(Group g, String loginNo) {
        for (long id : g.members) if (store.user(id).loginNo.equals(loginNo)) return id;
        throw new Fail(4040001, "no member " + loginNo);
    }

    private Object mute(Req r, boolean on) {
        Group g = owned(r, r.str("id"));
        long id = memberByLoginNo(g, r.str("shutupLoginNo"));
        if (on) g.muted.add(id);
        else g.muted.remove(id);
        return null;
    }

    /** Whether the caller shields that member. */
    private Object status(Req r) {
        Group g = member(r, r.str("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        Set<Long> mine = g.shields.get(r.user().id);
        m.put("sheildUids", mine != null && mine.contains((long) r.num("uid", 0)));
        return m;
    }

    private Object setting(Req r) {
        member(r, r.str("id")).settings.put(r.user().id, r.num("type", 0));
        return null;
    }

    private Object shield(Req r, boolean on) {
        Group g = member(r, r.str("id"));
        long id = r.num("sheildLoginNo", 0);
        if (!g.members.contains(id)) throw new Fail(4040001, "no member " + id);
        Set<Long> mine = g.shields.get(r.user().id);
        if (mine == null) g.shields.put(r.user().id, mine = new HashSet<>());
        if (on) mine.add(id);
        else mine.remove(id);
        return null;
    }

    private Object addTheme(Req r) {
        Group g = owned(r, r.str("gcId"));
        return theme(newTheme(g, required(r, "name"), r.user().id));
    }

    private Object removeTheme(Req r) {
        String id = required(r, "id");
        for (Group g : groups)
            for (Theme t : g.themes)
                if (String.valueOf(t.id).equals(id)) {
                    owned(r, String.valueOf(g.id));
                    if (g.themes.size() < 2) throw new Fail(4220005, "the last theme stays");
                    g.themes.remove(t);
                    return null;
                }
        throw new Fail(4040001, "unknown theme " + id);
    }

    /** The group of the theme whose chat id is hid. */
    private Group chatGroup(String hid) {
        for (Group g : groups) for (Theme t : g.themes) if (t.hxGroupId.equals(hid)) return g;
        throw new Fail(4040001, "unknown chat group " + hid);
    }

    /** Pins content in the group of the theme whose chat id is hid, until time (ms); it replaces the last pin. */
    private Object pin(Req r) {
        Group g = member(r, String.valueOf(chatGroup(required(r, "hid")).id));
        g.pin = required(r, "content");
        try {
            g.pinUntil = Long.parseLong(required(r, "time"));
        } catch (NumberFormatException e) {
            throw new Fail(4000001, "bad time");
        }
        return null;
    }

    /** The chat service's members of the chat group groupId: the chat ids of its group's members (the chat stand-in asks). */
    private Object chatMembers(Req r) {
        List<String> hids = new ArrayList<>();
        for (long uid : chatGroup(required(r, "groupId")).members) hids.add(store.user(uid).hid());
        return hids;
    }

    private Object pinned(Req r) {
        Group g = member(r, r.str("groupId"));
        if (g.pin == null || g.pinUntil < System.currentTimeMillis()) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", g.pin);
        m.put("time", g.pinUntil);
        return m;
    }
}
