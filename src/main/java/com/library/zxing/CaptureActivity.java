/*
 * Polls CameraFrames on the main thread every 200 ms while the screen is visible, shows each frame
 * and tries to read a code from it. onResume starts the loop and onPause removes it, so nothing
 * polls in the background.
 */
package com.library.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.library.R;
import com.library.zxing.camera.CameraFrames;

/**
 * 扫二维码：不停取相机画面解码，认出后返回 RESULT_OK，文字在 extra "result"
 */
public class CaptureActivity extends Activity {
    private ImageView preview;
    private final Handler handler = new Handler();
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraFrames.next();
            if (frame != null) {
                preview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    setResult(RESULT_OK, new Intent().putExtra("result", text));
                    finish();
                    // Returning without reposting ends the loop once a result is set.
                    return;
                }
            }
            // When there is no frame yet or no code was found, tries again in 200 ms.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        preview = (ImageView) findViewById(R.id.preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scan);
    }

    /** 按画面亮度找码，没有码返回 null */
    private String decode(Bitmap frame) {
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride equal to the width, as
        // RGBLuminanceSource expects.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
            // tries every barcode format it supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            // Thrown when the frame holds no readable code.
            return null;
        }
    }
}
