/*
 * Collects a questionnaire and submits it through AuthApi: a title, an end time, an optional
 * scheduled send time, an urgency flag, a recipient range, and a list of questions with options.
 * The views come from the injector, init seeds the list adapter with one blank question, and
 * onClick dispatches the toolbar and row taps. The recipient range arrives through
 * onActivityResult from ChooseChildActivity and is kept as JSON in selectMng. When the complete
 * button is pressed, checkParams validates the input and fills sendType, isEmergency and
 * queryParamDtos. Only after that does addQuery read those fields to send the request.
 */
package com.alrizo.easyedu.activity.main.quest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.library.utils.CheckUtil;
import com.library.widget.NListView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.common.ChooseChildActivity;
import com.alrizo.easyedu.activity.main.quest.adapter.QueryAddAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.QueryDto;
import com.alrizo.easyedu.dto.QueryParamDto;
import com.alrizo.easyedu.dto.RangeDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddQuestionActivity extends BasicActivity implements View.OnClickListener {


    @InjectView(R.id.right_btn)
    Button rightBtn;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.qs_title)
    EditText qsTitle;
    @InjectView(R.id.end_time)
    TextView endTime;
    @InjectView(R.id.is_hot)
    ToggleButton isHot;
    @InjectView(R.id.is_hot_layout)
    RelativeLayout isHotLayout;
    @InjectView(R.id.tv_rang)
    TextView tvRang;
    @InjectView(R.id.range_layout)
    RelativeLayout rangeLayout;
    @InjectView(R.id.labels)
    TextView labels;
    @InjectView(R.id.time_send)
    TextView timeSend;
    @InjectView(R.id.time_status)
    ToggleButton timeStatus;
    @InjectView(R.id.time_send_layout)
    RelativeLayout timeSendLayout;
    @InjectView(R.id.query)
    NListView query;
    private TimePickerView pvTime;
    /**
     * The type of the picker's current showing: 1 the scheduled send time, 2 the end time.
     */
    private int pickerType;

    /**
     * Chosen end time in epoch milliseconds. A value of 0 means none was picked, and it blocks
     * submission.
     */
    private long endTimeL;

    /**
     * Scheduled send time in epoch milliseconds, sent only when sendType is 1.
     */
    private long sendTimeL;

    private AuthApi authApi = Http.http.createApi(AuthApi.class);

    /**
     * Both are 0/1 flags copied from the isHot and timeStatus toggles inside checkParams, so their
     * values are only current after checkParams has run.
     */
    private int isEmergency;
    private int sendType;
    private String selectMng = "";//发送评论的对象
    private String selectParent = "";
    /**
     * Rebuilt from the adapter's questions by each successful checkParams, then sent as JSON by
     * addQuery.
     */
    private List<QueryParamDto> queryParamDtos;
    /**
     * Backing list handed to QueryAddAdapter. New blank questions are appended here and the
     * adapter is then notified.
     */
    List<QueryDto> datas;
    QueryAddAdapter adapter;

    /**
     * Request code that ties the ChooseChildActivity result back to the range handling in
     * onActivityResult.
     */
    private final int CHOOSE_CHILD = 0x140;


    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_question_add;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.complete);
        timeSend.setText(R.string.time_send);
        tvRang.setText(R.string.range);

        datas = new ArrayList<>();
        queryParamDtos = new ArrayList<>();
        // Starts the form with one blank question so the first question row is ready to fill in.
        datas.add(new QueryDto());
        adapter = new QueryAddAdapter(this, datas);
        query.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        timeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the toggle on opens the picker for the send time. Turning it off
                // restores the placeholder label, which is also the text the picker's dismiss
                // listener compares against.
                if (isChecked) {
                    showTimePicker(1);
                } else {
                    timeSend.setText(R.string.time_send);
                }
            }
        });
    }

    @OnClick({R.id.add_query, R.id.range_layout, R.id.end_time_layout, R.id.right_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_time_layout:
                showTimePicker(2);
                break;
            case R.id.add_query:
                // Appends another blank question; notifyDataSetChanged makes the list redraw with
                // the extra row.
                datas.add(new QueryDto());
                adapter.notifyDataSetChanged();
                break;
            case R.id.right_btn:
                // checkParams must run first because it also computes the flags and the question
                // payload that addQuery sends.
                if (checkParams()) {
                    addQuery();
                }
                break;
            case R.id.range_layout:
                // Opens the recipient chooser. Its picks come back in onActivityResult under
                // CHOOSE_CHILD.
                startForResult(null, CHOOSE_CHILD, ChooseChildActivity.class);
                break;
            default:
                break;
        }
    }

    private void addQuery() {
        loading.show();
        // Maps the chooser tab to the user type sent to the API. Position 0 (teachers) sends 1,
        // position 1 (parents) sends 0, and any other position leaves 0.
        int utype = 0;
        if (myChoosePosition == 0) {
            utype = 1;
        } else if (myChoosePosition == 1) {
            utype = 0;
        }
        // For an immediate send (sendType 0), the send time is passed as null rather than the last
        // picked value. The loading dialog is dismissed on both success and failure, and success
        // also closes the screen.
        authApi.addQuery(endTimeL, isEmergency, selectMng, selectParent, sendType == 0 ? null : sendTimeL, sendType, qsTitle.getText().toString().trim(), JsonUtil.toJson(queryParamDtos), utype).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage(getString(R.string.add_success));
                finish();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private boolean checkParams() {
        // The trimmed title must be non-empty and between 2 and 15 characters long; for example, a
        // 1-character or a 16-character title fails here.
        if (CheckUtil.isNull(qsTitle.getText().toString().trim()) || qsTitle.getText().toString().trim().length() < 2 || qsTitle.getText().toString().trim().length() > 15) {
            showMessage(getString(R.string.title_hint));
            return false;
        }
        if (endTimeL == 0) {
            showMessage(getString(R.string.please_select_end_time));
            return false;
        }
        // selectMng stays empty until a range is chosen in the recipient chooser.
        if (CheckUtil.isNull(selectMng)) {
            showMessage("请选择发送范围");
            return false;
        }
        // Every question needs a banner. The message names the failing question by its idx.
        for (QueryDto queryDtoItme : adapter.getData()) {
            if (CheckUtil.isNull(queryDtoItme.getBanner())) {
                showMessage(getString(R.string.please_input_title) + queryDtoItme.getIdx());
                return false;
            }
            for (QueryDto.CheckOption option : queryDtoItme.getCheckOption()) {
                if (CheckUtil.isNull(option.getDescription())) {
                    // An empty description is allowed only on the option whose idx equals the
                    // option count. For example, with 3 options only idx 3 may be blank, and any
                    // other blank option stops submission.
                    if (option.getIdx() == queryDtoItme.getCheckOption().size()) {
                        continue;
                    } else {
                        showMessage(getString(R.string.please_input_option) + queryDtoItme.getIdx() + "的选项" + option.getIdx());
                        return false;
                    }
                }
            }
        }
        if (timeStatus.isChecked()) {
            sendType = 1;
        } else {
            sendType = 0;
        }
        if (isHot.isChecked()) {
            isEmergency = 1;
        } else {
            isEmergency = 0;
        }
        // Drops a blank last option from each question before the payload is built, removing it
        // from that question's own option list. Because this calls get(size - 1), each question
        // must have at least one option at this point.
        for (QueryDto queryDtoItme : adapter.getData()) {
            if (CheckUtil.isNull(queryDtoItme.getCheckOption().get(queryDtoItme.getCheckOption().size() - 1).getDescription())) {
                queryDtoItme.getCheckOption().remove(queryDtoItme.getCheckOption().size() - 1);
            }
        }
        // Cleared first so that a repeat call does not append duplicates. Each question becomes
        // one QueryParamDto whose options are nested as a JSON string.
        queryParamDtos.clear();
        for (QueryDto queryDto : adapter.getData()) {
            QueryParamDto queryParamDto = new QueryParamDto();
            queryParamDto.setIdx(queryDto.getIdx());
            queryParamDto.setBanner(queryDto.getBanner());
            queryParamDto.setCheckOption(JsonUtil.toJson(queryDto.getCheckOption()));
            queryParamDtos.add(queryParamDto);
        }
        return true;
    }

    private void showTimePicker(final int type) {
        // The picker is built once and reused. The select listener below is replaced on every call
        // so the chosen date goes to the field for the current type; the dismiss listener reads it.
        pickerType = type;
        if (pvTime == null) {
            pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            pvTime.setTime(new Date());
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
            pvTime.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // pickerType records which field this dismissal belongs to. If the send-time
                    // picker closes while the label still shows its placeholder, no time was
                    // taken, so the toggle is switched off. That fires the check listener, which
                    // resets the label again.
                    if (CheckUtil.checkEquels(getString(R.string.time_send), timeSend.getText().toString()) && pickerType == 1) {
                        timeStatus.setChecked(false);
                    }
                }
            });
        }

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Stores both the displayed text and the millisecond value. checkParams and
                // addQuery read only the millisecond fields.
                if (type == 1) {
                    timeSend.setText(getTime(date));
                    sendTimeL = date.getTime();
                } else {
                    endTime.setText(getTime(date));
                    endTimeL = date.getTime();
                }
            }
        });
        pvTime.show();
    }

    /**
     * Formats to the minute on a 24-hour clock, dropping seconds. A new formatter is made on each
     * call and uses the default locale and time zone.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    public int myChoosePosition;//为最后在那个列表点了添加而判断往哪里传参数

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so any earlier range selection is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CHILD:
                    List<TreeNode> userTeachers;
                    List<TreeNode> userParents;


                    // position decides which list is read: 0 for teachers, 1 for parents. The
                    // other list is ignored.
                    myChoosePosition = data.getIntExtra("position", 0);
                    userTeachers = (List<TreeNode>) data.getSerializableExtra("teachers_id");
                    userParents = (List<TreeNode>) data.getSerializableExtra("parents_id");

                    StringBuilder builderTeacher = new StringBuilder();
                    StringBuilder builderParent = new StringBuilder();

                    List<RangeDto> rangeDtosT = new ArrayList<>();
                    List<RangeDto> rangeDtosP = new ArrayList<>();

                    if (myChoosePosition == 0) {//选择了老师
                        if (userTeachers != null) {
                            for (int i = 0; i < userTeachers.size(); i++) {
                                TreeNode node = userTeachers.get(i);
                                // Names are joined with commas for the label; for example, nodes
                                // named A, B and C give "A,B,C". Each node's uid and targetType go
                                // into a RangeDto.
                                if (builderTeacher.length() > 0)
                                    builderTeacher.append(",");
                                builderTeacher.append(node.name);

                                RangeDto rangeDto = new RangeDto();
                                rangeDto.setId(node.uid);
                                rangeDto.setType(node.targetType);
                                rangeDtosT.add(rangeDto);
                            }
                        }
                    } else if (myChoosePosition == 1) {//选择了家长
                        if (userParents != null) {
                            for (int i = 0; i < userParents.size(); i++) {
                                TreeNode node = userParents.get(i);
                                if (builderParent.length() > 0)
                                    builderParent.append(",");
                                builderParent.append(node.name);

                                RangeDto rangeDto = new RangeDto();
                                rangeDto.setId(node.uid);
                                // Parent entries also carry the student id when the node has one.
                                if (node.stuId != null) {
                                    rangeDto.setStuId(node.stuId);
                                }
                                rangeDto.setType(node.targetType);
                                rangeDtosP.add(rangeDto);
                            }
                        }
                    }


                    // The chosen list replaces any earlier range. For a position other than 0 or
                    // 1, selectMng and the label stay unchanged.
                    if (myChoosePosition == 0) {
                        selectMng = JsonUtil.toJson(rangeDtosT);
                        tvRang.setText(builderTeacher.toString());
                    } else if (myChoosePosition == 1) {
                        selectMng = JsonUtil.toJson(rangeDtosP);
                        tvRang.setText(builderParent.toString());
                    }
                    break;
            }
        }
    }
}
