// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: a text message's content.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** As the SDK writes it: txt:"<text>". */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
