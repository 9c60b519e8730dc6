/*
 * Binds the views of UserInfoActivity's layout to its fields, routes their clicks to its single
 * onClick handler, and clears those fields again on reset. inject looks up each view by resource
 * id in source through the Finder, casts it to the field's declared type and stores it on target.
 * Ten views, including avatar_layout, which has no field, get a debouncing click listener that
 * passes the clicked View to target.onClick, where the id picks the action. reset nulls exactly
 * the twenty fields that inject assigns, and leaves the listeners on the views.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;

/**
 * The type parameter T lets the same injector serve UserInfoActivity or any subclass of it, since
 * every field write compiles against T.
 */
public class UserInfoActivity$$ViewInjector<T extends UserInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so if the layout lacks any of these ids inject
     * fails. The description string names the field or method that needed the view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each binding takes two steps: find the view, then cast it with castView to the field's
        // type. The id and description are passed again so that a failed cast is reported against
        // the same view.
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
        view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
        target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
        // For rows that are both a field and a click target, the listener goes on the same view
        // object that was just stored in the field.
        view = finder.findRequiredView(source, R.id.nick_layout, "field 'nickLayout' and method 'onClick'");
        target.nickLayout = finder.castView(view, R.id.nick_layout, "field 'nickLayout'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens
        // EditInfoActivity or the logout dialog only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // Every listener forwards to the same target.onClick, and that handler
                        // tells rows apart by view.getId(). A new clickable row here therefore
                        // also needs a matching case there.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onClick'");
        target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.post, "field 'post'");
        target.post = finder.castView(view, R.id.post, "field 'post'");
        view = finder.findRequiredView(source, R.id.post_layout, "field 'postLayout' and method 'onClick'");
        target.postLayout = finder.castView(view, R.id.post_layout, "field 'postLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
        view = finder.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onClick'");
        target.groupLayout = finder.castView(view, R.id.group_layout, "field 'groupLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.point, "field 'point'");
        target.point = finder.castView(view, R.id.point, "field 'point'");
        view = finder.findRequiredView(source, R.id.point_layout, "field 'pointLayout' and method 'onClick'");
        target.pointLayout = finder.castView(view, R.id.point_layout, "field 'pointLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.note, "field 'note'");
        target.note = finder.castView(view, R.id.note, "field 'note'");
        view = finder.findRequiredView(source, R.id.note_layout, "field 'noteLayout' and method 'onClick'");
        target.noteLayout = finder.castView(view, R.id.note_layout, "field 'noteLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Only the password row itself is bound, for its click. No text view inside it is bound.
        view = finder.findRequiredView(source, R.id.pass_layout, "field 'passLayout' and method 'onClick'");
        target.passLayout = finder.castView(view, R.id.pass_layout, "field 'passLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // exit is a TextView bound both as a field and as the trigger for the logout dialog.
        view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
        target.exit = finder.castView(view, R.id.exit, "field 'exit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
        target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
        // Clicking the small QR image toggles rlCode, which holds ivBigCode. All three must be
        // bound before the first click.
        view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
        target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_code, "field 'rlCode'");
        target.rlCode = finder.castView(view, R.id.rl_code, "field 'rlCode'");
        view = finder.findRequiredView(source, R.id.iv_big_code, "field 'ivBigCode'");
        target.ivBigCode = finder.castView(view, R.id.iv_big_code, "field 'ivBigCode'");
        // avatar_layout is bound only for its click and no field receives it, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the twenty view references so the activity no longer holds them. Code that runs
     * afterwards, such as the tvNick check in displayData, sees null.
     */
    @Override public void reset(T target) {
        target.titleToolbar = null;
        target.tvNick = null;
        target.nickLayout = null;
        target.phone = null;
        target.phoneLayout = null;
        target.post = null;
        target.postLayout = null;
        target.group = null;
        target.groupLayout = null;
        target.point = null;
        target.pointLayout = null;
        target.note = null;
        target.noteLayout = null;
        target.passLayout = null;
        target.exit = null;
        target.avatar = null;
        target.pointContainer = null;
        target.ivCode = null;
        target.rlCode = null;
        target.ivBigCode = null;
    }
}
