/*
 * Binds AvatarShowActivity's toolbar, right-hand button and PhotoView to their layout views by id,
 * and reset clears those same three references again.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.library.widget.photoview.PhotoView;
import com.alrizo.easyedu.R;

public class AvatarShowActivity$$ViewInjector<T extends AvatarShowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, and
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Nulls every bound field so the target no longer holds the old views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.rightBtn = null;
    target.image = null;
  }
}
