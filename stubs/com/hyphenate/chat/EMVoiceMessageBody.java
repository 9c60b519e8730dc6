// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: a voice message's file and seconds.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        localUrl = file.getPath();
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:\"" + localUrl + "\"";
    }
}
