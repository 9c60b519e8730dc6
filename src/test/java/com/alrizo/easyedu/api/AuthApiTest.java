/*
 * Calls the auth and user APIs directly, without screens, to pin down the backend's answers: call
 * unwraps a successful response and assertFails expects a given error code. The tests cover
 * teacher and parent logins with their type and roles, a session that stops working after logout,
 * a wrong password, a missing session, and a password reset by SMS code that works only once.
 */
package com.alrizo.easyedu.api;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alrizo.easyedu.Backend.assertFails;
import static com.alrizo.easyedu.Backend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {
    private AuthApi authApi;
    private UserApi userApi;

    @Before
    public void setUp() {
        Backend.setUp();
        authApi = Http.http.createApi(AuthApi.class);
        userApi = Http.http.createApi(UserApi.class);
    }

    @Test
    public void logInGivesSessionAndRolesThenLogOutEndsIt() throws Exception {
        UserInfo teacher = call(authApi.loginTeacher("13800000001", "123456"));
        assertEquals(0, teacher.type);
        assertEquals("1,2", teacher.roleType);
        assertFalse(teacher.sessionId.isEmpty());
        UserInfo parent = call(authApi.loginTeacher("13900000001", "123456"));
        assertEquals(1, parent.type);

        // Setting the session lets addPush and outLogin act as the teacher. The second outLogin
        // fails with the same code as a call made without a session, because the first logout
        // ended it.
        Http.user_session = teacher.sessionId;
        call(authApi.addPush("client-1", 3));
        call(userApi.outLogin());
        assertFails(4010001, userApi.outLogin());
    }

    @Test
    public void wrongPasswordAndMissingSessionAreRefused() throws Exception {
        assertFails(4220001, authApi.loginTeacher("13800000001", "654321"));
        assertFails(4010001, authApi.addPush("client-1", 3));
    }

    @Test
    public void smsCodeResetsPasswordOnce() throws Exception {
        String phone = "13900000005";
        call(authApi.getTeacherCode(phone));
        String code = Backend.smsCode(phone);
        // A wrong code is refused without using up the right one, which still succeeds on the next
        // line.
        assertFails(4220002, authApi.setPassWordTeacher(phone, "x" + code, "abcdef"));
        call(authApi.setPassWordTeacher(phone, code, "abcdef"));

        call(authApi.loginTeacher(phone, "abcdef"));
        assertFails(4220001, authApi.loginTeacher(phone, "123456"));
        assertFails(4220002, authApi.setPassWordTeacher(phone, code, "again1"));
        assertFails(4040001, authApi.getTeacherCode("13000000000"));
    }
}
