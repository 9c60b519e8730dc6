/*
 * Shows one conversation and sends messages from it. onActivityCreated reads the arguments, finds
 * the views, and registers the picture, camera and video menu items. setUpView then opens or
 * creates the SDK conversation, marks it read, and connects the message list and input menu. Every
 * outgoing message, typed or attached, goes through sendMessage, which sets the chat type and lets
 * the optional listener add attributes before sending. Media come back through onActivityResult,
 * and bubble taps fall back to open unless the listener handles them.
 */
package com.library.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.library.R;
import com.library.activity.ImageActivity;
import com.library.im.cache.ContactsCacheUtils;
import com.library.im.controller.HxHelper;
import com.library.im.domain.EaseUser;
import com.library.im.model.EaseAtMessageHelper;
import com.library.im.widget.EaseChatInputMenu;
import com.library.im.widget.EaseChatMessageList;
import com.library.im.widget.EaseTitleBar;
import com.library.im.widget.chatrow.EaseCustomChatRowProvider;
import com.library.utils.CheckUtil;
import com.library.utils.BitmapUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.Uri2PatchUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 一个会话的聊天界面：消息列表和输入区。参数 chatType（1 单聊 2 群聊 3 聊天室）、userId（对方或群的聊天 id）、
 * hide（界面自己有标题栏时为 true，默认 true）
 */
