/*
 * Lets a manager act on one group member: shield them, silence them or remove them from the group.
 * The member, gcId and loginNo come from the bundle. init asks the server for the member's current
 * shield state, and only after that call returns, on success or failure, are the toggle listeners
 * attached. Each toggle change then sends an add or cancel request. Removal shows a success
 * message and finishes with a result.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.ChatStatusDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.utils.ToastUtils;

public class GroupMemberManageActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.mask_talk)
    ToggleButton maskTalk;
    @InjectView(R.id.forbid_talk)
    ToggleButton forbidTalk;

    /**
     * The member being managed; its uid identifies them in the status, shield and removal calls.
     */
    private GroupDetailDto.UsersEntity user;
    private String gcId;
    /**
     * Used only by the silence calls, which take loginNo where the shield calls take the uid.
     */
    private String loginNo;
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            user = (GroupDetailDto.UsersEntity) bundle.getSerializable("user");
            gcId = bundle.getString("gcId");
            loginNo = bundle.getString("loginNo");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_group_member_manage;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        // Without gcId or user, no status request is made and setCheckListener is never reached,
        // so the toggles send nothing to the server.
        if (gcId == null || user == null) return;
        getChatStatusRequest();
    }

    /**
     * Attaches both toggle listeners; forbidTalk gets its listener only inside the maskTalk null
     * check.
     */
    private void setCheckListener(){
        //屏蔽群成员复选框的监听
        if(maskTalk != null){
            maskTalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked sends addSheild and unchecked sends cancelSheild; on failure the
                    // toggle keeps its new state and only a toast shows the code.
                    if (isChecked) {
                        loading.show();
                        groupApi.addSheild(gcId, user.getUid() + "").enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void sucess(EmptyDto response) {
                                loading.dismiss();
                            }

                            @Override
                            public void fail(int code) {
                                loading.dismiss();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    } else {
                        loading.show();
                        groupApi.cancelSheild(gcId, user.getUid() + "").enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void sucess(EmptyDto response) {
                                loading.dismiss();
                            }

                            @Override
                            public void fail(int code) {
                                loading.dismiss();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    }
                }
            });

            //禁言群成员复选框的监听
            forbidTalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The loader is shown once before branching, and every callback in both
                    // branches dismisses it.
                    loading.show();
                    if (isChecked) {
                        // Checked calls silense, unchecked calls cancelSilense, both keyed by gcId
                        // and the bundle's loginNo.
                        groupApi.silense(gcId, loginNo).enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void sucess(EmptyDto response) {
                                loading.dismiss();
                            }

                            @Override
                            public void fail(int code) {
                                loading.dismiss();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    } else {
                        groupApi.cancelSilense(gcId, loginNo).enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void sucess(EmptyDto response) {
                                loading.dismiss();
                            }

                            @Override
                            public void fail(int code) {
                                loading.dismiss();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 获取用户的复选框状态
     */
    private void  getChatStatusRequest(){

        loading.show();
        // Argument order here is uid then gcId, the reverse of the shield calls.
        groupApi.getChatStatus(user.getUid()+"",gcId).enqueue(new CallBack<ChatStatusDto>() {
            @Override
            public void sucess(ChatStatusDto response) {
                loading.dismiss();
                if(response != null){
                    // Only maskTalk is set from the response; forbidTalk keeps its layout state.
                    maskTalk.setChecked(response.isSheildUids());
                }
                // Listeners are attached after setChecked, so loading the initial state does not
                // trigger addSheild or cancelSheild.
                setCheckListener();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
                // Also attached on failure, so the toggles still work when the status could not be
                // loaded.
                setCheckListener();
            }
        });
    }


    @OnClick({R.id.remove_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_group:
                // With no user the click does nothing; otherwise removal is keyed by gcId and the
                // member's uid.
                if (user != null) {
                    loading.show();
                    groupApi.removeUser(gcId, user.getUid()).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            loading.dismiss();
                            showMessage(getString(R.string.remove_success));
                            // Runs only after the server confirms the removal, so the caller gets
                            // a result only for a completed removal.
                            finishResult();
                        }

                        @Override
                        public void fail(int code) {
                            loading.dismiss();
                            ToastUtils.showToast(context, code);
                        }
                    });
                }
                break;
        }
    }

}
