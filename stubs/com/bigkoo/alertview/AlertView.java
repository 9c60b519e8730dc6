// Stand-in for Android-AlertView's (com.bigkoo.alertview, not served) AlertView: a dialog over the
// activity listing its choices as buttons, at the bottom (ActionSheet) or in the middle (Alert).
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final LinearLayout root;
    private final Style style;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.style = style;
        this.listener = listener;
        // The buttons sit in a plain Android Dialog here, while the library adds its own view over
        // the activity's content instead of opening a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 30, 0, 10);
        root.addView(titleView);
        if (msg != null) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            msgView.setGravity(Gravity.CENTER);
            msgView.setPadding(30, 10, 30, 20);
            root.addView(msgView);
        }
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                addButton(context, text, Color.RED, position++);
            }
        }
        if (others != null) {
            for (String text : others) {
                addButton(context, text, Color.BLACK, position++);
            }
        }
        addButton(context, cancel, Color.GRAY, -1);
        dialog.setContentView(root);
    }

    private void addButton(Context context, String text, int color, final int position) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(AlertView.this, position);
                dialog.dismiss();
            }
        });
        root.addView(button);
    }

    public void show() {
        dialog.show();
        if (style == Style.ActionSheet) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
