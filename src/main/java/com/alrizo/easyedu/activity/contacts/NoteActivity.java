/*
 * Shows a contact's remark and role, lets the user open EditInfoActivity to change the remark, and
 * hands the new remark back to the caller. onGetBundle reads the card and fills the text views,
 * and init sets up the toolbar and click handling. onActivityResult records an edit in isUpdate.
 * finish and onBackPressed return the remark only when that flag is set.
 */
package com.alrizo.easyedu.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.dto.PersonalCardDto;

/**
 * 功能描述：备注
 */
public class NoteActivity extends BasicActivity implements View.OnClickListener {

    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.tv_note)
    TextView tvNote;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.note_layout)
    RelativeLayout noteLayout;
    @InjectView(R.id.delete_btn)
    LinearLayout deleteBtn;

    private PersonalCardDto personalCardDto;
    /**
     * 0 hides the delete button in init; any other "from" value shows it.
     */
    private int from = 0;
    private boolean isUpdate;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getInt("from", 0);
            personalCardDto = (PersonalCardDto) bundle.getSerializable("personalCard");
            if (personalCardDto != null) {
                tvNote.setText(personalCardDto.getRemark());
                // Type 0 is shown as teacher, every other value as parent.
                tvClass.setText(personalCardDto.getType() == 0 ? "教师" : "家长");
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_note_layout;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        noteLayout.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        if (from == 0) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_layout:
                Bundle b = new Bundle();
                // Type 8 and, when a card is present, its id as targetUid are passed to
                // EditInfoActivity; request code 101 is the one onActivityResult matches.
                b.putInt("type", 8);
                if (personalCardDto != null)
                    b.putLong("targetUid", personalCardDto.getId());
                startForResult(b, 101, EditInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 101 updates the note; a cancel leaves the text and
        // isUpdate unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String text = data.getStringExtra("remark");
            tvNote.setText(text);
            // Records that the caller must receive the new remark when this screen closes.
            isUpdate = true;
        }
    }

    @Override
    public void finish() {
        // Without an edit no result is set here, so the caller gets whatever result was set
        // before, if any.
        if (isUpdate) {
            Intent intent = new Intent();
            intent.putExtra("remark", tvNote.getText().toString());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (isUpdate) {
            Intent intent = new Intent();
            intent.putExtra("remark", tvNote.getText().toString());
            // With an edit the remark goes back through finishResult; otherwise the plain path
            // runs the finish override above.
            finishResult(intent);
        } else {
            finish();
        }
    }

}
