/*
 * Shows one leave request in detail and lets the user confirm it. onGetBundle stores the
 * AskListDto that was passed in, and init uses its type and status to set up the step view, then
 * fetches the full detail. When the detail arrives, initView fills the student and leave fields
 * and shows the confirm button only while finalStatus is 0. A confirm sends the leave id and
 * closes the screen on success. A loading dialog covers each request and is dismissed in both
 * callbacks.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.ask.AskInfoDto;
import com.alrizo.easyedu.dto.ask.AskListDto;
import com.alrizo.easyedu.view.MyStepView;

import java.util.List;

public class AskDetailActivity extends BasicActivity {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.right_btn)
    Button rightBtn;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.stepsView)
    MyStepView stepsView;
    @InjectView(R.id.avatar)
    CircleImageView avatar;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.class_name)
    TextView class_name;
    @InjectView(R.id.sex)
    ImageView sex;
    @InjectView(R.id.ok_btn)
    Button ok;
    @InjectView(R.id.start_time)
    TextView start_time;
    @InjectView(R.id.end_time)
    TextView end_time;
    @InjectView(R.id.day_num)
    TextView day_num;
    @InjectView(R.id.ask_reason)
    TextView ask_reason;
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

        if (bundle != null) {
            // Stays null when no bundle arrives. init reads it without a check, so it relies on
            // this having run first.
            askListDto = (AskListDto) bundle.getSerializable("AskListDto");
        }
    }

    AskListDto askListDto;

    @Override
    protected int getViewId() {
        return R.layout.activity_ask_detail;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        stepsView.setBarColorIndicator(getResources().getColor(R.color.divider_cccccc));
        stepsView.setProgressColorIndicator(getResources().getColor(R.color.main_color));
        stepsView.setLabelColorIndicator(getResources().getColor(R.color.divider_cccccc));
        // Type 0 gets a four-step flow and type 1 a three-step flow. Any other type leaves the
        // labels unset.
        if(askListDto.getLeaveType()==0){
            stepsView.setLabels(new String[]{"班主任申请", "接收人确认", "保安室确认", "接收人确认"});
        }else if(askListDto.getLeaveType()==1){
            stepsView.setLabels(new String[]{"家长申请", "班主任确认", "接收人确认"});
        }

        // The status number is used directly as the index of the last completed step.
        stepsView.setCompletedPosition(askListDto.getStatus());
        // vertical orientation
        stepsView.setOrientation(LinearLayout.VERTICAL);
        getTeacherDetail();

    }


    public void initView(AskInfoDto askInfoDto) {
        // Sex 0 shows the female icon and any other value shows the male icon.
        if (askInfoDto.getSex() == 0) {
            sex.setImageResource(R.drawable.img_female);
        } else {
            sex.setImageResource(R.drawable.img_male);
        }
        class_name.setText(askInfoDto.getGradeClass());
        // An opaque light grey written as an ARGB int.
        class_name.setTextColor(0xffd6d6d6);
        if (askInfoDto.getFinalStatus() == 0) {
            ok.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its space in the layout.
            ok.setVisibility(View.INVISIBLE);
        }
        GlideUtil.loadPicture(askInfoDto.getAvatar(), avatar);
        name.setText(askInfoDto.getStuName());
        start_time.setText(askInfoDto.getStartDate());
        end_time.setText(askInfoDto.getEndDate());
        // Converted to a String because setText with an int would be read as a string resource id.
        day_num.setText(askInfoDto.getDays() + "");
        ask_reason.setText(askInfoDto.getState());

    }

    @OnClick({R.id.ok_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // The dialog is shown here and dismissed in both callbacks of confirm.
                loading.show();
                confirm();
                break;
        }
    }

    public void confirm() {
        // Only the leave id is sent. On success the screen closes; on failure the raw error code
        // is shown as text.
        authApi.levelConfirm(askListDto.getLeaveId()).enqueue(new CallBack<List<AskInfoDto>>() {
            @Override
            public void sucess(List<AskInfoDto> response) {
                loading.dismiss();
                AskDetailActivity.this.finish();

            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                showMessage(code+"");
            }
        });
    }

    public void getTeacherDetail() {
        loading.show();
        // The student id and leave id come from the passed AskListDto. On failure the dialog
        // closes and the views keep their layout defaults.
        authApi.getTeacherLeaveDetail(askListDto.getStuId(), askListDto.getLeaveId()).enqueue(new CallBack<AskInfoDto>() {
            @Override
            public void sucess(AskInfoDto response) {
                loading.dismiss();
                initView(response);

            }

            @Override
            public void fail(int code) {
                loading.dismiss();
            }
        });
    }

}
