/*
 * Builds the conversation list screen. Once the activity exists, it finds the title bar and the
 * list widget, hides the bar's left area, hands the widget a shared list and fills that list. Each
 * refresh reads every conversation from the chat client and turns it into a SelfConversation row
 * keyed by its last message time. It then sorts the rows newest first and tells the widget to
 * redraw. Refreshes also run on every resume and whenever the fragment is shown again, and both
 * skip until onActivityCreated has found the widget.
 */
package com.library.im.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.library.R;
import com.library.im.model.EaseAtMessageHelper;
import com.library.im.model.EaseCommonUtils;
import com.library.im.model.SelfConversation;
import com.library.im.widget.EaseConversationList;
import com.library.im.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表，最新的在上；回到界面时重新读取
 */
public class EaseConversationListFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected EaseConversationList conversationListView;
    /**
     * This same list object is handed to the widget in setUpView, so it must be refilled in place
     * and never replaced.
     */
    protected List<Pair<Long, SelfConversation>> conversationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        titleBar.findViewById(R.id.left_layout).setVisibility(View.GONE);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
        setUpView();
    }

    protected void setUpView() {
        conversationListView.init(conversationList);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversationListView != null) refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && conversationListView != null) refresh();
    }

    public void refresh() {
        // Clearing and refilling in place keeps the widget's reference valid; the widget only
        // redraws when its refresh is called afterwards.
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    protected List<Pair<Long, SelfConversation>> loadConversationList() {
        List<Pair<Long, SelfConversation>> list = new ArrayList<>();
        String me = EMClient.getInstance().getCurrentUser();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = c.getLastMessage();
            SelfConversation row = new SelfConversation();
            row.username = c.conversationId();
            row.isGroup = c.isGroup();
            row.type = c.getType();
            row.searchName = c.conversationId();
            row.unread = c.getUnreadMsgCount();
            row.lastText = EaseCommonUtils.getMessageDigest(last);
            row.time = last.getMsgTime();
            // The at-me flag is raised only while the last message is still unread, so reading it
            // removes the marker on the next refresh.
            row.atMe = last.isUnread() && EaseAtMessageHelper.get().isAt(last, me);
            // The time is repeated as the pair key only so that the sort below can compare it.
            list.add(new Pair<>(row.time, row));
        }
        Collections.sort(list, new Comparator<Pair<Long, SelfConversation>>() {
            @Override
            public int compare(Pair<Long, SelfConversation> a, Pair<Long, SelfConversation> b) {
                // The arguments are swapped to sort in descending order: times 100, 300, 200 come
                // out as 300, 200, 100.
                return b.first.compareTo(a.first);
            }
        });
        return list;
    }
}
