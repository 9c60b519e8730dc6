/*
 * Extends the library chat fragment with the app's own reactions. Tapping another user's avatar
 * opens their profile. A long press on a message offers delete, copy, forward and, in group chats,
 * pin. The member picker feeds @-mentions into the input. The fragment registers itself as its own
 * listener in setUpView, and a scroll listener passed in before the list exists is held and
 * attached there. Pinning sends the chosen expiry to the group API and then asks the host
 * ChatActivity to refresh its pinned banner; getChatListView lets that activity scroll to unread
 * messages.
 */
package com.alrizo.easyedu.activity.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.chat.EMMessage;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.model.EaseAtMessageHelper;
import com.library.im.ui.EaseChatFragment;
import com.library.im.widget.EaseChatPrimaryMenu;
import com.library.im.widget.chatrow.EaseCustomChatRowProvider;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.group.GroupMemberActivity;
import com.alrizo.easyedu.activity.contacts.ContactsSelectActivity;
import com.alrizo.easyedu.activity.contacts.FriendsDetailActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.Date;

@SuppressWarnings("deprecation")
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener {

    /**
     * One builder is reused for every long press; setItems replaces the items and click listener
     * before each show.
     */
    private AlertDialog.Builder dialogBuilder;
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);

    @Override
    protected void setUpView() {
        super.setUpView();
        setChatFragmentListener(this);
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // Attaches a listener that setScrollListener stored before listView existed.
        if(listener != null){
            listView.setOnScrollListener(listener);
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
        String hxname = Hawk.get("hxname");
        // Tapping the user's own avatar, matched against the stored hxname, does nothing.
        if(!CheckUtil.checkEquels(username,hxname)) {
            Intent intent = new Intent(getActivity(), FriendsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("hxname", username);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Text is taken from the body string between the first :" and the last quote, so a body
        // string ending in :"hi" yields hi. Non-text messages, and text equal to the share marker,
        // get only the delete item.
        if(message.getType() != EMMessage.Type.TXT || message.getBody().toString().substring(message.getBody().toString().indexOf(":\"")+2,message.getBody().toString().lastIndexOf("\"")).equals("[朋友圈分享]")) {
            dialogBuilder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();

                            break;
                    }
                }
            });
        }
        else {
            String[] items;
            // chatType 2 is a group chat and adds the pin item at index 3; the switch below
            // matches items by their index.
            if(chatType == 2){
                items = new String[]{"复制", "删除", "转发","置顶"};
            }
            else {
                items = new String[]{"复制", "删除", "转发"};
            }
            dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0:
                            String msg = message.getBody().toString();
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies only the extracted text, using the same quote slicing as
                            // above.
                            ClipData clip = ClipData.newPlainText(null, msg.substring(msg.indexOf(":\"") + 2, msg.lastIndexOf("\"")));
                            clipboard.setPrimaryClip(clip);
                            break;
                        case 1:
                            // Removes the message from the conversation and refreshes the list so
                            // the row disappears.
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();

                            break;
                        case 2:
                            String forwardContent = message.getBody().toString();
                            Intent intent = new Intent(getActivity(), ContactsSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("content", forwardContent.substring(forwardContent.indexOf(":\"") + 2, forwardContent.lastIndexOf("\"")));
                            intent.putExtras(bundle);
                            // Uses request code 101; a RESULT_OK reply finishes the host activity
                            // in onActivityResult.
                            startActivityForResult(intent, 101);
                            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                            break;
                        case 3:
                            // TimePickerView.Type.ALL lets the user pick the date and time at
                            // which the pin expires.
                            TimePickerView timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
                            timePickerView.setTitle("置顶过期时间");
                            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date) {
                                    String topContent = message.getBody().toString();
                                    topContent  = topContent.substring(topContent.indexOf(":\"") + 2, topContent.lastIndexOf("\""));
                                    ((BasicActivity)getActivity()).loading.show();
                                    // Sends the chat's id, the message text and the expiry as
                                    // epoch milliseconds in decimal text, so a getTime() of 1500
                                    // becomes "1500".
                                    groupApi.groupTopAdd(toChatUsername,topContent,date.getTime() +"").enqueue(new CallBack<EmptyDto>() {
                                        @Override
                                        public void sucess(EmptyDto response) {
                                            // The user may have left the chat meanwhile.
                                            if (getActivity() == null) return;
                                            ((BasicActivity)getActivity()).loading.dismiss();
                                            ((BasicActivity)getActivity()).showMessage("置顶成功");
                                            ((ChatActivity)getActivity()).getTopMsgRequest();
                                        }

                                        @Override
                                        public void fail(int code) {
                                            if (getActivity() == null) return;
                                            ((BasicActivity)getActivity()).loading.dismiss();
                                            ToastUtils.showToast(getActivity(),code);
                                        }
                                    });
                                }
                            });
                            timePickerView.show();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // show builds a new dialog from the items set in whichever branch ran.
        dialogBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Code 101 comes from forwarding and code 102 from the member picker.
            if(requestCode == 101){
                getActivity().finish();
            }
            else if(requestCode == 102) {
                EaseChatPrimaryMenu v = inputMenu.getPrimaryMenu();
                // Appends the picked name plus a space to the input, and records the name-to-hid
                // pair in the mention helper, which ChatActivity clears on destroy.
                v.appendTxt(data.getStringExtra("username")+" ");
                EaseAtMessageHelper.get().addUser(data.getStringExtra("username"),data.getStringExtra("hid"));
            }
        }
    }

    @Override
    protected void startMemberActivity() {
        // Only group chats open the member picker, passing the gcId from the arguments and asking
        // for selection mode.
        if(chatType == 2){
            Intent intent = new Intent(getActivity(), GroupMemberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("gcId",getArguments().getString("gcId",""));
            bundle.putBoolean("select_member",true);
            intent.putExtras(bundle);
            startActivityForResult(intent,102);
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    AbsListView.OnScrollListener listener;

    /**
     * Before setUpView creates listView, the listener is kept and attached there; after that, it
     * is set on the list directly.
     */
    public void setScrollListener(AbsListView.OnScrollListener scrollListener){
        if(listView != null) {
            listView.setOnScrollListener(scrollListener);
        }
        else {
            listener =  scrollListener;
        }
    }

    /**
     * ChatActivity uses this to jump back by the unread count.
     */
    public ListView getChatListView(){
        return listView;
    }
}
