/*
 * A full-screen translucent dialog fragment for typing a text reply, with an emoji panel that
 * takes turns with the soft keyboard. onCreate sets the style and caches the activity and the
 * input method service; onCreateView inflates the layout, and init wires the views, opens the
 * keyboard after a delay and sets a hint from the "reply" argument. The send button's listener may
 * be given before or after the view exists: setOnClickListener keeps it until init applies it, or
 * sets it on the button directly afterwards. Tapping the outer content area or pressing back
 * dismisses the dialog, and getInput reads the typed text.
 */
package com.alrizo.easyedu.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.library.im.domain.EaseEmojicon;
import com.library.im.domain.EaseEmojiconGroupEntity;
import com.library.im.model.EaseDefaultEmojiconDatas;
import com.library.im.utils.EaseSmileUtils;
import com.library.im.widget.emojicon.EaseEmojiconMenu;
import com.library.im.widget.emojicon.EaseEmojiconMenuBase;
import com.alrizo.easyedu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义输入对话框
 *
 */
public class InputDialog extends DialogFragment {

    private View mRootView;
    private EditText message;
    private Button btnSend;
    /**
     * Holds a send listener given before onCreateView; init copies it onto the button, and it is
     * not read after that.
     */
    private View.OnClickListener listener;

    protected Activity context;
    EaseEmojiconMenu emojiconMenu;
    InputMethodManager imm;
    private LinearLayout content;
    private boolean state = false;
    /**
     * Used by toggleEmojicon to delay showing the panel until the keyboard has been asked to hide.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and a translucent theme, so the inflated layout is drawn over the activity
        // rather than in a framed dialog box.
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Translucent_NoTitleBar);
        context = getActivity();
        // Cached once here and used by every click handler below to show or hide the keyboard.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard closed when the window first appears; the delayed showSoftInput in
        // init opens it instead.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_input_layout, container);
        init();
        return mRootView;
    }

    private void init() {
        message = (EditText) mRootView.findViewById(R.id.et_sendmessage);
        btnSend = (Button) mRootView.findViewById(R.id.btn_send);
        // May set null if no listener was given yet; a later setOnClickListener then sets the
        // button directly, because btnSend is non-null by then.
        btnSend.setOnClickListener(listener);
        content = (LinearLayout) mRootView.findViewById(R.id.content);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard explicitly before dismissing the dialog.
                imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
                InputDialog.this.dismiss();
            }
        });
        // 延迟调出输入
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after init, which is after the view has been returned from
                // onCreateView.
                imm.showSoftInput(message, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
        // Arguments must be set before the dialog is shown, because getArguments() is used without
        // a null check; only the "reply" key may be missing.
        String reply = getArguments().getString("reply");
        if (reply != null) {
            // For example, reply "Tom" gives the hint 回复Tom:.
            message.setHint("回复" + reply + ":");
        }
        //点击表情按钮
        mRootView.findViewById(R.id.iv_face_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmojicon();
            }
        });
        initSmile();
        //输入框点击事件
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the emoji panel whenever the field is tapped, so the panel and the
                // keyboard are not shown together.
                InputDialog.this.emojiconMenu.setVisibility(View.GONE);
                imm.showSoftInput(message, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * 初始化表情
     */
    private void initSmile() {
        emojiconMenu = (EaseEmojiconMenu) mRootView.findViewById(R.id.emojicon);
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
        // One group only: the whole default emoji data set, under a single tab icon.
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.icon_jw_msg_add_face_btn_nor, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        emojiconMenu.init(emojiconGroupList);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // 文字输入
                message.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {
                // Nothing is sent when the field is empty. Otherwise, a synthetic DEL key event is
                // passed through the content layout, which routes it to its focused child, so it
                // deletes as a keyboard backspace would.
                if (!TextUtils.isEmpty(message.getText())) {
                    KeyEvent event = new KeyEvent(0, 0, 0,
                            KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    content.dispatchKeyEvent(event);
                }

            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back closes the dialog itself and returns true, so the key is consumed; other
                // keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    InputDialog.this.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        return dialog;
    }

    /**
     * 显示或隐藏图标按钮页
     */
    protected void toggleEmojicon() {
        // Three cases: GONE hides the keyboard and shows the panel 50 ms later, VISIBLE hides the
        // panel, and INVISIBLE shows it at once.
        if (emojiconMenu.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else if (emojiconMenu.getVisibility() == View.VISIBLE) {
            emojiconMenu.setVisibility(View.GONE);
        } else {
            emojiconMenu.setVisibility(View.VISIBLE);
        }

    }

    private void hideKeyboard() {
        imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
    }

    public String getInput() {
        // Concatenating with "" turns the Editable into a String.
        return message.getText() + "";
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // btnSend is null until onCreateView has run init, so the listener is kept in the
        // meantime.
        if (btnSend == null) {
            this.listener = listener;
        } else {
            btnSend.setOnClickListener(listener);
        }

    }
}
