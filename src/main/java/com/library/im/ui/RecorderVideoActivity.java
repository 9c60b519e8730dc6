/*
 * Records a video from the camera into the app cache directory and returns its absolute path to
 * the caller under the extra "path". One button drives both states: a null recorder means idle, so
 * a tap calls start, and otherwise it calls stop. start sets up the camera and the MediaRecorder,
 * and on any failure release tears down whatever was built. stop ends the recording, releases
 * both, and then either finishes with RESULT_OK or puts the button back to its start label.
 * Leaving the screen while recording stops it through onPause.
 */
package com.library.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.library.R;

import java.io.File;

/**
 * 录视频：相机预览，点一下开始用 MediaRecorder 录，再点结束，结果的 "path" 是视频文件。
 */
public class RecorderVideoActivity extends Activity {
    private SurfaceView surfaceView;
    private Button recordBtn;
    private Camera camera;
    private MediaRecorder recorder;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        recordBtn = (Button) findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) start();
                else stop();
            }
        });
    }

    private void start() {
        // The timestamp in the name keeps each recording in its own file.
        file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera = Camera.open();
            // The camera has to be unlocked before MediaRecorder can take it over through
            // setCamera.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources set before the output format, and its encoders, size
            // and output file after it, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(640, 480);
            recorder.setOutputFile(file.getAbsolutePath());
            SurfaceHolder holder = surfaceView.getHolder();
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            recordBtn.setText(R.string.stop_record);
        } catch (Exception e) {
            release();
            Toast.makeText(this, R.string.record_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        boolean ok = true;
        try {
            // stop throws a RuntimeException when no valid data was recorded, for example when
            // stop comes right after start.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        release();
        if (ok) {
            setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            finish();
        } else {
            recordBtn.setText(R.string.start_record);
            Toast.makeText(this, R.string.record_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // The recorder is released first, and then the camera is locked back before its own
            // release.
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here means a recording cut short by leaving the screen still finishes with its
        // file whenever stop succeeds.
        if (recorder != null) stop();
    }
}
