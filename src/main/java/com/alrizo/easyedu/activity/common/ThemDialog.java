/*
 * Maps four buttons to style names. Any click other than green, orange or red, including blue,
 * stores the default "AppTheme". After storing the choice, the dialog closes every activity
 * tracked by AppManager and starts the launch activity in a fresh task.
 */
package com.alrizo.easyedu.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.library.utils.AppManager;
import com.alrizo.easyedu.R;

/**
 * 主题选择对话框: keeps the chosen theme's style name under "theme" in the "theme" preferences, which
 * BasicActivity applies to every screen, and restarts the app so that all screens take it.
 */
public class ThemDialog extends Dialog implements View.OnClickListener {

    public ThemDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_theme_layout);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.theme_blue).setOnClickListener(this);
        findViewById(R.id.theme_green).setOnClickListener(this);
        findViewById(R.id.theme_orange).setOnClickListener(this);
        findViewById(R.id.theme_red).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String theme = "AppTheme";
        switch (v.getId()) {
            case R.id.theme_green:
                theme = "AppTheme.Green";
                break;
            case R.id.theme_orange:
                theme = "AppTheme.Orange";
                break;
            case R.id.theme_red:
                theme = "AppTheme.Red";
                break;
        }
        Context context = getContext().getApplicationContext();
        // commit writes synchronously, so the new value is stored before the activities are
        // finished and the relaunched screen reads it.
        context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putString("theme", theme).commit();
        dismiss();
        // 重启应用
        AppManager.getAppManager().finishAllActivity();
        // This is null when the package has no launcher activity. In that case the app is only
        // closed, not restarted.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes whatever remains of the old task.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
    }
}
