/*
 * A single-field editor reused for several edits, chosen by the integer "type" extra: name, phone,
 * signature, group name, new theme, contact remark, sign-off name, and the name of a group chat
 * before it is created. init sets the title, hint and input type for the mode and pre-fills the
 * field from the "value" extra. Pressing the right button validates the trimmed text for that
 * mode. It then calls UserApi or GroupApi, returns the text straight to the caller, or starts
 * CreateGroupActivity. Results go back through finishBack (the text under "value") or through
 * finishResult with mode-specific extras.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.ThemeDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.contacts.CreateGroupActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.UserDetail;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

public class EditInfoActivity extends BasicActivity {


    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.edit_query)
    EditText editQuery;
    @InjectView(R.id.edit_delete)
    ImageView delete;
    @InjectView(R.id.right_btn)
    Button rightBtn;


    /**
     * Request code 0x65 (101) for CreateGroupActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CRATE_GROUP = 0x65;

    /**
     * Edit mode; it stays 0 when no extras arrive, which matches no branch in init or onClick, so
     * the right button then does nothing.
     */
    int type;

    /**
     * Group id used by the group-rename and add-theme requests; it is "" when the extra is absent.
     */
    private String gcId;
    /**
     * Contact whose remark type 8 edits; getLong yields 0 when the extra is missing.
     */
    private long targetUid;
    /**
     * Passed on unchanged to CreateGroupActivity for type 10.
     */
    private ContactListDto contactListDto;

    private final UserApi userApi = Http.http.createApi(UserApi.class);
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void init() {
        // Extras are read here from the launching Intent, since onGetBundle does nothing.
        Bundle b = getIntent().getExtras();


        rightBtn.setText("完成");
        rightBtn.setVisibility(View.VISIBLE);

        if (b != null) {
            type = b.getInt("type");
            gcId = b.getString("gcId", "");
            targetUid = b.getLong("targetUid");
            contactListDto = (ContactListDto) b.getSerializable("contactList");
            if (type == 1) {
                setToolbar(titleToolbar, "修改姓名");
                editQuery.setHint("请输入姓名");
            } else if (type == 2) {
                setToolbar(titleToolbar, "修改电话");
                editQuery.setHint("请输入电话号码");
                // Only the phone mode changes the keyboard; the other modes keep the layout's
                // input type.
                editQuery.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (type == 3) {
                setToolbar(titleToolbar, "修改个性签名");
                editQuery.setHint("请输入个性签名");
            } else if (type == 6) {
                setToolbar(titleToolbar, "修改群名称");
                editQuery.setHint("请输入群名称");
            } else if (type == 7) {
                setToolbar(titleToolbar, "新建主题");
                editQuery.setHint("请输入主题名称");
            } else if (type == 8) {
                setToolbar(titleToolbar, "填写备注");
                editQuery.setHint("请输入备注");
            } else if (type == 9) {
                setToolbar(titleToolbar, "输入落款名");
                editQuery.setHint("请输入落款名");
            } else if (type == 10) {
                setToolbar(titleToolbar, "创建群聊");
                editQuery.setHint("请输入群名称");
            }
            // Pre-fills the current value and puts the cursor at its end; for example, "abc" gives
            // selection index 3.
            editQuery.setText(b.getString("value", ""));
            editQuery.setSelection(editQuery.getText().length());

        }
    }

    @OnClick({R.id.right_btn, R.id.edit_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // Trimmed before validation and saving, so surrounding spaces are never sent.
                final String value = editQuery.getText().toString().trim();

                if (type == 1) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入姓名");
                        return;
                    }
                    saveNick(value);
                } else if (type == 2) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入电话");
                        return;
                    }
                    // Accepts exactly 11 characters: a 10- or 12-character entry is rejected. Only
                    // the length is checked here.
                    if (value.length() > 11 || value.length() < 11) {
                        showMessage("请正确输入手机号码");
                        return;
                    }
                    savePhone(value);
                } else if (type == 3) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入个性签名");
                        return;
                    }
                    saveRemark(value);
                } else if (type == 6) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入群名称");
                        return;
                    }
                    // Group renames are handled inline, and success returns the new name under
                    // "groupName" through finishResult.
                    loading.show();
                    groupApi.updateName(gcId, value).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            loading.dismiss();
                            showMessage("修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("groupName", value);
                            finishResult(intent);
                        }

                        @Override
                        public void fail(int code) {
                            loading.dismiss();
                            ToastUtils.showToast(context, code);
                        }
                    });
                    return;
                } else if (type == 8) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入备注");
                        return;
                    }
                    // Type 8 returns the remark under "remark" once updateUserRemark succeeds.
                    updateUserRemark(targetUid, value);
                    return;
                } else if (type == 7) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入主题名称");
                        return;
                    }
                    addTheme(value);
                } else if (type == 9) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入落款名称");
                        return;
                    }
                    addEndName(value);
                } else if (type == 10) {
                    if (CheckUtil.isNull(value)) {
                        showMessage("请输入群名称");
                        return;
                    }
                    Bundle b = new Bundle();
                    b.putString("groupName", value);
                    b.putSerializable("contactList", contactListDto);
                    // Type 10 sends no request here. The name and contact list go to
                    // CreateGroupActivity, and this screen closes only when that activity returns
                    // RESULT_OK.
                    startForResult(b, REQUEST_CRATE_GROUP, CreateGroupActivity.class);
                }

                break;
            case R.id.edit_delete:
                // Types 4 and 5 keep their text when the clear icon is tapped; every other type
                // empties the field.
                if (type != 4 && type != 5)
                    editQuery.setText("");
                break;
        }
    }

    /**
     * Updates the name on the server, then writes it into the cached "USER" object before
     * returning through finishBack; the cached user must exist or the assignment fails.
     */
    private void saveNick(final String value) {
        loading.show();
        userApi.updateName(value).enqueue(new CallBack<UserDetail>() {
            @Override
            public void sucess(UserDetail response) {
                UserInfo info = Hawk.get("USER");
                info.name = value;
                Hawk.put("USER", info);
                loading.dismiss();
                finishBack();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Same flow as saveNick, but for the mobile field; the dialog is dismissed before the cache is
     * updated.
     */
    private void savePhone(final String value) {
        loading.show();
        userApi.updatePhone(value).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                UserInfo info = Hawk.get("USER");
                info.mobile = value;
                Hawk.put("USER", info);
                finishBack();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * The signature goes to updateRemark for teachers and to the one-argument updateUserRemark for
     * anyone else; neither path touches the cached user.
     */
    private void saveRemark(String value) {

        if (AppConstants.type == UserType.TEACHER) {
            loading.show();
            userApi.updateRemark(value).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    loading.dismiss();
                    finishBack();
                }

                @Override
                public void fail(int code) {
                    loading.dismiss();
                    ToastUtils.showToast(context, code);
                }
            });
        } else {

            loading.show();
            userApi.updateUserRemark(value).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    loading.dismiss();
                    finishBack();
                }

                @Override
                public void fail(int code) {
                    loading.dismiss();
                    ToastUtils.showToast(context, code);
                }
            });
        }
    }

    /**
     * Sets the remark for the user identified by user_id, using the two-argument overload rather
     * than the one in saveRemark.
     */
    private void updateUserRemark(long user_id, final String remark) {
        loading.show();
        userApi.updateUserRemark(user_id, remark).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage(getString(R.string.update_success));
                Intent intent = new Intent();
                intent.putExtra("remark", remark);
                finishResult(intent);
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Adds a theme to group gcId; the ThemeDto returned is not passed back, only finishResult is
     * called.
     */
    private void addTheme(String name) {


        loading.show();
        groupApi.addTheme(gcId, name).enqueue(new CallBack<ThemeDto>() {
            @Override
            public void sucess(ThemeDto response) {
                loading.dismiss();
                showMessage("增加成功");
                finishResult();
            }

            @Override
            public void fail(int code) {

                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * 点击增加落款名称
     */
    private void addEndName(String endName) {

        // No request is made: the entered name is returned to the caller under "value".
        Intent intent = new Intent();
        intent.putExtra("value", endName);
        finishResult(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the create-group request is handled: its RESULT_OK closes this editor too, and
        // anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CRATE_GROUP:
                    finishResult();
                    break;
            }
        }
    }

    /**
     * Returns RESULT_OK with the field's text under "value"; the "" + concatenation turns the
     * Editable into a String and reads it untrimmed.
     */
    public void finishBack() {
        Intent i = new Intent();
        i.putExtra("value", "" + editQuery.getText());
        setResult(RESULT_OK, i);
        finish();
    }
}