public class EaseChatFragment extends Fragment {
    /**
     * Request codes for the three pickers, matched in onActivityResult.
     */
    protected static final int REQUEST_CAMERA = 2001, REQUEST_LOCAL = 2002, REQUEST_VIDEO = 2003;
    /**
     * Ids given to the extend menu items and compared in onExtendMenuItemClick.
     */
    protected static final int ITEM_PICTURE = 1, ITEM_TAKE_PICTURE = 2, ITEM_VIDEO = 3;

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    public EaseChatMessageList messageList;
    protected ListView listView;
    protected EaseChatInputMenu inputMenu;
    protected EaseTitleBar titleBar;
    /**
     * Optional; every use checks it for null, so the fragment works without a listener.
     */
    private EaseChatFragmentListener chatFragmentListener;
    /**
     * Set just before the camera starts, so onActivityResult can find the file the camera wrote
     * to.
     */
    private File cameraFile;

    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // getArguments is read without a null check, so arguments must be set. A missing chatType
        // means 1, a one-to-one chat.
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        inputMenu.registerExtendMenuItem(getString(R.string.ease_attach_picture), R.drawable.ease_chat_image, ITEM_PICTURE);
        inputMenu.registerExtendMenuItem(getString(R.string.ease_attach_take_pic), R.drawable.ease_chat_takepic, ITEM_TAKE_PICTURE);
        inputMenu.registerExtendMenuItem(getString(R.string.ease_attach_video), R.drawable.ease_chat_video, ITEM_VIDEO);
        setUpView();
    }

    protected void setUpView() {
        // hide defaults to true, so the title bar is shown only when the caller passes false.
        if (getArguments().getBoolean("hide", true)) {
            titleBar.setVisibility(View.GONE);
        } else {
            // The chat id is shown at once and replaced by the nick if the cache has or later
            // finds the user; with no Process set, the id stays.
            titleBar.setTitle(toChatUsername);
            ContactsCacheUtils.getInstance(getActivity()).getUser(toChatUsername, new ContactsCacheUtils.OnUser() {
                @Override
                public void onUser(EaseUser user) {
                    titleBar.setTitle(user.getNick());
                }
            });
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // chatType 1 maps to Chat, 2 to GroupChat and any other value to ChatRoom. true creates
        // the conversation if it does not exist yet, so a first chat opens empty.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 1 ? EMConversation.EMConversationType.Chat
                        : chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom, true);
        // Clears the unread count as soon as the screen opens; onResume does it again for messages
        // that arrived while another screen was on top.
        conversation.markAllMessagesAsRead();
        messageList.init(conversation, new EaseChatMessageList.ItemClickListener() {
            @Override
            public void onBubbleClick(EMMessage message) {
                // The listener is asked first; open runs when there is no listener or the listener
                // returns false.
                if (chatFragmentListener == null || !chatFragmentListener.onMessageBubbleClick(message)) open(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentListener != null) chatFragmentListener.onMessageBubbleLongClick(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentListener != null) chatFragmentListener.onAvatarClick(username);
            }
        });
        // Points at the same view as messageList, typed as a plain ListView for subclasses.
        listView = messageList;
        inputMenu.init(new EaseChatInputMenu.Listener() {
            @Override
            public void onSendMessage(String content) {
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                // Only group chats carry @ ids. attach also empties the pending names, so a picked
                // name left out of the text is forgotten.
                if (chatType == 2) EaseAtMessageHelper.get().attach(message, content);
                sendMessage(message);
            }

            @Override
            public void onExtendMenuItemClick(int itemId, View view) {
                // A listener returning true stops the built-in handling of that item.
                if (chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view)) return;
                if (itemId == ITEM_PICTURE) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_LOCAL);
                } else if (itemId == ITEM_TAKE_PICTURE) {
                    // The camera writes the full-size photo to this file through EXTRA_OUTPUT, so
                    // onActivityResult checks the file rather than the returned Intent.
                    cameraFile = new File(SdCardUtil.getTempCamera());
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CAMERA);
                } else if (itemId == ITEM_VIDEO) {
                    // onActivityResult reads the recorded file's path from the extra "path" of
                    // this activity's result.
                    startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_VIDEO);
                }
            }

            @Override
            public void onAtTyped() {
                startMemberActivity();
            }
        });
    }

    /** 群聊里打出 "@" 时调用，子类打开选人界面 */
    protected void startMemberActivity() {
    }

    public void setChatFragmentListener(EaseChatFragmentListener l) {
        chatFragmentListener = l;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a resume before setUpView has set these; refresh picks up messages that
        // arrived while paused.
        if (messageList != null && conversation != null) {
            conversation.markAllMessagesAsRead();
            messageList.refresh();
        }
    }

    protected void sendMessage(EMMessage message) {
        // chatType 1 leaves the type the message was created with; 2 and 3 switch it to group or
        // chat room before sending.
        if (chatType == 2) message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == 3) message.setChatType(EMMessage.ChatType.ChatRoom);
        // Runs after the type is set and before the send, so the listener sees the final chat type
        // and its attributes go out with the message.
        if (chatFragmentListener != null) chatFragmentListener.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    /** 点消息：图片看大图，视频用播放器，语音播放，分享的朋友圈打开详情 */
    private void open(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                ArrayList<String> urls = new ArrayList<>();
                // Only the local copy's path is passed; ImageActivity receives it as a one-item
                // list in the image_urls extra.
                urls.add(((EMImageMessageBody) message.getBody()).getLocalUrl());
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("image_urls", urls);
                startActivity(new Intent(getActivity(), ImageActivity.class).putExtras(bundle));
                break;
            case VIDEO:
                // The MIME type is fixed to video/mp4 for every file, so the system offers a
                // player that accepts mp4.
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
                        Uri.fromFile(new File(((EMVideoMessageBody) message.getBody()).getLocalUrl())), "video/mp4"));
                break;
            case VOICE:
                try {
                    // A new player is created on each tap; a failure to open or prepare the file
                    // is only logged.
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other type is checked for an "id" attribute; the detail screen opens only
                // when the id is set and HxHelper was given a detail activity.
                String id = message.getStringAttribute("id", null);
                if (!CheckUtil.isNull(id) && HxHelper.getInstance().circleDetailActivity != null)
                    startActivity(new Intent(getActivity(), HxHelper.getInstance().circleDetailActivity).putExtra("id", id));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker sends nothing.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_LOCAL && data != null && data.getData() != null) {
            // The gallery returns a content Uri, which is resolved to a file path because image
            // messages are built from a path; a path that cannot be resolved sends nothing.
            String path = Uri2PatchUtil.getPath(getActivity(), data.getData());
            if (path != null) sendMessage(EMMessage.createImageSendMessage(path, false, toChatUsername));
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            sendMessage(EMMessage.createImageSendMessage(cameraFile.getPath(), false, toChatUsername));
        } else if (requestCode == REQUEST_VIDEO && data != null) {
            sendVideo(data.getStringExtra("path"));
        }
    }

    /** 视频消息：封面取第一帧存成图片，时长按秒 */
    private void sendVideo(String path) {
        // The cover path is taken before anything is read, so the message gets a thumbnail path
        // even when no frame could be written.
        File thumb = new File(SdCardUtil.getTempCamera());
        int seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds and is truncated to whole seconds, so "12750"
            // gives 12; when it is missing, the length stays 0.
            if (duration != null) seconds = (int) (Long.parseLong(duration) / 1000);
            Bitmap cover = BitmapUtil.getVideoThumbnail(path);
            if (cover != null) {
                FileOutputStream out = new FileOutputStream(thumb);
                cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            }
            retriever.release();
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        }
        sendMessage(EMMessage.createVideoSendMessage(path, thumb.getPath(), seconds, toChatUsername));
    }
}
