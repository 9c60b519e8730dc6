/*
 * Singleton that wires the chat SDK into the app. init must run before the other methods: it
 * initialises EMClient and PreferenceManager, creates the notifier with the activity notifications
 * open, and registers a message listener and a contact listener. SDK callbacks are re-posted
 * through the main Handler before they reach app code. That covers new-message notifications,
 * contact changes, and login and logout results.
 */
package com.library.im.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.im.DemoModel;
import com.library.im.db.InviteMessgeDao;
import com.library.im.model.EaseNotifier;
import com.library.im.utils.PreferenceManager;

import java.util.List;

/**
 * 聊天服务的入口：初始化、登录登出、新消息通知、好友请求
 */
public class HxHelper {
    /** 当前用户头像（自己发的消息行用） */
    public static String avatar;
    private static final HxHelper instance = new HxHelper();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context appContext;
    private DemoModel model;
    private EaseNotifier notifier;
    /**
     * Only one listener is held at a time; a later set replaces the earlier one, and null stops
     * delivery.
     */
    private OnContactChangeListener contactChangeListener;
    private EMMessageListener messageListener;
    /** 分享到聊天的朋友圈消息点开的界面 */
    public Class<?> circleDetailActivity;

    public interface CallBack {
        void callBack(boolean success);
    }

    public interface OnContactChangeListener {
        void onContactAdded();
    }

    public static HxHelper getInstance() {
        return instance;
    }

    public void init(Context context, Class<?> chatActivity, Class<?> mainActivity, Class<?> circleDetailActivity) {
        appContext = context.getApplicationContext();
        this.circleDetailActivity = circleDetailActivity;
        EMClient.getInstance().init(appContext);
        PreferenceManager.init(appContext);
        model = new DemoModel();
        // Before init, notifier and model are null, which is why logout checks notifier and why
        // getNotifier and getModel return null until then.
        notifier = new EaseNotifier(appContext, chatActivity);
        // A second init replaces the listener of the first.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(final List<EMMessage> messages) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The switch is read when the posted task runs, not at registration, so a
                        // change made through DemoModel applies to the next batch. Only the last
                        // message of a batch is notified: three messages arriving together raise
                        // one notification, for the third.
                        if (PreferenceManager.getInstance().getSettingMsgNotification())
                            notifier.onNewMsg(messages.get(messages.size() - 1));
                    }
                });
            }
        });
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contactChangeListener != null) contactChangeListener.onContactAdded();
                    }
                });
            }

            @Override
            public void onContactInvited(String username, String reason) {
                // Written directly, not posted to the main thread; a newer invitation from the
                // same user replaces the older row.
                new InviteMessgeDao(appContext).saveMessage(username, reason);
            }
        });
    }

    /** 结果在主线程回调 */
    public void login(String username, String password, final CallBack cb) {
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                post(cb, true);
            }

            @Override
            public void onError(int code, String message) {
                post(cb, false);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Moves a login result onto the main thread; cb is called without a null check, so it must not
     * be null.
     */
    private void post(final CallBack cb, final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.callBack(success);
            }
        });
    }

    /** 结果在主线程回调 */
    public void logout(Context context, final EMCallBack cb) {
        // The notification is cleared before the SDK logout starts, so it is gone even if logout
        // then fails.
        if (notifier != null) notifier.cancelNotificaton();
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onSuccess();
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(code, message);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public DemoModel getModel() {
        return model;
    }

    public void setContactChangeListener(OnContactChangeListener l) {
        contactChangeListener = l;
    }
}
