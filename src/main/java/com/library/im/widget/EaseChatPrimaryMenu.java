/*
 * The input bar: an edit field plus send, emoji and more buttons. All their clicks go through
 * onClick to a Listener set by EaseChatInputMenu, and until that listener is set, clicks do
 * nothing and a typed "@" is not reported. Emoji input and emoji delete come in from the emoji
 * panel through the package-level methods.
 */
package com.library.im.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.library.R;
import com.library.im.domain.EaseEmojicon;
import com.library.im.utils.EaseSmileUtils;

/**
 * 输入栏：文字框、表情键、更多键、发送键；打出 "@" 时通知
 */
public class EaseChatPrimaryMenu extends LinearLayout implements View.OnClickListener {
    private final EditText editText;
    private Listener listener;

    public interface Listener {
        void onSendBtnClicked(String content);

        void onToggleEmojiconClicked();

        void onToggleExtendClicked();

        void onAtTyped();
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.iv_face).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted at start. Pasting "@ab"
                // inserts 3 characters and is not reported, and deletions never are.
                if (listener != null && count == 1 && s.charAt(start) == '@') listener.onAtTyped();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.btn_send) {
            String content = editText.getText().toString();
            // Whitespace-only text is neither sent nor cleared; any other text is sent untrimmed.
            if (content.trim().isEmpty()) return;
            // The field is cleared before the callback, so it is already empty when the listener
            // runs.
            editText.setText("");
            listener.onSendBtnClicked(content);
        } else if (id == R.id.iv_face) {
            listener.onToggleEmojiconClicked();
        } else {
            listener.onToggleExtendClicked();
        }
    }

    /** 在输入框末尾追加文字（如 "@名字 "） */
    public void appendTxt(String text) {
        editText.append(text);
    }

    void onEmojiconInputEvent(EaseEmojicon emojicon) {
        // Appends the emoji's code text with its image span, so the field shows the icon while its
        // text keeps the code.
        editText.append(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
    }

    void onEmojiconDeleteEvent() {
        if (editText.getText().length() > 0)
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
