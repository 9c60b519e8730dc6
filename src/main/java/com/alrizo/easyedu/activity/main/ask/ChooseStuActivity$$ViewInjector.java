/*
 * Generated ButterKnife binder that finds the right button by id in the activity's views and
 * stores it in rightBtn; reset clears it again.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ChooseStuActivity$$ViewInjector<T extends ChooseStuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
  }

  @Override public void reset(T target) {
    target.rightBtn = null;
  }
}
