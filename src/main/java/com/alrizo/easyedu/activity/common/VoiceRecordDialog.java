/*
 * Wraps RecordWidget in a dialog and shares one callback between the widget and the cancel button.
 * Until setCallBack is called, cancel just dismisses the dialog. Afterwards cancel only calls the
 * callback's cancel, which must dismiss the dialog itself if needed.
 */
package com.alrizo.easyedu.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alrizo.easyedu.R;
import com.alrizo.easyedu.widget.RecordWidget;

/**
 * 录音对话框：按住 RecordWidget 录音，取消按钮交给回调的 cancel。
 */
public class VoiceRecordDialog extends Dialog {
    private RecordWidget recordWidget;
    private RecordWidget.EaseVoiceRecorderCallback callBack;

    public VoiceRecordDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_voice_record);
        recordWidget = (RecordWidget) findViewById(R.id.record_widget);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.cancel();
                else dismiss();
            }
        });
    }

    /**
     * Must be called for recording events to reach the caller. The same callback then also takes
     * over the cancel button.
     */
    public void setCallBack(RecordWidget.EaseVoiceRecorderCallback callBack) {
        this.callBack = callBack;
        recordWidget.setCallback(callBack);
    }
}
