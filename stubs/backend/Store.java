// Part of the stand-in for the app's real backend server: the data it keeps in memory for its life. The
// collections are read from the plain data file stubs/backend/seed.json (by field name); sessions and SMS codes
// are made at run time.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    School school;
    List<Grade> grades = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Subject> subjects = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    transient Map<String, Session> sessions = new HashMap<>();
    /** The last SMS code sent to each loginNo. */
    transient Map<String, Code> codes = new HashMap<>();

    static class School {
        long id;
        String name;
    }

    static class Grade {
        long id;
        String name;
    }

    static class Clazz {
        long id;
        long gradeId;
        String alias;
        /** The class teacher's user id, 0 for none. */
        long teaLeaderId;
    }

    static class Subject {
        long id;
        String name;
        /** The subject's picture: a file key that Cloud serves (stubs/backend/files). */
        String img;
    }

    static class User {
        long id;
        String loginNo;
        String password;
        String name;
        /** 0 teacher, 1 parent. */
        int type;
        /** Comma list: 0 parent, 1 teacher, 2 class teacher, 3 grade leader, 4 school admin, 10 district, 11 city. */
        String roleType;
        String mobile;
        String avatar;
        String clientId;
        int clientType;
        /** A teacher's classes (those taught). */
        List<Long> classIds = new ArrayList<>();
        /** The stored key of the circle cover (CircleApi upCircle), null for none. */
        String circleBgp;

        /** The chat id. */
        String hid() {
            return loginNo + type;
        }

        /** Whether roleType lists this role. */
        boolean hasRole(String role) {
            return ("," + roleType + ",").contains("," + role + ",");
        }
    }

    static class Student {
        long id;
        String name;
        long classId;
        int sex;
        String avatar;
        List<Long> parentIds = new ArrayList<>();
    }

    static class Session {
        final String id;
        final User user;
        /** A parent's current child (null for a teacher). */
        Student child;

        Session(String id, User user) {
            this.id = id;
            this.user = user;
        }
    }

    static class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static Store load(String file) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return Server.GSON.fromJson(json, Store.class);
    }

    List<User> byLoginNo(String loginNo) {
        List<User> found = new ArrayList<>();
        for (User u : users) if (u.loginNo.equals(loginNo)) found.add(u);
        return found;
    }

    User user(long id) {
        for (User u : users) if (u.id == id) return u;
        throw new Fail(4040001, "unknown user " + id);
    }

    Student student(long id) {
        for (Student s : students) if (s.id == id) return s;
        throw new Fail(4040001, "unknown student " + id);
    }

    Clazz clazz(long id) {
        for (Clazz c : classes) if (c.id == id) return c;
        throw new Fail(4040001, "unknown class " + id);
    }

    List<Student> studentsOf(long classId) {
        List<Student> found = new ArrayList<>();
        for (Student s : students) if (s.classId == classId) found.add(s);
        return found;
    }

    /** A parent's children, in seed order. */
    List<Student> children(User parent) {
        List<Student> found = new ArrayList<>();
        for (Student s : students) if (s.parentIds.contains(parent.id)) found.add(s);
        return found;
    }

    Session newSession(User user) {
        Session s = new Session(Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()), user);
        List<Student> children = children(user);
        if (!children.isEmpty()) s.child = children.get(0);
        sessions.put(s.id, s);
        return s;
    }

    /** The live session with this id; null for an absent, "" or "null" id or one that has ended. */
    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** Favourites of every kind (collection/*), kept by Collections. */
    List<Collect> collects = new ArrayList<>();
    /** What each targetType shows in the favourites list; each area adds its kinds with Collections.kind. */
    transient Map<Integer, Collections.Kind> collectKinds = new HashMap<>();

    static class Collect {
        long id;
        long uid;
        /** 0 safety management, 1 warning, 2 education, 4 circle post (CollectDto.type). */
        int targetType;
        long targetId;
        long createDate;
    }
}
