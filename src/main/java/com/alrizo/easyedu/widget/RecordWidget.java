/*
 * TextView that works as a hold-to-talk button. A touch down creates a MediaRecorder that writes
 * AMR-NB to a timestamped cache file and notes the start time. Lifting the finger stops the
 * recording and hands the callback the path and whole seconds, while a cancelled touch stops it
 * and discards it. recorder is null whenever no recording runs, so a stop without a started
 * recording returns early.
 */
package com.alrizo.easyedu.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.alrizo.easyedu.R;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：按下开始用 MediaRecorder 录音，松开结束，交给回调文件路径和秒数。
 */
public class RecordWidget extends TextView {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);

        void cancel();
    }

    private EaseVoiceRecorderCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long start;

    public RecordWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.press_to_record);
    }

    public void setCallback(EaseVoiceRecorderCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what lets the view receive the later up and cancel
                // events.
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                stopRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            start = System.currentTimeMillis();
            setText(R.string.release_to_stop);
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), R.string.record_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording(boolean keep) {
        if (recorder == null) return;
        try {
            // stop throws when too little audio was captured, as on a very quick tap, and that
            // recording is then dropped.
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        recorder.release();
        recorder = null;
        setText(R.string.press_to_record);
        // Whole seconds, truncated: 1999ms gives 1, while 999ms gives 0 and shows the too-short
        // toast.
        int seconds = (int) ((System.currentTimeMillis() - start) / 1000);
        if (keep && seconds < 1) {
            Toast.makeText(getContext(), R.string.record_too_short, Toast.LENGTH_SHORT).show();
        } else if (keep && callback != null) {
            callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
        }
    }
}
