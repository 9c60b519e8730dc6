// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: told of friend requests and new contacts.
package com.hyphenate;

/**
 * The SDK's contact listener has more callbacks than these two, onContactDeleted among them.
 */
public interface EMContactListener {
    void onContactAdded(String username);

    void onContactInvited(String username, String reason);
}
