/*
 * Hosts a chat screen whose ChatFragment depends on the chatType bundle value. Type 1 builds the
 * fragment at once from the incoming bundle; any other type first loads the group's themes and
 * builds the fragment for the matching theme. The bundle saved in onGetBundle is read by init and
 * is then reused and updated as the arguments of every ChatFragment created, including those
 * opened from the theme dropdown. After the themes load, a pinned message is fetched and shown as
 * a banner that slides in and later fades out. A static instance field points at the live activity
 * from the end of init until onDestroy.
 */
package com.alrizo.easyedu.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dialog.PopDialog;
import com.library.dto.MapModel;
import com.library.dto.ThemeDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.model.EaseAtMessageHelper;
import com.library.im.widget.EaseTitleBar;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.UnreadUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.group.GroupDetailActivity;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.GroupTopMsgDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.SelectPopDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ChatActivity extends BasicActivity{

    /**
     * Set at the end of init and reset to null in onDestroy, so other code can reach the open chat
     * only while it exists.
     */
    public static ChatActivity instance;
    /**
     * The chat target id from the bundle's userId key; in group mode it picks which theme opens
     * first.
     */
    public String hid;
    private Bundle bundle;
    private ChatFragment chatFragment;
    public String gcId;
    /**
     * Uid of the current theme, taken from the loaded theme and compared with userId to decide
     * whether to offer the create entry.
     */
    public String qzId;
    public String userId;
    private int chatType;
    private static final int REQUEST_QUIT = 101 ;
    private static final int REQUEST_UPDATE_THEME = 102 ;
    private ArrayList<ThemeDto> themeDtos;
    protected EaseTitleBar titleBar;

    @InjectView(R.id.sv_top_msg)
    ScrollView svTopView;
    @InjectView(R.id.tv_top_msg)
    TextView tvTopMsg;

    int unReadCount;
    private Button unReadCountBtn;

    private GroupApi groupApi = Http.http.createApi(GroupApi.class);

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_layout;
    }

    @Override
    protected void init() {
        unReadCountBtn = (Button) findViewById(R.id.unReadCount);
        themeDtos = new ArrayList<ThemeDto>();
        gcId = bundle.getString("gcId","");
        qzId = bundle.getString("qzId","");
        hid = bundle.getString("userId","");
        // String concatenation turns a missing USER_ID into the text "null" rather than an empty
        // string.
        userId = "" + Hawk.get("USER_ID");
        chatType = bundle.getInt("chatType");
        titleBar=(EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Type 1 is a single chat: there is no theme arrow, and the fragment is created
        // immediately. Other types wait for getThemeList to finish.
        if (chatType == 1) {
            titleBar.setArrowVisibility(View.GONE);
            String title = bundle.getString("title");
            // With no title the bar is hidden. The hide flag written into the bundle for the
            // fragment is false when the bar is hidden and true when it is shown.
            if(CheckUtil.isNull(title)){
                titleBar.setVisibility(View.GONE);
                bundle.putBoolean("hide",false);
            }
            else {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.setTitle(title);
                bundle.putBoolean("hide",true);
            }
            chatFragment = new ChatFragment();
            chatFragment.setArguments(bundle);
            replaceFragment(R.id.content, bundle.getString("userId"),chatFragment);
        } else {
            getThemeList();
        }
        initUnReadView();
        instance = this;
    }

    /**
     * Reads the unRead count passed in the bundle; a count of 10 or fewer never shows the button.
     */
    private void initUnReadView() {
        unReadCountBtn.setVisibility(View.GONE);
        unReadCount = bundle.getInt("unRead");
        if(unReadCount > 10){
            unReadCountBtn.setText("10+条消息");
            unReadCountBtn.setVisibility(View.VISIBLE);
            unReadCountBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps back unReadCount rows from the end of the list: with 50 messages and
                    // 12 unread, it selects position 38.
                    chatFragment.getChatListView()
                            .setSelection(chatFragment.messageList.size()-unReadCount);
                    unReadCountBtn.setVisibility(View.GONE);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void getThemeList() {
        // The loading dialog cannot be cancelled, so the user waits for success or failure, and
        // both dismiss it.
        loading.show();
        loading.setCancelable(false);
        groupApi.listTheme(gcId).enqueue(new CallBack<ArrayList<ThemeDto>>() {
            @Override
            public void sucess(ArrayList<ThemeDto> response) {
                loading.dismiss();
                // With no themes there is nothing to open, so the activity closes.
                if(response == null || response.size() == 0){
                    finish();
                }
                else {
                    ThemeDto screenThemeDto = null;
                    // The loop has no break, so if several themes match hid the last one wins; if
                    // none match, the first theme is used.
                    for(ThemeDto themeDto:response){
                        if(themeDto.getHxGroupId().equals(hid)){
                            screenThemeDto = themeDto;
                        }
                    }
                    if(screenThemeDto == null){
                        screenThemeDto = response.get(0);
                    }
                    if(screenThemeDto != null) {
                        qzId = screenThemeDto.getUid();
                        titleBar.setTitle(screenThemeDto.getName());
                        chatFragment = new ChatFragment();
                        // The shared bundle is updated in place, so later fragments built from it
                        // inherit this theme's group id and gcId.
                        bundle.putString("userId",screenThemeDto.getHxGroupId());
                        bundle.putString("gcId",gcId);
                        chatFragment.setArguments(bundle);
                        replaceFragment(R.id.content, screenThemeDto.getName(),chatFragment);
                    }
                    // The detail button and dropdown are wired, and the theme list is copied for
                    // the dropdown, before the pinned message is requested.
                    initGroupView();
                    themeDtos.clear();
                    themeDtos.addAll(response);
                    getTopMsgRequest();
                }
            }

            @Override
            public void fail(int code)
            {
                loading.dismiss();
                ToastUtils.showToast(context, code);
                ChatActivity.this.finish();
            }
        });
    }

    //获取置顶消息
    public void getTopMsgRequest() {
        // Called after each theme load and by ChatFragment after pinning a message; each call
        // schedules its own fade-out.
        groupApi.groupTopMsg(gcId).enqueue(new CallBack<GroupTopMsgDto>() {
            @Override
            public void sucess(GroupTopMsgDto response) {
                // Nothing is shown when the view field was cleared by the injector's reset or the
                // response has no content.
                if(svTopView == null || response == null || CheckUtil.isNull(response.getContent())){
                    return;
                }
                svTopView.setVisibility(View.VISIBLE);
                // Slides the banner in from 100 dp above its resting place over 2 seconds.
                TranslateAnimation trans = new TranslateAnimation(0, 0, -Dp2PxUtil.dip2px(context,100), 0);
                trans.setDuration(2*1000);
                svTopView.startAnimation(trans);
                tvTopMsg.setText(response.getContent());

                // The fade starts 10 seconds after the banner appears and lasts 2 seconds, and the
                // banner is set to GONE at its end. runOnUiThread keeps this view work on the UI
                // thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the fade when the banner is already gone, for example
                                // after an earlier call's fade has hidden it.
                                if(svTopView != null && svTopView.getVisibility() != View.GONE) {
                                    AlphaAnimation aniHidden = new AlphaAnimation(1, 0);
                                    aniHidden.setDuration(2 * 1000);
                                    svTopView.startAnimation(aniHidden);
                                    aniHidden.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (svTopView != null) {
                                                svTopView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }
                            }
                        });
                    }
                },10*1000);
            }

            @Override
            public void fail(int code) {

            }
        });
    }

    private void initGroupView() {
        // Runs only in group mode after the themes load: the right icon opens group details and
        // the arrow opens the theme dropdown.
        titleBar.setRightImageResource(R.drawable.nav_tongxun);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hid",hid);
                bundle.putString("gcId",gcId);
                bundle.putString("qzId",qzId);
                bundle.putString("themeName",titleBar.getTitle().getText().toString());
                // A RESULT_OK reply to REQUEST_QUIT finishes this activity through finishResult.
                startForResult(bundle,REQUEST_QUIT,GroupDetailActivity.class);
            }
        });
        titleBar.setArrowVisibility(View.VISIBLE);
        titleBar.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MapModel> mapModels = new ArrayList<>();
                // Each loaded theme becomes a dropdown entry keyed by its group id and labelled
                // with its name.
                for(ThemeDto themeDto:themeDtos){
                    MapModel mapModel = new MapModel();
                    mapModel.hasSelected = true;
                    mapModel.value = themeDto.getName();
                    mapModel.key = themeDto.getHxGroupId();
                    mapModels.add(mapModel);
                }
                // The create entry is added only when the theme uid equals the logged-in user id
                // and neither value is empty.
                if(CheckUtil.checkEquels(qzId,userId) && !CheckUtil.isNull(qzId) && !CheckUtil.isNull(userId)) {
                    MapModel mapModelTmp = new MapModel();
                    mapModelTmp.icon = R.drawable.img_addtalk;
                    mapModelTmp.value = "创建新主题";
                    mapModelTmp.hasSelected = false;
                    mapModelTmp.key = "create";
                    mapModels.add(mapModelTmp);
                }
                SelectPopDialog dialog = new SelectPopDialog(context,mapModels);
                dialog.showAsDropDown(view);
                dialog.setCallBack(new PopDialog.CallBack() {
                    @Override
                    public void callBack(String key,String value) {
                        // The create entry opens the editor with type 7, and a RESULT_OK reply
                        // reloads the theme list.
                        if(CheckUtil.checkEquels("create",key)){
                            Bundle bundle = new Bundle();
                            bundle.putString("gcId",gcId);
                            bundle.putInt("type",7);
                            startForResult(bundle,REQUEST_UPDATE_THEME, EditInfoActivity.class);
                        }
                        else {
                            titleBar.setTitle(value);
                            // Here bundle is the activity field, not the local bundles above.
                            // Switching themes rewrites its userId, and the new fragment replaces
                            // the old one.
                            chatFragment = new ChatFragment();
                            bundle.putString("userId",key);
                            chatFragment.setArguments(bundle);
                            replaceFragment(R.id.content, key, chatFragment);
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle != null){
            this.bundle = bundle;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UnreadUtil.removeAllUnreadNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference and the @-mention users that ChatFragment collected from the
        // member picker.
        instance = null;
        EaseAtMessageHelper.get().clear();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_QUIT:{
                    finishResult();
                }break;
                case REQUEST_UPDATE_THEME:{
                    // Reloading rebuilds the fragment, the dropdown list and the pinned banner for
                    // the new set of themes.
                    getThemeList();
                }break;
            }
        }
    }
}
