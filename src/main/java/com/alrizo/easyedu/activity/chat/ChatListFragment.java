/*
 * Shows the conversation list and turns a tap on a row into a ChatActivity launch. The launch
 * bundle carries the chat type, the target user name, the unread count and, for groups, a group
 * id. Taps on a conversation with the current user are ignored. A long press offers to delete the
 * conversation, and the title bar's plus button opens FastChatListActivity.
 */
package com.alrizo.easyedu.activity.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.library.im.controller.HxHelper;
import com.library.im.model.SelfConversation;
import com.library.im.ui.EaseConversationListFragment;
import com.library.im.widget.EaseTitleBar;
import com.alrizo.easyedu.R;

public class ChatListFragment extends EaseConversationListFragment {

    @Override
    protected void setUpView() {
        titleBar.setTitle(getString(R.string.chat));
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list item is a pair whose second value holds the conversation data.
                SelfConversation conversation = conversationListView.getItem(position).second;
                String username = conversation.username;

                // 进入聊天页面
                if (!username.equals(EMClient.getInstance().getCurrentUser())) {
                    // start chat acitivity
                    if (HxHelper.getInstance().getNotifier() != null) {
                        // Clears any pending notification before the chat opens; the null check
                        // covers a helper that has no notifier.
                        HxHelper.getInstance().getNotifier().cancelNotificaton();
                    }

                    // Chat rooms get type 3, other groups type 2 and single chats type 1;
                    // ChatActivity treats only type 1 as a direct chat.
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    Bundle bundle = new Bundle();
                    if (conversation.isGroup) {
                        if (conversation.type == EMConversation.EMConversationType.ChatRoom) {
                            // it's chat room
                            bundle.putInt("chatType", 3);
                        } else {
                            // it's group chat
                            bundle.putInt("chatType", 2);
                        }
                    } else {
                        // it's single chat
                        bundle.putInt("chatType", 1);
                    }
                    if(conversation.isGroup){
                        // The group id is the part of searchName before the first underscore, so
                        // 12_math gives 12; a name without an underscore is used whole.
                        String[] ids = conversation.searchName.split("_");
                        String groupId = ids[0];
                        bundle.putString("gcId", groupId);
                    }
                    bundle.putString("userId", username);
                    // ChatActivity shows its jump button when this count exceeds 10.
                    bundle.putInt("unRead",conversation.unread);

                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                SelfConversation conversation = conversationListView.getItem(position).second;
                                String username = conversation.username;
                                // Deletes the conversation and its messages from the IM client,
                                // then removes the same position from the local list and
                                // refreshes, so the list and the view stay in step.
                                EMClient.getInstance().chatManager().deleteConversation(username, true);
                                conversationList.remove(position);
                                conversationListView.refresh();
                                break;
                        }
                    }
                });
                dialogBuilder.show();
                return true;
            }
        });

        // Looks the title bar up again from the fragment's view before configuring the plus
        // button.
        titleBar=(EaseTitleBar) getView().findViewById(R.id.title_bar);
        titleBar.setRightImageResource(R.drawable.jiahao);
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),FastChatListActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }
}
