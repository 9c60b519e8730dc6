/*
 * EditText that starts in password mode with an eye icon on the right; lifting a finger over the
 * icon area switches between masked and plain text.
 */
package com.alrizo.easyedu.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 密码输入框: the text is hidden; a tap on the eye at its right end shows or hides it.
 */
public class PasswordEditText extends AppCompatEditText {
    private boolean shown;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The drawable goes in the right slot, index 2 of getCompoundDrawables, which is the slot
        // onTouchEvent checks.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_view, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the drawable's width, measured in from the right padding. Only ACTION_UP
        // is checked, so the earlier down event still goes through normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getIntrinsicWidth()) {
            shown = !shown;
            setTransformationMethod(shown ? null : PasswordTransformationMethod.getInstance());
            // Changing the transformation moves the cursor, so it is put back at the end of the
            // text.
            setSelection(getText().length());
            // The event is consumed, so the release does not also reach normal click handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
