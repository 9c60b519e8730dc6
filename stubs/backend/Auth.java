// Part of the stand-in for the app's real backend server: login, logout, SMS codes, password resets and the push
// client id (AuthApi/UserApi). An SMS is "sent" by logging "SMS <loginNo> <code>".
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class Auth {
    static final long CODE_LIFE = 10 * 60 * 1000L;
    private final Store store;

    private Auth(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Auth a = new Auth(s.store);
        s.open("auth/loginTeacher.json", r -> a.login(r, false));
        s.open("auth/loginParent.json", r -> a.login(r, true));
        s.open("auth/genTeacherCode.json", a::sendCode);
        s.open("auth/genParentCode.json", a::sendCode);
        s.open("user/getCaptcha.json", a::sendCode);
        s.open("auth/captcha/passWordTeacher.json", a::resetPassword);
        s.open("auth/captcha/passWordParent.json", a::resetPassword);
        s.open("user/captcha/passWord.json", a::resetPassword);
        s.on("user/logout.json", a::logout);
        s.on("push/addPush.json", a::addPush);
    }

    /** Any account with this loginNo and password (a teacher before a parent), or parents only. */
    private Object login(Req r, boolean parentsOnly) {
        String loginNo = r.str("loginNo"), password = r.str("password");
        Store.User user = null;
        for (Store.User u : store.byLoginNo(loginNo))
            if (u.password.equals(password) && (!parentsOnly || u.type == 1) && (user == null || u.type < user.type))
                user = u;
        if (user == null) throw new Fail(4220001, "wrong loginNo or password");
        Store.Session s = store.newSession(user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("loginNo", user.loginNo);
        info.put("name", user.name);
        info.put("mobile", user.mobile);
        info.put("avatar", r.url(user.avatar));
        info.put("circleBgp", r.url(user.circleBgp));
        info.put("sessionId", s.id);
        info.put("type", user.type);
        info.put("roleType", user.roleType);
        info.put("hid", user.hid());
        info.put("stuId", s.child == null ? 0 : s.child.id);
        info.put("classId", s.child == null ? 0 : s.child.classId);
        return info;
    }

    private Object sendCode(Req r) {
        String loginNo = r.str("loginNo");
        if (store.byLoginNo(loginNo).isEmpty()) throw new Fail(4040001, "unknown loginNo");
        String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        store.codes.put(loginNo, new Store.Code(code, System.currentTimeMillis() + CODE_LIFE));
        Server.log("SMS " + loginNo + " " + code);
        return null;
    }

    /** The last code sent to loginNo, unexpired, sets the password of its accounts; a code is used once. */
    private Object resetPassword(Req r) {
        String loginNo = r.str("loginNo"), password = r.str("password");
        Store.Code code = store.codes.get(loginNo);
        if (code == null || !code.code.equals(r.str("captcha")) || code.expires < System.currentTimeMillis())
            throw new Fail(4220002, "wrong or expired code");
        if (password == null || password.isEmpty()) throw new Fail(4000001, "missing password");
        store.codes.remove(loginNo);
        for (Store.User u : store.byLoginNo(loginNo)) u.password = password;
        return null;
    }

    private Object logout(Req r) {
        store.sessions.remove(r.session.id);
        return null;
    }

    private Object addPush(Req r) {
        r.user().clientId = r.str("clientId");
        r.user().clientType = r.num("clientType", 0);
        return null;
    }
}
