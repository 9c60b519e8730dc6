/*
 * Wraps the chat title bar layout. The constructor inflates it and keeps references to its parts,
 * and the setters change the title text, visibility and click handling of the left, right and
 * arrow areas.
 */
package com.library.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.R;

/**
 * 聊天界面的标题栏：左边返回，中间标题（可带下拉箭头），右边图标按钮（默认隐藏）
 */
public class EaseTitleBar extends RelativeLayout {
    private final View leftLayout;
    private final View rightLayout;
    private final ImageView rightImage;
    private final TextView titleView;
    private final ImageView arrow;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView = (TextView) findViewById(R.id.title);
        arrow = (ImageView) findViewById(R.id.arrow);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns the TextView itself, so callers can style it or read its text.
     */
    public TextView getTitle() {
        return titleView;
    }

    public void setLeftLayoutClickListener(OnClickListener l) {
        leftLayout.setOnClickListener(l);
    }

    public void setRightLayoutClickListener(OnClickListener l) {
        rightLayout.setOnClickListener(l);
    }

    /** 设了图标就显示右边按钮 */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        // Setting an image always makes the right area visible; setRightLayoutVisibility can hide
        // it again.
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setArrowVisibility(int visibility) {
        arrow.setVisibility(visibility);
    }

    /** 点标题或箭头都触发 */
    public void setArrowListener(OnClickListener l) {
        // One listener is set on both views, so tapping either the title or the arrow runs the
        // same action.
        arrow.setOnClickListener(l);
        titleView.setOnClickListener(l);
    }
}
