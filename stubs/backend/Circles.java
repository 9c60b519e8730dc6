// Part of the stand-in for the app's real backend server: the class circles (a class's teachers and its
// students' parents) and the teacher circle (the school's teachers), with likes, comments, a user's circle cover
// (CircleApi). Posts are favourites of kind 4 and count in noticeCount's classCircleCount and teaCircleCount.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Circles {
    static class Post {
        long id;
        long uid;
        /** 1 class circle, 2 teacher circle. */
        int circleType;
        /** The class of a class-circle post. */
        long classId;
        /** 0 text, 1 images "k1,k2", 2 video "cover,video". */
        int type;
        String storageIds;
        String content;
        long createDate;
        Set<Long> likers = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        long id;
        long uid;
        /** The replied-to user, 0 for a plain comment. */
        long targetId;
        String content;
        long createDate;
    }

    private final Store store;
    private final List<Post> posts = new ArrayList<>();
    private long commentIds;

    private Circles(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Circles c = new Circles(s.store);
        s.on("user/class/classList.json", c::classes);
        s.on("user/circle/classCircleList.json", c::classCircle);
        s.on("user/circle/mngCircleList.json", r -> c.page(r, 2, 0, 0));
        s.on("user/circle/personalCircle.json", r -> c.page(r, 0, 0, r.num("uid", 0)));
        s.on("user/circle/detail.json", r -> c.dto(r, c.post(r, r.num("id", 0))));
        s.on("user/circle/saveCircle.json", c::add);
        s.on("user/circle/deleteCircle.json", c::delete);
        s.on("user/fav/saveFav.json", c::like);
        s.on("user/comment/saveComment.json", c::reply);
        s.on("user/comment/deleteComment.json", c::deleteReply);
        s.on("user/updateCircleBgp.json", c::cover);
        Collections.kind(s.store, 4, (r, id) -> c.dto(r, c.post(r, id)));
        s.count("classCircleCount", user -> c.times(user, 1));
        s.count("teaCircleCount", user -> c.times(user, 2));
    }

    /** A teacher's classes (taught or headed); a parent's children's classes. */
    private List<Store.Clazz> classesOf(Store.User u) {
        List<Store.Clazz> found = new ArrayList<>();
        List<Store.Student> children = store.children(u);
        for (Store.Clazz c : store.classes) {
            boolean mine = Ranges.teaches(u, c);
            for (Store.Student s : children) mine |= s.classId == c.id;
            if (mine) found.add(c);
        }
        return found;
    }

    private List<Map<String, Object>> classes(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Clazz c : classesOf(r.user())) list.add(Start.clazz(c));
        return list;
    }

    private boolean sees(Store.User u, Post p) {
        if (p.uid == u.id) return true;
        if (p.circleType == 2) return u.type == 0;
        for (Store.Clazz c : classesOf(u)) if (c.id == p.classId) return true;
        return false;
    }

    /** The class given, else a parent's current child's or the caller's first class; one of the caller's. */
    private long classOf(Req r, String classId) {
        List<Store.Clazz> mine = classesOf(r.user());
        long id = classId != null && !classId.equals("0") ? Long.parseLong(classId)
                : r.session.child != null ? r.session.child.classId : mine.isEmpty() ? 0 : mine.get(0).id;
        for (Store.Clazz c : mine) if (c.id == id) return id;
        throw new Fail(4030001, "not your class");
    }

    private Map<String, Object> classCircle(Req r) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("circleList", page(r, 1, classOf(r, r.str("classId")), 0));
        dto.put("classes", classes(r));
        return dto;
    }

    /** Posts the caller sees of one circle (and class) or author, older than createDate if given, newest first. */
    private synchronized List<Map<String, Object>> page(Req r, int circleType, long classId, long uid) {
        String before = r.str("createDate");
        long cursor = before == null || before.isEmpty() ? Long.MAX_VALUE : Long.parseLong(before);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0 && list.size() < 10; i--) {
            Post p = posts.get(i);
            if (p.createDate < cursor && sees(r.user(), p) && (circleType == 0 || p.circleType == circleType)
                    && (classId == 0 || p.classId == classId) && (uid == 0 || p.uid == uid)) list.add(dto(r, p));
        }
        return list;
    }

    private synchronized Post post(Req r, long id) {
        for (Post p : posts) {
            if (p.id != id) continue;
            if (!sees(r.user(), p)) throw new Fail(4030001, "not your circle");
            return p;
        }
        throw new Fail(4040001, "unknown post " + id);
    }

    /** Stores the caller's post in the class circle of targetId (or the current class) or the teacher circle. */
    private synchronized Object add(Req r) {
        Post p = new Post();
        p.uid = r.user().id;
        p.circleType = r.num("circleType", 0);
        if (p.circleType == 1) p.classId = classOf(r, r.str("targetId"));
        else if (p.circleType != 2 || r.user().type != 0) throw new Fail(4030001, "not your circle");
        p.type = r.num("type", 0);
        p.storageIds = r.str("storageIds");
        p.content = r.str("content");
        if ((p.content == null || p.content.trim().isEmpty()) && (p.storageIds == null || p.storageIds.isEmpty()))
            throw new Fail(4000001, "empty post");
        Post last = posts.isEmpty() ? null : posts.get(posts.size() - 1);
        p.id = last == null ? 1 : last.id + 1;
        // distinct times, so that the createDate cursor passes over none
        p.createDate = Math.max(System.currentTimeMillis(), last == null ? 0 : last.createDate + 1);
        posts.add(p);
        return null;
    }

    private synchronized Object delete(Req r) {
        Post p = post(r, r.num("id", 0));
        if (p.uid != r.user().id) throw new Fail(4030001, "not your post");
        posts.remove(p);
        return null;
    }

    /** Toggles the caller's like; gives back the caller. */
    private synchronized Object like(Req r) {
        Post p = post(r, r.num("circleId", 0));
        if (!p.likers.remove(r.user().id)) p.likers.add(r.user().id);
        return person(r, r.user().id, "id");
    }

    private synchronized Object reply(Req r) {
        Post p = post(r, r.num("circleId", 0));
        Comment c = new Comment();
        c.content = r.str("content");
        if (c.content == null || c.content.trim().isEmpty()) throw new Fail(4000001, "empty comment");
        c.id = ++commentIds;
        c.uid = r.user().id;
        c.targetId = r.num("targetId", 0);
        if (c.targetId != 0) store.user(c.targetId);
        c.createDate = System.currentTimeMillis();
        p.comments.add(c);
        return comment(r, p, c);
    }

    private synchronized Object deleteReply(Req r) {
        long id = r.num("id", 0);
        for (Post p : posts)
            for (Comment c : p.comments) {
                if (c.id != id) continue;
                if (c.uid != r.user().id) throw new Fail(4030001, "not your comment");
                p.comments.remove(c);
                return null;
            }
        throw new Fail(4040001, "unknown comment " + id);
    }

    private Object cover(Req r) {
        r.user().circleBgp = r.str("circleBgp");
        return r.url(r.user().circleBgp);
    }

    /** CircleDto: the author, the media as URLs, likes, comments, and whether the caller likes it (isParse). */
    private Map<String, Object> dto(Req r, Post p) {
        Map<String, Object> dto = person(r, p.uid, "uid");
        dto.put("id", p.id);
        dto.put("createDate", p.createDate);
        dto.put("updateDate", p.createDate);
        dto.put("orgId", p.classId);
        dto.put("type", p.type);
        dto.put("content", p.content);
        dto.put("storageIds", Cloud.urls(r, p.storageIds));
        List<Object> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (long uid : p.likers) likes.add(person(r, uid, "uid"));
        for (Comment c : p.comments) comments.add(comment(r, p, c));
        dto.put("favedUsers", likes);
        dto.put("comments", comments);
        dto.put("isParse", p.likers.contains(r.user().id));
        return dto;
    }

    private Map<String, Object> person(Req r, long uid, String idName) {
        Store.User u = store.user(uid);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put(idName, u.id);
        dto.put("name", u.name);
        dto.put("avatar", r.url(u.avatar));
        return dto;
    }

    /** ReplyListEntity. */
    private Map<String, Object> comment(Req r, Post p, Comment c) {
        Map<String, Object> dto = person(r, c.uid, "uid");
        dto.put("id", c.id);
        dto.put("circleId", p.id);
        dto.put("content", c.content);
        dto.put("createDate", c.createDate);
        dto.put("targetId", c.targetId);
        if (c.targetId != 0) {
            dto.put("targetName", store.user(c.targetId).name);
            dto.put("targetAvatar", r.url(store.user(c.targetId).avatar));
        }
        return dto;
    }

    /** The times of the posts of one circle that the user sees, his own left out (noticeCount). */
    private synchronized List<Long> times(Store.User user, int circleType) {
        List<Long> times = new ArrayList<>();
        for (Post p : posts) if (p.circleType == circleType && p.uid != user.id && sees(user, p)) times.add(p.createDate);
        return times;
    }
}
