/*
 * Posts a system notification for an incoming chat message. onNewMsg puts the extras the chat
 * activity reads (chatType, userId, and gcId for groups) into a PendingIntent. It shows the
 * notification under a fixed id, which cancelNotificaton uses to clear it.
 */
package com.library.im.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.library.R;

/**
 * 新消息通知：点开进入那个会话的聊天界面
 */
public class EaseNotifier {
    /**
     * Using one id for every message means each new notification replaces the previous one instead
     * of stacking.
     */
    private static final int NOTIFY_ID = 0x1101;
    private final Context context;
    private final Class<?> chatActivity;
    private final NotificationManager manager;

    public EaseNotifier(Context context, Class<?> chatActivity) {
        this.context = context;
        this.chatActivity = chatActivity;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void onNewMsg(EMMessage message) {
        // Anything but a one-to-one chat, chat rooms included, is treated as a group.
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", group ? 2 : 1);
        bundle.putString("userId", group ? message.getTo() : message.getFrom());
        // The part before the first "_" becomes gcId, so "12_34" gives "12"; an id with no "_" is
        // used whole.
        if (group) bundle.putString("gcId", message.getTo().split("_")[0]);
        Intent intent = new Intent(context, chatActivity).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ease_default_avatar)
                .setContentTitle(context.getString(R.string.ease_new_message))
                .setContentText(EaseCommonUtils.getMessageDigest(message))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    public void cancelNotificaton() {
        manager.cancel(NOTIFY_ID);
    }
}
