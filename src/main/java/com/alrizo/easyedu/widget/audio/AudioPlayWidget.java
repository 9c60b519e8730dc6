/*
 * Shows a voice clip as a text label with its length, and each tap toggles playback. setUrl stops
 * any playback before it swaps the source. onClick creates a MediaPlayer when none exists, and the
 * player is released on the second tap, on completion, on error or on detach. So a non-null player
 * means the clip is playing, and the selected state follows that.
 */
package com.alrizo.easyedu.widget.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alrizo.easyedu.R;

import java.io.IOException;

/**
 * 语音条：显示时长，点一下用 MediaPlayer 播放（本地路径或网址），再点停止。
 */
public class AudioPlayWidget extends TextView implements View.OnClickListener {
    private String url;
    private int length;
    private MediaPlayer player;

    public AudioPlayWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** "网址;秒数"，没有秒数时长为 0 */
    public void setUrl(String url) {
        // Example: "a.amr;12" plays a.amr with length 12, and "a.amr" gives length 0. Null gives
        // parts {null}, so url stays null and length is 0.
        String[] parts = url == null ? new String[]{null} : url.split(";");
        setUrl(parts[0], parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
    }

    public void setUrl(String url, int lengthSec) {
        // Releasing first keeps the old source from playing under the new label.
        stop();
        this.url = url;
        this.length = lengthSec;
        setText(getContext().getString(R.string.voice_length, lengthSec));
    }

    public String getUrl() {
        return url;
    }

    public int getLength() {
        return length;
    }

    @Override
    public void onClick(View v) {
        // A second tap while playing only stops.
        if (player != null) {
            stop();
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            // prepare() is synchronous, so for a web address the UI waits until enough is
            // buffered; its failures land in the catch below.
            player.prepare();
            player.start();
            setSelected(true);
        } catch (IOException | RuntimeException e) {
            // Releases the half-built player so the next tap starts fresh instead of being taken
            // as a stop.
            stop();
            Toast.makeText(getContext(), R.string.play_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        setSelected(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player when the view leaves the window so audio does not keep playing.
        stop();
    }
}
