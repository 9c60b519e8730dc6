// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: told of messages delivered to the logged-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * The SDK's message listener has more callbacks than this one, onCmdMessageReceived among them.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
