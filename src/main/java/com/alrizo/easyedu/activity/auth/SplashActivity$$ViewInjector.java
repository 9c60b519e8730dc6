/*
 * Binds the splash image view to the activity's imageView field, failing at injection if the
 * layout lacks it; reset clears it.
 */
package com.alrizo.easyedu.activity.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
