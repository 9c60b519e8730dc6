// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: a video message's file, cover and seconds.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
    private final String localUrl;
    private final String thumbnail;
    private final int length;

    public EMVideoMessageBody(String localUrl, String thumbnail, int length) {
        this.localUrl = localUrl;
        this.thumbnail = thumbnail;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getLocalThumb() {
        return thumbnail;
    }

    public int getDuration() {
        return length;
    }

    @Override
    public String toString() {
        return "video:\"" + localUrl + "\"";
    }
}
