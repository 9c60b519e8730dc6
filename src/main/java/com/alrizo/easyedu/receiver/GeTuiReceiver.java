/*
 * Handles push broadcasts. For a payload message it parses the bytes as JSON into a TuiSongDto and
 * appends it to the list kept in Hawk under "tuisong". It then posts a system notification that
 * opens SplashActivity carrying the same dto, and bumps the unread counter. The client-id action
 * and all other actions lead to no stored data and no notification.
 */
package com.alrizo.easyedu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.library.http.JsonUtil;
import com.library.utils.UnreadUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.auth.SplashActivity;
import com.alrizo.easyedu.dto.TuiSongDto;

import java.util.ArrayList;
import java.util.List;

public class GeTuiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 透传消息的处理
        Bundle bundle=intent.getExtras();
        // A missing "action" extra reads as 0 and falls through to the default branch.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);

                    TuiSongDto dto=JsonUtil.fromJson(data,TuiSongDto.class);
                    // This is a read-modify-write of the stored list. Every message is appended
                    // and the whole list is written back, so the list only grows here.
                    List<TuiSongDto> dtos= Hawk.get("tuisong");
                    if(dtos==null){
                        dtos=new ArrayList<TuiSongDto>();
                    }
                    dtos.add(dto);
                    Hawk.put("tuisong",dtos);
                    createNotication(context,dto);
                }
                break;

            case 10002:
                // 获取ClientID(CID)

                String cid = bundle.getString("clientid");

                break;
            default:
                break;
        }
    }

    /**
     * 发送通知出来
     */
    private void createNotication(Context context,TuiSongDto dto) {

        if(dto!=null)
        {
            NotificationManager nm = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            Notification noti = new Notification(R.drawable.icon, dto.getTitle(), System.currentTimeMillis());
            Intent notificationIntent = new Intent(context, SplashActivity.class);
            Bundle bun=new Bundle();
            bun.putSerializable("tuisong", dto);
            notificationIntent.putExtras(bun);
            // The target id serves as both the request code and the notification id. A later
            // message with the same target id, say 7, therefore replaces the earlier notification
            // and, through FLAG_UPDATE_CURRENT, its Intent extras. Messages with different target
            // ids appear side by side.
            PendingIntent contentItent = PendingIntent.getActivity(context, dto.getTargetId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            noti.setLatestEventInfo(context, dto.getTitle(), dto.getContent(), contentItent);

            // Plain assignment makes auto-cancel the only flag, so the notification disappears
            // once it is tapped.
            noti.flags = Notification.FLAG_AUTO_CANCEL;
            noti.defaults = Notification.DEFAULT_SOUND;
            nm.notify(dto.getTargetId(), noti);
            UnreadUtil.addUnreadNum();
        }
    }
}
