/*
 * Test support for Robolectric tests that call the real HTTP layer. setUp starts the local backend
 * once per run, after letting the previous test's calls finish. login stores a session the way the
 * app does, and waitFor, call and waitForCalls run the main looper until asynchronous callbacks
 * have run. log and smsCode read what the backend wrote.
 */
package com.alrizo.easyedu;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import backend.Server;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the replacement backend (tests run on the app's own AppApplication), log-in, and waiting for callbacks. */
public class Backend {
    /**
     * Static, so a server started once is reused by every later setUp in the same JVM.
     */
    private static Server server;
    /** The HTTP client of the test before, whose calls may still be running. */
    private static OkHttpClient lastClient;

    public static void setUp() {
        try {
            // Runs before anything else, so leftover calls settle before the new test starts.
            dropStaleCalls();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                // Port 10080 is fixed. A failed start leaves server null, so the next setUp tries
                // again.
                server = Server.start(10080);
            } catch (UncheckedIOException alreadyRunning) {
                // another test class of this run started it
            }
        }
    }

    /**
     * Calls of the test before end first; their callbacks reach that test's screens, which are gone, and what they
     * throw on this test's fresh state is dropped.
     */
    private static void dropStaleCalls() throws ReflectiveOperationException, InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // On the first run lastClient is null and the wait is skipped; otherwise it waits at most
        // 10 s.
        while (lastClient != null && lastClient.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end)
            Thread.sleep(10);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException staleCallback) {
            // see above
        }
        Field retrofit = Http.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // Records the client now in use, which the next setUp waits on. Reflection is needed
        // because the field is not public.
        lastClient = (OkHttpClient) ((Retrofit) retrofit.get(Http.http)).callFactory();
    }

    /**
     * Logs in (password 123456) and keeps what LoginActivity keeps after a log-in (Hawk, Http, AppConstants),
     * for tests of screens behind the log-in; gives back the reply.
     */
    public static UserInfo login(String phone) throws Exception {
        UserInfo user = call(Http.http.createApi(AuthApi.class).loginTeacher(phone, "123456"));
        Hawk.put("has_login", true);
        Hawk.put("USER", user);
        Hawk.put("user_session", user.sessionId);
        Http.user_session = user.sessionId;
        AppConstants.type = user.type == 0 ? UserType.TEACHER : UserType.PARENT;
        Hawk.put("USER_TYPE", AppConstants.type);
        // roleType must be a comma list of integers: "1,11" gives TEACHER and
        // CITY_BOARD_OF_EDUCATION, "0" gives PARENT. An empty string makes parseInt throw.
        String[] roles = user.roleType.split(",");
        AppConstants.roleType = new AppConstants.RoleType[roles.length];
        for (int i = 0; i < roles.length; i++) {
            int t = Integer.parseInt(roles[i]);
            AppConstants.roleType[i] = t == 11 ? AppConstants.RoleType.CITY_BOARD_OF_EDUCATION
                    : t == 10 ? AppConstants.RoleType.DISTRICT_BOARD_OF_EDUCATION : AppConstants.RoleType.values()[t];
        }
        Hawk.put("USER_ROLE_TYPE", AppConstants.roleType);
        Hawk.put("USER_ID", user.id);
        Hawk.put("type", user.type);
        Hawk.put("hxname", user.hid);
        return user;
    }

    /** Runs the main looper until done() holds or 10 s pass. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Returns quietly on timeout, so callers check the outcome themselves.
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs any tasks posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the step, then waitFor, running the main looper a task at a time; fails if, between two tasks, watched is
     * not what it was when adapter last told its observers: it was changed off the main thread, or without them told.
     */
    public static void waitForOnMainThread(java.util.concurrent.Callable<?> step, java.util.concurrent.Callable<Boolean> done,
                                           RecyclerView.Adapter<?> adapter, final java.util.function.IntSupplier watched) throws Exception {
        // Read once before the step, so changes made by the step itself must also be announced.
        final int[] told = {watched.getAsInt()};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only notifyDataSetChanged reaches onChanged here; item-range notifications leave
                // told as it was.
                told[0] = watched.getAsInt();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        step.call();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            // done is read before the assertion, so the state in which the wait ends is also
            // checked.
            boolean finished = done.call();
            assertEquals("changed off the main thread", told[0], watched.getAsInt());
            if (finished) break;
            // Runs one task at a time so that each check sees the state between tasks. It sleeps
            // only when nothing is queued, letting background calls progress.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        adapter.unregisterAdapterDataObserver(observer);
    }

    /** Runs the main looper until no call of the app's HTTP client is running, so that their callbacks have run. */
    public static void waitForCalls() throws Exception {
        Field retrofit = Http.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(Http.http)).callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** Enqueues a call through CallBack; gives back the data, or throws Failed with the code passed to fail. */
    public static <T> T call(Call<JsonResult<T>> call) throws Exception {
        final Object[] result = new Object[2];
        call.enqueue(new CallBack<T>() {
            @Override
            public void sucess(T response) {
                result[0] = response;
                // true marks success and an Integer marks failure, so a success with null data is
                // still told apart from no callback at all.
                result[1] = true;
            }

            @Override
            public void fail(int code) {
                result[1] = code;
            }
        });
        // Waits at most 10 s while the main looper delivers the callback.
        waitFor(() -> result[1] != null);
        if (result[1] instanceof Integer) throw new Failed((Integer) result[1]);
        @SuppressWarnings("unchecked") T data = (T) result[0];
        return data;
    }

    /** The backend's log: a line a request, and "SMS <phone> <code>" for each code it sends. */
    public static List<String> log() throws Exception {
        // The path is relative to the working directory of the test run.
        return Files.readAllLines(Paths.get("target", "backend.log"));
    }

    /** The last SMS code the backend logged for this phone. */
    public static String smsCode(String phone) throws Exception {
        String code = null;
        for (String line : log())
            if (line.startsWith("SMS " + phone + " ")) code = line.substring(line.lastIndexOf(' ') + 1);
        return code;
    }

    /** Runs a call that is due to fail; asserts that fail was given this code. */
    public static void assertFails(int code, Call<?> c) throws Exception {
        try {
            call((Call) c);
            // fail throws AssertionError, not Failed, so it passes through the catch below.
            fail("sucess where fail(" + code + ") was due");
        } catch (Failed f) {
            // A different code fails here; any other exception propagates.
            assertEquals(code, f.code);
        }
    }

    /**
     * Carries the code given to CallBack.fail.
     */
    public static class Failed extends Exception {
        public final int code;

        Failed(int code) {
            super("fail(" + code + ")");
            this.code = code;
        }
    }
}
