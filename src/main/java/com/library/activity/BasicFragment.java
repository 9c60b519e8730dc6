/*
 * Base fragment that inflates and injects its view and then calls init each time the view is
 * created, so init can run more than once in a fragment's life. Subclasses reach views through
 * rootView and the host through context. context is cast to BasicActivity, so the fragment must
 * sit in one. The navigation helpers mirror BasicActivity's and apply the slide animation on the
 * host.
 */
package com.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.library.R;

import butterknife.ButterKnife;

/**
 * Fragment 基类。每次建视图：inflate(getViewId())、注入控件、context = 所在的 BasicActivity、init()。
 */
public abstract class BasicFragment extends Fragment {
    protected BasicActivity context;
    /** 本次建好的视图；init() 时 getView() 还是 null */
    View rootView;

    protected abstract int getViewId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getViewId(), container, false);
        // Injection must follow inflation and come before init, which uses the injected fields.
        ButterKnife.inject(this, rootView);
        context = (BasicActivity) getActivity();
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so they are not kept after the view is gone.
        ButterKnife.reset(this);
    }

    protected void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(newIntent(bundle, cls));
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /** 结果回到这个 Fragment 的 onActivityResult */
    protected void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        // Calling the fragment's own startActivityForResult, not the activity's, routes the result
        // to this fragment.
        startActivityForResult(newIntent(bundle, cls), requestCode);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    private Intent newIntent(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    protected void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /** 所在界面是否透明状态栏（内容画到状态栏下面） */
    protected boolean getFillStatusBar() {
        return (getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    /** 状态栏高度 px */
    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is missing, which gives 0 px.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
