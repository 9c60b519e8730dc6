/*
 * A dialog that shows only the emoji panel, sized to the full screen width and the screen height
 * below the top of the visible frame. The constructor sets the layout, cancel-on-outside-touch,
 * the owner activity and the window size, then calls init to fill the panel with the default emoji
 * group. The panel's listener is attached through setCallBack after construction, and tapping the
 * content area dismisses the dialog.
 */
package com.alrizo.easyedu.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.library.im.domain.EaseEmojiconGroupEntity;
import com.library.im.model.EaseDefaultEmojiconDatas;
import com.library.im.widget.emojicon.EaseEmojiconMenu;
import com.library.im.widget.emojicon.EaseEmojiconMenuBase;
import com.alrizo.easyedu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情对话框
 */
public class SmileDialog extends Dialog {

    private Activity activity;
    EaseEmojiconMenu emojiconMenu;
    EaseEmojiconMenuBase.EaseEmojiconMenuListener callBack;

    public SmileDialog(Context context) {
        super(context, R.style.Dialog);
        //设置布局文件：当然，也可以使用dialog.setContentView(View view)来设置布局
        setContentView(R.layout.dialog_smile_layout);
        setCanceledOnTouchOutside(true);
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
        setOwnerActivity(activity);
        // Takes the window's own attribute object, and setParams writes height and width into it.
        ViewGroup.LayoutParams lay = getWindow().getAttributes();
        setParams(lay);
        init();
    }

    private void init() {
        emojiconMenu = (EaseEmojiconMenu) findViewById(R.id.emojicon);
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.icon_jw_msg_add_face_btn_nor, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        emojiconMenu.init(emojiconGroupList);
        // callBack is still null at this point in the constructor; the real listener comes from
        // setCallBack.
        emojiconMenu.setEmojiconMenuListener(callBack);
        findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmileDialog.this.dismiss();
            }
        });
    }

    private void setParams(ViewGroup.LayoutParams lay) {
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Screen height minus the top of the visible frame, e.g. 1920 − 60 = 1860 pixels.
        lay.height = dm.heightPixels - rect.top;
        lay.width=dm.widthPixels;
    }

    public void setCallBack(EaseEmojiconMenuBase.EaseEmojiconMenuListener callBack) {
        // init has already run in the constructor, so the listener is passed to the menu right
        // away; the field keeps a copy.
        if (emojiconMenu != null) {
            emojiconMenu.setEmojiconMenuListener(callBack);
        }
        this.callBack = callBack;
    }
}
