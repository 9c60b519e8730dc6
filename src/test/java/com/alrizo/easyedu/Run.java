/*
 * Starts the app from its launcher intent under Robolectric with native graphics, then builds each
 * activity the current screen starts until a screen starts none. On each step the main looper's
 * clock moves two seconds so that timed transitions fire. When the phone system property is set,
 * it taps through the guide and fills in the log-in form. The last screen's visible text is
 * printed and its decor view is drawn into a PNG.
 */
package com.alrizo.easyedu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrizo.easyedu.activity.auth.GuideActivity;
import com.alrizo.easyedu.activity.auth.LoginActivity;
import com.alrizo.easyedu.activity.auth.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start (not a test of the suite): the replacement backend, then the app in Robolectric from its
 * launcher, following the screens it opens (logging in on the log-in screen when -Dphone is given, password
 * 123456); prints the screen that shows with its visible text and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Run {

    @Test
    public void start() throws Exception {
        Backend.setUp();
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (Intent next; ; ) {
            // Moving the looper's clock forward by two seconds lets delayed starts, such as the
            // splash screen's, fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (screen instanceof GuideActivity && System.getProperty("phone") != null) {
                screen.findViewById(R.id.btn).performClick();
            }
            if (screen instanceof LoginActivity && System.getProperty("phone") != null) {
                ((EditText) screen.findViewById(R.id.phone_et)).setText(System.getProperty("phone"));
                ((EditText) screen.findViewById(R.id.password_et)).setText("123456");
                screen.findViewById(R.id.login_btn).performClick();
                // screen is reassigned later in the loop, so it can't be captured by the lambda;
                // this copy can.
                Activity login = screen;
                Backend.waitFor(login::isFinishing);
            }
            // The assignment inside the test keeps next for building the following screen; the
            // loop ends on the first screen that started nothing.
            if ((next = shadowOf(screen).getNextStartedActivity()) == null) break;
            // The class is loaded by its name from the intent, and asSubclass fails for anything
            // that is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // This waits two seconds of wall-clock time, not looper time, so that background work can
        // settle before the screen is read.
        long end = System.currentTimeMillis() + 2000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        print(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if that width
        // or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole; empty texts are not printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
