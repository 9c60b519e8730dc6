// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: the chat service's result callback.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
