// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: an image message's file.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(File file) {
        localUrl = file.getPath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public String toString() {
        return "image:\"" + localUrl + "\"";
    }
}
