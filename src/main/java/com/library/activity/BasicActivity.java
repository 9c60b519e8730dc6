/*
 * Base for the app's screens that fixes the startup order and adds shared helpers. onCreate
 * applies a saved theme, registers with AppManager, sets the layout, injects views and builds the
 * loading dialog, then calls onGetBundle and init. Subclasses can therefore use injected views and
 * loading in both, and onDestroy undoes the registration and injection. The other methods cover
 * toolbar setup, slide-in navigation, results, fragments and toasts, plus camera, gallery and crop
 * intents with fixed request codes.
 */
package com.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.library.R;
import com.library.utils.AppManager;
import com.library.utils.Dp2PxUtil;
import com.library.utils.SdCardUtil;

import java.io.File;

import butterknife.ButterKnife;

/**
 * 所有界面的基类。onCreate 依次：setContentView(getViewId())、注入控件、建好 loading、
 * onGetBundle(extras)、init()。
 */
public abstract class BasicActivity extends AppCompatActivity {
    /**
     * Built in onCreate before onGetBundle and init, so subclasses can show it from either;
     * dismissed in onDestroy.
     */
    public Dialog loading;
    protected BasicActivity context;
    public int screenWidth;

    protected abstract int getViewId();

    protected abstract void init();

    /** extras 可能为 null */
    protected abstract void onGetBundle(Bundle bundle);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置里选的主题（ThemDialog 保存的样式名）
        String theme = getSharedPreferences("theme", MODE_PRIVATE).getString("theme", null);
        // setTheme has to run before super.onCreate and setContentView for the style to reach the
        // window and the inflated views.
        if (theme != null) {
            setTheme(getResources().getIdentifier(theme, "style", getPackageName()));
        }
        super.onCreate(savedInstanceState);
        context = this;
        screenWidth = Dp2PxUtil.getScreenWidth(this);
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before injection, which looks the views up in it.
        setContentView(getViewId());
        ButterKnife.inject(this);
        loading = new Dialog(this, R.style.Dialog);
        loading.setContentView(R.layout.dialog_loading);
        // Extras are read before init so that init can rely on the fields filled from them.
        onGetBundle(getIntent().getExtras());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving its window.
        loading.dismiss();
        ButterKnife.reset(this);
        AppManager.getAppManager().removeActivity(this);
    }

    /** 带返回箭头的标题栏，标题用布局或界面 label 的 */
    protected void setToolbar(Toolbar toolbar) {
        setToolbar(toolbar, null);
    }

    protected void setToolbar(Toolbar toolbar, String title) {
        // Sets the support action bar first, so getSupportActionBar() below is not null.
        setUnBackToolBar(toolbar, title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 没有返回箭头的标题栏（首页各 tab、登录） */
    public void setUnBackToolBar(Toolbar toolbar) {
        setUnBackToolBar(toolbar, null);
    }

    /** 标题写进标题栏里的 @id/title，没有就用标题栏自己的标题 */
    protected void setUnBackToolBar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        TextView titleView = (TextView) toolbar.findViewById(R.id.title);
        // Without a custom title view the action bar shows the title itself; with no title given,
        // it keeps the one it had.
        if (titleView == null) {
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
            return;
        }
        // Hides the built-in title so it does not appear next to @id/title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (title != null) {
            titleView.setText(title);
        } else if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(getTitle());
        }
    }

    protected void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(newIntent(bundle, cls));
        // The slide animation must follow the start call to apply to this transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    protected void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(newIntent(bundle, cls), requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    private Intent newIntent(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    protected void finishResult() {
        setResult(RESULT_OK);
        finish();
    }

    protected void finishResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    /** 网络回调里也会调用，所以允许状态保存后提交 */
    protected void replaceFragment(int containerId, String tag, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 字符串资源 id；不是资源的数字当作服务器错误码显示 */
    public void showMessage(int code) {
        try {
            showMessage(getString(code));
        } catch (Resources.NotFoundException e) {
            // For a code with no string resource, such as a server code, getString throws, and the
            // toast shows the code in parentheses instead.
            showMessage("操作失败（" + code + "）");
        }
    }

    /** 拍照到 SdCardUtil.TEMP */
    protected void openCamera() {
        // SdCardUtil.TEMP is a URI string; getPath() turns it into the file path that
        // openCamera(String) wraps back into a file URI.
        openCamera(Uri.parse(SdCardUtil.TEMP).getPath());
    }

    protected void openCamera(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        // Subclasses match request codes 1001 (camera), 2001 (gallery) and 3001 (crop) in
        // onActivityResult.
        startActivityForResult(intent, 1001);
    }

    /** 从相册选一张，结果在 data.getData() */
    protected void pickUpPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2001);
    }

    /** 裁成正方形，写到 SdCardUtil.TEMP */
    protected void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the 300 by 300 crop is written to EXTRA_OUTPUT instead of coming
        // back in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(SdCardUtil.TEMP));
        intent.putExtra("outputFormat", "JPEG");
        startActivityForResult(intent, 3001);
    }
}
