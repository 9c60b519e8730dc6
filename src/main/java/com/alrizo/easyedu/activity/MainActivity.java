/*
 * Runs the main screen, where four tab views switch among four fragments kept in one array in the
 * same index order as the tabs. A push payload passed in the launch intent or in a later intent
 * opens the matching list screen, once. init selects tab 0 and then handles any pending push, and
 * onNewIntent re-reads the extras and handles the push again. Every onResume refreshes the chat
 * unread badge from the Hyphenate client. A static reference to the running instance is kept and
 * is cleared on destroy only if it still points at this activity.
 */
package com.alrizo.easyedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.library.activity.BasicActivity;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatListFragment;
import com.alrizo.easyedu.activity.contacts.ContactsFragment;
import com.alrizo.easyedu.activity.main.MainFragment;
import com.alrizo.easyedu.activity.main.notify.SchoolMsgActivity;
import com.alrizo.easyedu.activity.main.safe.SafeListActivity;
import com.alrizo.easyedu.activity.main.work.WorkListActivity;
import com.alrizo.easyedu.activity.usercenter.UserCenterFragment;
import com.alrizo.easyedu.dto.TuiSongDto;

/**
 * 主界面: the tabs 首页, 消息, 通讯录 and 我的, each added when first shown, with the unread chat count on 消息.
 * A "tuisong" push opens the screen of its type. Results of the tabs' own startActivityForResult reach them.
 */
public class MainActivity extends BasicActivity {

    /**
     * The running main screen, finished on log-out; null when none runs.
     */
    public static MainActivity instance;

    @InjectView(R.id.tab_home)
    TextView mTabHome;
    @InjectView(R.id.tab_chat)
    TextView mTabChat;
    @InjectView(R.id.tab_contacts)
    TextView mTabContacts;
    @InjectView(R.id.tab_me)
    TextView mTabMe;
    @InjectView(R.id.unread_tv)
    TextView mUnreadTv;

    /**
     * Index order must match the tab arrays in onClick and selectTab, since tab i shows
     * fragments[i]. All four fragments are created with the activity, but each is added to the
     * container only when it is first selected.
     */
    private final Fragment[] fragments = {new MainFragment(), new ChatListFragment(), new ContactsFragment(),
            new UserCenterFragment()};
    private TuiSongDto tuiSongDto;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing bundle, or one without "tuisong", leaves tuiSongDto null, which openPush
        // treats as nothing to open.
        tuiSongDto = bundle == null ? null : (TuiSongDto) bundle.getSerializable("tuisong");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        instance = this;
        selectTab(0);
        // Runs after the first tab is committed, so the pushed screen opens on top of the main
        // screen.
        openPush();
    }

    /**
     * singleTask: a push opened while this screen runs arrives here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Overwrites tuiSongDto from the new intent. An intent without extras passes null, which
        // clears it, and openPush then does nothing.
        onGetBundle(intent.getExtras());
        openPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the badge reflects messages read or received while
        // another screen was on top.
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7". Zero hides the
        // badge with INVISIBLE, so it keeps its space in the layout.
        mUnreadTv.setText(unread > 99 ? "99+" : "" + unread);
        mUnreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only while it still points at this activity, so destroying
        // an older MainActivity does not drop a newer one that already replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_chat, R.id.tab_contacts, R.id.tab_me})
    void onClick(View view) {
        // Compares by identity against the injected views. A view that is none of the four selects
        // nothing.
        TextView[] tabs = {mTabHome, mTabChat, mTabContacts, mTabMe};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows fragments[index], hides every other fragment that is already added, and marks only the
     * matching tab as selected. An index outside 0..3 hides all added fragments and selects no
     * tab.
     */
    private void selectTab(int index) {
        TextView[] tabs = {mTabHome, mTabChat, mTabContacts, mTabMe};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    // The first selection adds the fragment into R.id.content, and later
                    // selections only show it again, so each fragment keeps its state across tab
                    // switches.
                    transaction.add(R.id.content, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // Commits synchronously, so isAdded() is already true on the next selectTab call. Allowing
        // state loss keeps a selection made after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 推送: 0 school notices, 1 homework, 2/3/4 the safety list of management, warning or education.
     */
    private void openPush() {
        if (tuiSongDto == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (tuiSongDto.getType()) {
            case 0:
                startActivity(null, SchoolMsgActivity.class);
                break;
            case 1:
                startActivity(null, WorkListActivity.class);
                break;
            case 2:
            case 3:
            case 4:
                // Types 2, 3 and 4 become "from" values 1, 2 and 3 for SafeListActivity. Any other
                // type opens nothing but still clears the payload below.
                bundle.putInt("from", tuiSongDto.getType() - 1);
                startActivity(bundle, SafeListActivity.class);
                break;
        }
        // Cleared so that a later call, for example from onNewIntent without extras, does not open
        // the same push again.
        tuiSongDto = null;
    }
}
