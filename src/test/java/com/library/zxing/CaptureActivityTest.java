/*
 * Feeds camera frames to the scan screen through CameraFrames and advances the main looper one
 * second at a time. A frame with no code leaves the screen open. A frame drawn from a
 * ZXing-encoded QR code makes it finish with RESULT_OK and the decoded text in the "result" extra.
 */
package com.library.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.library.zxing.camera.CameraFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void returnsTheTextOfAQrCodeOnceOneIsInView() throws Exception {
        // A freshly created bitmap holds no code, so a second of scanning must not finish the
        // screen.
        CameraFrames.put(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        BitMatrix matrix = new QRCodeWriter().encode("138000000010", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the 200 by 200 module matrix pixel by pixel, set modules as black, so the frame
        // holds a code that can be read.
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        CameraFrames.put(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("138000000010", shadow.getResultIntent().getStringExtra("result"));
        // put is static, so the frame is reset to null here to keep this code out of view for
        // later tests.
        CameraFrames.put(null);
    }
}
