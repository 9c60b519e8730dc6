/*
 * Lists the friend requests stored by InviteMessgeDao and lets the user accept them. init marks
 * every stored invitation read, loads them into a list adapter, and looks up each sender's
 * nickname through ContactsCacheUtils, redrawing the list as each name arrives. Accepting calls
 * the app server first. Only after the server succeeds does it accept the invitation on the chat
 * client, save the agreed status, update the row and set the contacts flag.
 */
package com.alrizo.easyedu.activity.contacts;

import android.support.v7.widget.Toolbar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.library.activity.BasicActivity;
import com.library.adapter.MBaseAdapter;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.cache.ContactsCacheUtils;
import com.library.im.db.InviteMessgeDao;
import com.library.im.domain.EaseUser;
import com.library.utils.AppConstants;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友：收到的好友请求，同意后双方成为好友
 */
public class NewFriendActivity extends BasicActivity {
    /**
     * Created in init and used again by accept to save the new status, so accept can only run
     * after init.
     */
    private InviteMessgeDao dao;
    /**
     * The same list object backs the adapter, so a change to one of its items shows once
     * notifyDataSetChanged is called.
     */
    private List<InviteMessgeDao.InviteMessage> messages;
    private MBaseAdapter<InviteMessgeDao.InviteMessage> adapter;
    /** 请求人聊天 id → 名字 */
    private final Map<String, String> names = new HashMap<>();
    private UserApi userApi = Http.http.createApi(UserApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        dao = new InviteMessgeDao(context);
        // Runs before the list is read, so the messages loaded next already count as read.
        dao.markAllRead();
        messages = dao.getMessagesList();
        adapter = new MBaseAdapter<InviteMessgeDao.InviteMessage>(context, messages, R.layout.item_new_friend) {
            @Override
            protected void newView(View convertView, int position) {
            }

            @Override
            protected void holderView(View convertView, final InviteMessgeDao.InviteMessage item, int position) {
                ((TextView) convertView.findViewById(R.id.name)).setText(names.containsKey(item.from) ? names.get(item.from) : item.from);
                ((TextView) convertView.findViewById(R.id.message)).setText(item.reason);
                Button agree = (Button) convertView.findViewById(R.id.agree);
                // Only a request still in STATUS_NEW can be accepted. Any other status shows a
                // disabled "已同意" button, so the same row cannot be accepted twice.
                agree.setEnabled(item.status == InviteMessgeDao.STATUS_NEW);
                agree.setText(item.status == InviteMessgeDao.STATUS_NEW ? "同意" : "已同意");
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accept(item);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // There is one lookup per message. Each answer fills names under the sender's chat id and
        // redraws the whole list, so a row shows the raw id until its nickname arrives.
        for (final InviteMessgeDao.InviteMessage m : messages) {
            ContactsCacheUtils.getInstance(context).getUser(m.from, new ContactsCacheUtils.OnUser() {
                @Override
                public void onUser(EaseUser user) {
                    names.put(m.from, user.getNick());
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void accept(final InviteMessgeDao.InviteMessage item) {
        loading.show();
        // The server request comes first. The chat-side accept, the saved status and the flag
        // change only happen in sucess.
        userApi.addFriendHid(item.from).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                try {
                    // A HyphenateException here is printed, and the steps below still run.
                    EMClient.getInstance().contactManager().acceptInvitation(item.from);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                dao.updateStatus(item.from, InviteMessgeDao.STATUS_AGREED);
                // The in-memory item is changed as well as the database, so the redrawn row shows
                // the disabled "已同意" button without reloading the list.
                item.status = InviteMessgeDao.STATUS_AGREED;
                adapter.notifyDataSetChanged();
                // Sets the shared AppConstants.UPDATE_CONTACTS flag so that any code checking it
                // sees that the contacts changed.
                AppConstants.UPDATE_CONTACTS = true;
                showMessage("已添加好友");
            }

            @Override
            public void fail(int code) {
                // The loading dialog is dismissed on both the success and failure paths, so it
                // never stays up after the request ends.
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
