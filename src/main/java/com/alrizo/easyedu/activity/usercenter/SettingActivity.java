/*
 * Builds a settings screen with a toggle for message notifications and four rows, all sent to one
 * onClick that switches on the view id. The toggle saves its state through the IM helper's model,
 * or straight to PreferenceManager if no model was found at init. The rows open a theme dialog,
 * open a web page, run a version check that offers a browser download, or clear Glide's memory and
 * disk image caches. The update check and the cache clearing show the shared loading dialog and
 * dismiss it when done.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.DemoModel;
import com.library.im.controller.HxHelper;
import com.library.im.utils.PreferenceManager;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.SystemUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.ThemDialog;
import com.alrizo.easyedu.api.CommonApi;
import com.alrizo.easyedu.dto.VesionDto;
import com.alrizo.easyedu.utils.ToastUtils;

public class SettingActivity extends BasicActivity implements View.OnClickListener{
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.message_status)
    ToggleButton messageStatus;
    @InjectView(R.id.change_theme)
    RelativeLayout changeTheme;
    @InjectView(R.id.function_support)
    RelativeLayout functionSupport;
    @InjectView(R.id.check_update)
    RelativeLayout checkUpdate;
    @InjectView(R.id.clear_cache)
    RelativeLayout clearCache;

    private final CommonApi commonApi = Http.http.createApi(CommonApi.class);
    /**
     * The model is read once in init; if it was null then, every toggle change is written through
     * PreferenceManager directly.
     */
    private DemoModel model;
    private ThemDialog themDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        model = HxHelper.getInstance().getModel();
        // The toggle takes its saved state before the listener is attached, so this first
        // setChecked does not write the value back.
        messageStatus.setChecked(PreferenceManager.getInstance().getSettingMsgNotification());
        messageStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (model == null) {
                    PreferenceManager.getInstance().setSettingMsgNotification(isChecked);
                } else {
                    HxHelper.getInstance().getModel().setSettingMsgNotification(isChecked);
                }
            }
        });
        changeTheme.setOnClickListener(this);
        functionSupport.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        clearCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.change_theme:
                changeTheme();
                break;
            case R.id.function_support:
                Bundle bundle = new Bundle();
                bundle.putString("title",getResources().getString(R.string.desc_function));
                // The page address is the image base URL with a fixed path appended.
                bundle.putString("url",Http.baseUrlImage + "constant/introduction.jhtml");
                startActivity(bundle,WebViewActivity.class);
                break;
            case R.id.check_update:
                checkUpdate();
                break;
            case R.id.clear_cache:
                clearCache();
                break;
        }
    }

    private void changeTheme() {
        // The notice and the dialog are created only on the first tap; later taps reuse the same
        // dialog.
        if (themDialog == null){
            showMessage("设置主题将会重启应用，请知晓");
            themDialog  = new ThemDialog(context);
        }
        themDialog.show();
    }

    private void checkUpdate() {
        loading.show();
        // Sends the current app version and 0. A null reply means no newer version exists; a
        // non-null one triggers the update prompt.
        commonApi.checkUpdate(SystemUtil.getVesion(context),0).enqueue(new CallBack<VesionDto>() {
            @Override
            public void sucess(VesionDto response) {
                loading.dismiss();
                LogUtil.e("DEV",SystemUtil.getVesion(context) + "");
                if (response == null){
                    showMessage("已经是最新版本");
                }else{
                    showAlert(response);
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context,code);
                loading.dismiss();
            }
        });
    }

    private void clearCache() {
        loading.show();
        // Glide clears the memory cache on the UI thread but the disk cache on a background
        // thread. runOnUiThread then brings control back so the dialog can be closed and the
        // message shown.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        showMessage("清除缓存成功");
                    }
                });
            }
        }).start();
    }

    private void showAlert(final VesionDto response) {
        new AlertView("提示", "发现新版本，您确定要更新吗？", "取消", new String[]{"确定"}, null, context, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0, the first entry of the button array, acts; any other
                        // position does nothing here.
                        if (position == 0){
                            if (!CheckUtil.checkURL(response.url)){
                                response.url = "http://" + response.url;
                            }
                            Uri content_url = Uri.parse(response.url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                            startActivity(intent);
                        }

                    }
                }
        ).show();
    }
}
