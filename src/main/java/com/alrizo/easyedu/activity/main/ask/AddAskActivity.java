/*
 * Screen for creating a leave request: the user fills in the form and submits it to the server. A
 * teacher first picks students through ChooseStuActivity, and onActivityResult turns the returned
 * list into comma-separated ids and names. Both time rows open one shared picker, and each choice
 * is checked against the other time through startTimeNum and endTimeNum. The OK button hands the
 * form's text to addLevel, which checks the fields in order and calls the teacher or the user API
 * depending on AppConstants.type. When opened with from set to "MainFragment", the screen hides
 * the student row and shows a button that opens AskListActivity.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AddAskActivity extends BasicActivity {
    @InjectView(R.id.right_btn)
    Button rightBtn;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.ask_student)
    TextView askStudent;
    @InjectView(R.id.ask_student_layout)
    RelativeLayout askStudentLayout;
    @InjectView(R.id.start_time)
    TextView startTime;
    @InjectView(R.id.start_time_layout)
    RelativeLayout startTimeLayout;
    @InjectView(R.id.end_time)
    TextView endTime;
    @InjectView(R.id.end_time_layout)
    RelativeLayout endTimeLayout;
    @InjectView(R.id.ask_days_label)
    TextView askDaysLabel;
    @InjectView(R.id.ask_days)
    EditText askDays;
    @InjectView(R.id.ask_days_layout)
    RelativeLayout askDaysLayout;
    @InjectView(R.id.ask_reason_label)
    TextView askReasonLabel;
    @InjectView(R.id.ask_reason)
    EditText askReason;
    @InjectView(R.id.ask_reason_layout)
    RelativeLayout askReasonLayout;
    @InjectView(R.id.ok_btn)
    Button okBtn;
    /**
     * One API proxy per activity instance, shared by both submit paths in addLevel.
     */
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Selected times are stored as yyyyMMddHHmmss digits read as a long, with 0 meaning nothing is
     * chosen yet. The width is fixed, so comparing the numbers gives the same order as comparing
     * the times.
     */
    long startTimeNum = 0;
    long endTimeNum = 0;
    /**
     * Comma-separated student ids and names, rebuilt on every student selection. The id string is
     * what addLevel receives as stId, so an empty buffer means no student is chosen.
     */
    StringBuffer stuIdStr = new StringBuffer();
    StringBuffer stuName = new StringBuffer();
    /**
     * Request code that ties the ChooseStuActivity result back to the student branch of
     * onActivityResult.
     */
    private static final int CHOOSE_STUDENT = 1;

    /**
     * Stays "" unless onGetBundle receives a bundle.
     */
    String from = "";


    @OnClick({R.id.ok_btn, R.id.ask_student_layout, R.id.start_time_layout, R.id.end_time_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // Appending "" turns the StringBuffer into a String. The dates sent are the
                // formatted texts shown in startTime and endTime, not the numeric fields.
                addLevel(stuIdStr + "", startTime.getText().toString(), endTime.getText().toString(), askDays.getText().toString(), askReason.getText().toString());
                break;
            case R.id.ask_student_layout:
                // The chosen students come back later in onActivityResult under CHOOSE_STUDENT.
                startForResult(null, CHOOSE_STUDENT, ChooseStuActivity.class);
                break;
            case R.id.start_time_layout:
                // 1 selects the start field and 2 the end field. The value is captured by the
                // picker's select listener.
                showTimePicker(1);
                break;
            case R.id.end_time_layout:
                showTimePicker(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick leaves the previous selection and label as
        // they were.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case CHOOSE_STUDENT:
                        // Both buffers are emptied first, so a new pick replaces the old students
                        // instead of adding to them.
                        stuIdStr.replace(0, stuIdStr.length(), "");
                        stuName.replace(0, stuName.length(), "");
                        // The "choose_student" extra is read as a serialized List of TreeNode. The
                        // cast is unchecked.
                        List<TreeNode> treeNodes = (List<TreeNode>) data.getSerializableExtra("choose_student");
                        Iterator<TreeNode> nodes = treeNodes.iterator();
                        while (nodes.hasNext()) {
                            TreeNode node = nodes.next();
                            // A comma goes before every item except the first. For example, ids 3
                            // then 7 give "3,7".
                            if (stuIdStr.length() > 0) {
                                stuIdStr.append(",");
                            }
                            if (stuName.length() > 0) {
                                stuName.append(",");
                            }
                            stuName.append(node.name);
                            stuIdStr.append(node.stuId);
                            // The label is set once, on the last node, after the full name list
                            // has been built.
                            if (!nodes.hasNext()) {
                                askStudent.setText(stuName + "");
                            }
                        }
                        break;
                }
                break;
        }


    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Entry from "MainFragment" turns the right toolbar button into a link to the leave
            // records and hides the student row. No student then needs choosing.
            from = bundle.getString("from");
            if (from.equals("MainFragment")) {
                rightBtn.setText(getString(R.string.leave_record));
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(null, AskListActivity.class);
                    }
                });
                askStudentLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ask_layout;
    }

    @Override
    protected void init() {
        // Teachers get the toolbar without a title argument; every other user type gets a fixed
        // title string.
        if (AppConstants.type == UserType.TEACHER) {

            super.setToolbar(titleToolbar);
        } else {
            super.setToolbar(titleToolbar, "请假记录");
        }
    }

    /**
     * Checks the fields in a fixed order and shows the message for the first empty one only. The
     * student check applies to teachers alone. Only when all checks pass is one request sent, and
     * a success closes the screen.
     */
    public void addLevel(String stId, String startDate, String endDate, String days, String state) {

        if (AppConstants.type == UserType.TEACHER && CheckUtil.isNull(stId)) {
            showMessage(getString(R.string.please_choose_student));
        } else if (CheckUtil.isNull(startDate)) {
            showMessage(getString(R.string.please_choose_startdate));
        } else if (CheckUtil.isNull(endDate)) {
            showMessage(getString(R.string.please_choose_enddate));
        } else if (CheckUtil.isNull(days)) {
            showMessage(getString(R.string.please_input_ask_days_));
        } else if (CheckUtil.isNull(state)) {
            showMessage(getString(R.string.please_input_ask_reasons_));
        } else {
            if (AppConstants.type == UserType.TEACHER) {
                // The session stored under "user_session" is turned into a string and sent first.
                // The teacher call passes days as the typed text.
                authApi.teacheraddLevelList(Hawk.get("user_session") + "",stId, startDate, endDate, days, state).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        AddAskActivity.this.finish();
                    }

                    @Override
                    public void fail(int code) {
                        Toast.makeText(context,"提交失败",Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // The non-teacher call converts days with Integer.parseInt, so the field must hold
                // an int, or a NumberFormatException is thrown before any request is made.
                authApi.useraddLevelList(Hawk.get("user_session") + "", startDate, endDate, Integer.parseInt(days), state).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        AddAskActivity.this.finish();
                        showMessage("请假成功");
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                        // One specific failure code gets its own prompt to choose a child at the
                        // top of the home screen. Every other code gets the generic failure text.
                        if (code == 5000309) {
                            showMessage("请在首页顶部选择孩子");
                        } else {
                            showMessage("提交失败");
                        }
                    }
                });
            }

        }

    }

    /**
     * Created on the first tap of either time row and reused for both fields afterwards.
     */
    private TimePickerView pvTime;

    //时间选择器
    private void showTimePicker(final int type) {
        if (pvTime == null) {
            pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            pvTime.setTime(new Date());
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
        }
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A start time is accepted freely while no end exists. Otherwise it must be
                // strictly earlier than the end, or the start is cleared and reset to 0.
                if (type == 1) {
                    Log.e("adadsda", getDateToLong(date) + "");
                    startTimeNum = getDateToLong(date);
                    if (endTimeNum == 0) {
                        startTime.setText(getTime(date));
                    } else {
                        // Uses >=, so equal start and end times are rejected as well.
                        if (startTimeNum >= endTimeNum) {
                            showMessage("请正确选择时间");
                            startTime.setText("");
                            startTimeNum = 0;
                        } else {
                            startTime.setText(getTime(date));
                        }
                    }
                } else {
                    // Mirrors the start branch: the end must be strictly later than any chosen
                    // start, or the end is cleared and reset to 0.
                    endTimeNum = getDateToLong(date);
                    if (startTimeNum == 0) {
                        endTime.setText(getTime(date));
                    } else {
                        if (startTimeNum >= endTimeNum) {
                            endTime.setText("");
                            endTimeNum = 0;
                            showMessage("请正确选择时间");
                        } else {
                            endTime.setText(getTime(date));
                        }
                    }
                }

            }
        });

        pvTime.show();
    }

    /**
     * Formats the date in the default time zone to 14 digits and parses them. The result is well
     * within the range of a long.
     */
    public static long getDateToLong(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");//加上时间
        return Long.parseLong(formatter.format(date));
    }

    /**
     * Produces the displayed text, which is also the exact date string addLevel submits.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
