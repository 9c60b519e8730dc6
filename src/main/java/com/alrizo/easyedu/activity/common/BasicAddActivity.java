/*
 * Base screen for composing a message that has a title, text with emoji, one kind of attachment
 * (images, a video or a voice clip), a subject, a recipient range, a signature name and optional
 * send and expiry times. init binds the views, points most of them at one shared SubClickListener
 * and starts loading subjects. Picker activities return their results through onActivityResult,
 * which updates the fields the subclass later reads: nameDto, selectMng, myChoosePosition and the
 * image list. storageType records which attachment kind was chosen last. send uploads that
 * attachment with QiniuUtils and passes the resulting key string to the subclass's submitData.
 */
package com.alrizo.easyedu.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.library.im.domain.EaseEmojicon;
import com.library.im.ui.RecorderVideoActivity;
import com.library.im.utils.EaseSmileUtils;
import com.library.im.widget.emojicon.EaseEmojiconMenuBase;
import com.library.utils.BitmapUtil;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.StringUtil;
import com.library.widget.NGridView;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.adapter.ImageSelectAdapter;
import com.alrizo.easyedu.activity.main.common.ChooseChildActivity;
import com.alrizo.easyedu.api.CommonApi;
import com.alrizo.easyedu.dto.ImageSelect;
import com.alrizo.easyedu.dto.NameDto;
import com.alrizo.easyedu.dto.RangeDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.QiniuUtils;
import com.alrizo.easyedu.widget.RecordWidget;
import com.alrizo.easyedu.widget.audio.AudioPlayWidget;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Subclasses supply the layout and submitData, and may override checkParams to block sending. init
 * expects every view id looked up there to exist, except complete_btn.
 */
public abstract class BasicAddActivity extends BasicActivity {


    public EditText msgTitle;
    public EditText content;
    public ImageButton smile;
    public ImageButton image;
    public ImageButton video;
    public ImageButton record;

    public NGridView gridview;

    //视频的layout
    public ImageView icon;
    //视频删除按钮
    public ImageView deleteImage;
    public RelativeLayout vedioLayout;

    public AudioPlayWidget voiceLayout;

    public LinearLayout chooseLayout;
    public TextView choose;
    public TextView tvRang;
    public RelativeLayout rangeLayout;
    public TextView timeSend;
    public ToggleButton timeStatus;
    public RelativeLayout timeSendLayout;
    public TextView endName;
    public TextView overTime;
    public ToggleButton overTimeStatus;
    public LinearLayout overTimeLayout;
    public RelativeLayout endNameLayout;
    public Button completeBtn, rightBtn;

    /**
     * Not read anywhere in this class.
     */
    protected int addType = 0;

    //存储类型 0：无 1：图片 2：视频  3:音频
    protected int storageType = 0;

    //0:立即发送 1：定时发送
    protected int setType = 0;

    /**
     * Recipient side returned by the range picker, where 0 means the teachers list and 1 means the
     * parents list. It decides which list is turned into selectMng.
     */
    public int myChoosePosition;
    /**
     * Image limit. The grid list holds up to max real images plus the trailing "add" tile.
     */
    protected int max = 9;
    protected UserInfo userInfo;

    protected ImageSelectAdapter imgAdapter;
    //存储图片的地址信息
    protected List<ImageSelect> data;

    protected SubClickListener listener;

    /**
     * One click handler shared by all the clickable views. It dispatches on the view id, and both
     * complete_btn and right_btn lead to send.
     */
    public class SubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.smile:
                    // The keyboard is closed before opening a dialog or picker so it doesn't cover
                    // it.
                    hideSoftInput();
                    showSmile();
                    break;
                case R.id.image:
                    hideSoftInput();
                    showImage(true);
                    break;
                case R.id.video:
                    hideSoftInput();
                    startForResult(null, RECORD_VEDIO, RecorderVideoActivity.class);
                    break;
                case R.id.record:
                    hideSoftInput();
                    showRecord();
                    break;
                case R.id.delete_image:
                    // Clearing the video path and switching back to the image grid also resets
                    // storageType to 1, so the removed video is never uploaded.
                    vedioPath = null;
                    showImage(false);
                    break;
                case R.id.choose_layout:
                    startForResult(null, CHOOSE_KEMU, SubjectActivity.class);
                    break;
                case R.id.range_layout:
                    Bundle bundle = new Bundle();
                    bundle.putString("start_class", context.getClass().getSimpleName());
                    startForResult(bundle, CHOOSE_CHILD, ChooseChildActivity.class);
                    break;
                case R.id.time_send_layout:
                    // The layout click only reopens the picker while its toggle is on. Turning the
                    // toggle on opens the picker through the toggle listener in init.
                    if (timeStatus.isChecked()) {
                        showTimePicker(1);
                    }
                    break;
                case R.id.over_time_layout:
                    if (overTimeStatus.isChecked()) {
                        showTimePicker(2);
                    }
                    break;
                case R.id.end_name_layout:
                    showEndNames();
                    break;
                case R.id.complete_btn:
                case R.id.right_btn:
                    send();
                    break;
            }
        }
    }

    protected NameDto nameDto;
    private AlertView alertView;

    protected CommonApi commonApi = Http.http.createApi(CommonApi.class);


    /**
     * Starts the list with only the "add" tile. A tap on the last position, which is always that
     * tile, opens the photo source menu; taps on real images do nothing here.
     */
    protected void initImage(NGridView gridView) {
        data = new ArrayList<>();
        data.add(new ImageSelect(true, "add"));
        imgAdapter = new ImageSelectAdapter(this, data, screenWidth);
        gridView.setAdapter(imgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                hideSoftInput();
                if (i == data.size() - 1) {
                    showPickUp();
                }
            }
        });
    }

    protected void showPickUp() {
        // size includes the "add" tile, so with max 9 this blocks only when 9 real images are
        // present (size 10).
        if (data.size() > max) {
            showMessage("最多选择" + "九张图片");
            return;
        }

        alertView = new AlertView("上传照片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // The temporary camera file path is kept in the field so the request code 1001
                    // result can add that same file.
                    path = SdCardUtil.getTempCamera();
                    openCamera(path);
                } else if (position == 1) {
                    // Asks for no more than the remaining slots. For example, with 3 images the
                    // size is 4, so the count is 9 + 1 - 4 = 6, for a total of 9.
                    MultiImageSelector.create(context)
                            .count(max + 1 - data.size())
                            .start(context, 2001);

                }
            }
        });
        alertView.show();

    }

    @Override
    protected void init() {
        msgTitle = (EditText) findViewById(R.id.msg_title);
        content = (EditText) findViewById(R.id.content);
        smile = (ImageButton) findViewById(R.id.smile);
        image = (ImageButton) findViewById(R.id.image);
        video = (ImageButton) findViewById(R.id.video);
        record = (ImageButton) findViewById(R.id.record);

        gridview = (NGridView) findViewById(R.id.gridview);
        icon = (ImageView) findViewById(R.id.icon);
        deleteImage = (ImageView) findViewById(R.id.delete_image);
        vedioLayout = (RelativeLayout) findViewById(R.id.vedio_layout);

        voiceLayout = (AudioPlayWidget) findViewById(R.id.voice_layout);
        choose = (TextView) findViewById(R.id.choose);
        chooseLayout = (LinearLayout) findViewById(R.id.choose_layout);
        tvRang = (TextView) findViewById(R.id.tv_rang);
        rangeLayout = (RelativeLayout) findViewById(R.id.range_layout);
        timeSend = (TextView) findViewById(R.id.time_send);

        timeStatus = (ToggleButton) findViewById(R.id.time_status);
        timeSendLayout = (RelativeLayout) findViewById(R.id.time_send_layout);
        endName = (TextView) findViewById(R.id.end_name);
        overTime = (TextView) findViewById(R.id.over_time);
        overTimeStatus = (ToggleButton) findViewById(R.id.over_time_status);
        overTimeLayout = (LinearLayout) findViewById(R.id.over_time_layout);
        endNameLayout = (RelativeLayout) findViewById(R.id.end_name_layout);
        completeBtn = (Button) findViewById(R.id.complete_btn);
        rightBtn = (Button) findViewById(R.id.right_btn);


        listener = new SubClickListener();

        smile.setOnClickListener(listener);
        image.setOnClickListener(listener);
        video.setOnClickListener(listener);
        record.setOnClickListener(listener);
        chooseLayout.setOnClickListener(listener);
        rangeLayout.setOnClickListener(listener);
        overTimeLayout.setOnClickListener(listener);
        endNameLayout.setOnClickListener(listener);
        timeSendLayout.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
        deleteImage.setOnClickListener(listener);
        // completeBtn is null-checked because a layout may leave it out. Every other view is used
        // without a check.
        if (completeBtn != null) {
            completeBtn.setOnClickListener(listener);
        }

        // userInfo.name is read straight away, so a "USER" entry must already be stored in Hawk
        // before this screen opens.
        userInfo = Hawk.get("USER");

        if (!CheckUtil.isNull(userInfo.name)) {
            endName.setText(userInfo.name);
        }

        // Turning the toggle off clears the chosen send time and goes back to immediate sending.
        // Turning it on switches to timed sending and opens the picker at once.
        timeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!timeStatus.isChecked()) {
                    timeSend.setText("");
                    setType = 0;
                } else {
                    setType = 1;
                    showTimePicker(1);

                }
            }
        });

        overTimeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (overTimeStatus.isChecked()) {
                    showTimePicker(2);
                }
            }
        });

        // The grid must be set up before showImage makes it visible. showImage(false) also makes
        // images the default storageType.
        initImage(gridview);
        showImage(false);

        loadSubject();
    }

    /**
     * Picks the subject automatically only when the server returns exactly one and none has been
     * chosen yet, so a choice made through CHOOSE_KEMU before the reply arrives is kept. On
     * failure the label stays as it is.
     */
    private void loadSubject() {
        //科目
        commonApi.listSubject().enqueue(new CallBack<List<NameDto>>() {
            @Override
            public void sucess(List<NameDto> response) {
                if (response.size() == 1 && nameDto == null) {
                    nameDto = response.get(0);
                    choose.setText(nameDto.name);
                }
            }

            @Override
            public void fail(int code) {

            }
        });
    }

    private SmileDialog smileDialog;

    /**
     * 表情
     */
    private void showSmile() {
        smileDialog = new SmileDialog(context);
        smileDialog.setCallBack(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                content.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {
                // Backspace is sent as a soft-keyboard DEL key event, so the EditText deletes as a
                // keyboard would, including a whole emoji span. It is skipped when the text is
                // empty.
                if (!TextUtils.isEmpty(content.getText())) {
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0,
                            0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    content.dispatchKeyEvent(event);
                }
            }
        });
        smileDialog.show();
    }

    private String path, vedioPath;

    /**
     * Request codes for the video recorder, the range picker and the subject picker. The camera
     * and album use the literal codes 1001 and 2001.
     */
    private final int RECORD_VEDIO = 309;
    private final int CHOOSE_CHILD = 320;
    private final int CHOOSE_KEMU = 321;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 相机图片后,处理
                case 1001:
                    this.data.add(0, new ImageSelect(true, path));
                    imgAdapter.notifyDataSetChanged();
                    storageType = 1;
                    break;

                case 2001:
                    ArrayList<String> datas = data.getStringArrayListExtra("select_result");
                    // Each path is inserted at index 0, so the selection order is reversed. For
                    // example, [a, b] becomes [b, a, add].
                    for (String item : datas) {
                        this.data.add(0, new ImageSelect(true, item));
                        imgAdapter.notifyDataSetChanged();
                    }
                    storageType = 1;
                    break;
                case RECORD_VEDIO:
                    // This local path shadows the camera path field.
                    String path = data.getStringExtra("path");
                    Log.d("tag", path);
                    if (path != null) openVedio(path);
                    break;
                case CHOOSE_CHILD:
                    // Both lists are read, but only the one matching the returned position is
                    // turned into names and RangeDto entries.
                    myChoosePosition = data.getIntExtra("position", 0);
                    //老师
                    List<TreeNode> teacherId = (List<TreeNode>) data.getSerializableExtra("teachers_id");
                    //家长
                    List<TreeNode> familyId = (List<TreeNode>) data.getSerializableExtra("parents_id");
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbParent = new StringBuilder();
                    List<RangeDto> list = new ArrayList<>();
                    List<RangeDto> lsitParent = new ArrayList<>();
                    if (myChoosePosition == 0) {
                        if (teacherId != null) {
                            for (int i = 0; i < teacherId.size(); i++) {
                                TreeNode item = teacherId.get(i);
                                // Names are joined with commas for display. For example, "A" and
                                // "B" become "A,B".
                                if (sb.length() > 0) sb.append(",");
                                sb.append(item.name);
                                RangeDto dto = new RangeDto();
                                dto.setId(item.dataId);
                                dto.setType(item.targetType);
                                list.add(dto);
                            }
                        }
                    } else if (myChoosePosition == 1) {
                        if (familyId != null) {
                            for (int i = 0; i < familyId.size(); i++) {
                                TreeNode item = familyId.get(i);
                                if (sbParent.length() > 0) sbParent.append(",");
                                sbParent.append(item.name);
                                RangeDto dto = new RangeDto();
                                dto.setId(item.uid);
                                if (item.stuId != null) {
                                    LogUtil.e("LONG", item.stuId + "");
                                    dto.setStuId(item.stuId);
                                }
                                dto.setType(item.targetType);
                                dto.setId(item.dataId);
                                lsitParent.add(dto);
                            }
                        }
                    }
                    // selectMng gets the JSON of the chosen side's RangeDto list, for the subclass
                    // to submit. Any other position leaves selectMng and the label unchanged.
                    if (myChoosePosition == 0) {
                        selectMng = JsonUtil.toJson(list);
                        tvRang.setText(sb.toString());
                    } else if (myChoosePosition == 1) {
                        selectMng = JsonUtil.toJson(lsitParent);
                        tvRang.setText(sbParent.toString());
                    }
                    break;
                case CHOOSE_KEMU:
                    nameDto = (NameDto) data.getSerializableExtra("subject");
                    choose.setText(nameDto.name);
                    break;
                case 9:
                    // The entered name is shown and also inserted before the current last entry of
                    // endNames. Later signature menus are rebuilt from that list, so they include
                    // it.
                    endName.setText(data.getExtras().getString("value"));
                    endNames.add(endNames.size() - 1, data.getExtras().getString("value"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a thumbnail of the recorded video in place of the image grid and voice player, and
     * marks the video as the attachment to upload.
     */
    private void openVedio(String urlOld) {
        vedioPath = urlOld;
        gridview.setVisibility(View.GONE);
        vedioLayout.setVisibility(View.VISIBLE);
        icon.setImageBitmap(BitmapUtil.getVideoThumbnail(urlOld));
        deleteImage.setVisibility(View.VISIBLE);
        voiceLayout.setVisibility(View.GONE);
        storageType = 2;
    }

    /**
     * JSON of the selected recipients, filled in from the range picker result. It stays an empty
     * string until a selection returns.
     */
    protected String selectMng = "";

    /**
     * Shows the image grid and hides the video and voice panels. With isSelect true it goes
     * straight on to the photo source menu, which is how the image button behaves.
     */
    private void showImage(boolean isSelect) {
        if (content.isFocused()) content.setSelected(false);
        gridview.setVisibility(View.VISIBLE);
        vedioLayout.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        storageType = 1;
        if (isSelect) showPickUp();
    }

    protected VoiceRecordDialog dialog;

    /**
     * When the recording finishes, the voice player takes the file and its length, which send
     * uploads later. The other attachment panels are hidden and storageType becomes 3.
     */
    private void showRecord() {
        dialog = new VoiceRecordDialog(context);
        dialog.setCallBack(new RecordWidget.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                voiceLayout.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);
                vedioLayout.setVisibility(View.GONE);
                voiceLayout.setUrl(voiceFilePath, voiceTimeLength);
                dialog.dismiss();
                storageType = 3;
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // 没有焦点时无需隐藏键盘
        if (focus != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private TimePickerView pvTime;

    /**
     * 选择时间
     */
    private void showTimePicker(final int type) {
        // The picker is created once and starts at the current time. Its listeners are replaced on
        // every call so that they use the current type (1 is the send time, 2 the expiry time).
        if (pvTime == null) {
            pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            pvTime.setTime(new Date());
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
        }
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (type == 2) {
                    // Closing the picker without a value turns the matching toggle back off. For
                    // the send toggle this also runs its listener, which resets setType to 0.
                    if (CheckUtil.isNull(overTime.getText().toString())) {
                        overTimeStatus.setChecked(false);
                    }
                } else if (type == 1) {
                    if (CheckUtil.isNull(timeSend.getText().toString())) {
                        timeStatus.setChecked(false);
                    }
                }
            }
        });


        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Any type other than 1 writes to the expiry field.
                if (type == 1) {
                    timeSend.setText(getTime(date));
                } else {
                    overTime.setText(getTime(date));
                }
            }
        });
        pvTime.show();
    }

    /**
     * Formats to minute precision and drops the seconds. A new formatter is built on each call, so
     * no SimpleDateFormat instance is shared between callers.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private AlertView endNameDialog;
    private List<String> endNames = new ArrayList<>();

    /**
     * The first call builds the signature list from the stored user: a single "老师" entry when the
     * name is empty, otherwise the name and the name followed by "老师". Later calls reuse the list,
     * including names added through the result with request code 9, and build a fresh menu from
     * it.
     */
    private void showEndNames() {
        if (endNameDialog == null) {
            endNames.clear();
            UserInfo userInfo = Hawk.get("USER");
            if (StringUtil.isEmpty(userInfo.name)) {
                endNames.add("老师");
            } else {
                endNames.add(userInfo.name);
                endNames.add(userInfo.name + "老师");
            }
            endNameDialog = new AlertView("落款名", null,
                    "取消",
                    null,
                    endNames.toArray(new String[0]),
                    context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // The position check skips the cancel button, which is not one of the list
                    // entries.
                    if (position >= 0)
                        endName.setText(endNames.get(position));
                }
            });
            endNameDialog.show();
        } else {
            endNameDialog = new AlertView("落款名", null,
                    "取消",
                    null,
                    endNames.toArray(new String[0]),
                    context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position >= 0)
                        endName.setText(endNames.get(position));
                }
            });
            endNameDialog.show();
        }
    }

    /**
     * Receives the uploaded attachment as a string: comma-joined keys for images or video,
     * "key;length" for voice, or null when there is no attachment.
     */
    protected abstract void submitData(String imgPaths);

    /**
     * Runs only if checkParams passes. The loading dialog is shown before each upload and
     * dismissed in the upload callback, and submitData is called only after a successful upload.
     */
    private void send() {
        if (checkParams()) {
            if (storageType == 1) {
                loading.show();
                //图片处理
                if (data.size() > 1) {
                    List<String> localPath = new ArrayList<>();
                    //遍历所有的图片 筛选出上传的
                    for (ImageSelect select : data) {
                        // The placeholder is skipped so that only real file paths are uploaded.
                        if ("add".equals(select.url)) continue;
                        localPath.add(select.url);
                    }
                    //把地址全部上传给七牛
                    QiniuUtils.uploads(localPath, new QiniuUtils.ListBack() {
                        @Override
                        public void complete(List<String> key) {
                            loading.dismiss();
                            // A null key list means the upload failed. A message is shown and
                            // nothing is submitted.
                            if (key == null) {
                                showMessage("图片上传失败");
                            } else {
                                // Keys are joined with commas. For example, ["k1", "k2"] becomes
                                // "k1,k2".
                                String url = "";
                                for (int i = 0; i < key.size(); i++) {
                                    if (i != 0) url += ",";
                                    url += key.get(i);
                                }
                                submitData(url);
                            }
                        }
                    });
                } else {
                    storageType = 0;
                    submitData(null);
                }
            } else if (storageType == 2) {
                loading.show();
                QiniuUtils.updateVedio(vedioPath, new QiniuUtils.ListBack() {
                    @Override
                    public void complete(List<String> key) {
                        loading.dismiss();
                        if (key == null) {
                            showMessage("视频上传失败");
                        } else {
                            String url = "";
                            for (int i = 0; i < key.size(); i++) {
                                if (i != 0) url += ",";
                                url += key.get(i);
                            }
                            submitData(url);
                        }
                    }
                });
            } else if (storageType == 3) {
                loading.show();
                //上传云存储
                QiniuUtils.upload(voiceLayout.getUrl(), new QiniuUtils.CallBack() {
                    @Override
                    public void complete(String key) {
                        loading.dismiss();
                        if (key != null) {
                            // The recording length is appended after a semicolon. For example, key
                            // "abc" with length 12 gives "abc;12".
                            submitData(key + ";" + voiceLayout.getLength());
                        } else {
                            showMessage("语音文件上传失败，请稍后再试");
                        }
                    }

                    @Override
                    public void process(double persont) {

                    }
                });
            } else {
                // storageType 0 means no attachment, so the data is submitted with no upload.
                submitData(null);
            }
        }
    }

    /**
     * Always passes here. Subclasses override it to validate their fields before any upload
     * starts.
     */
    protected boolean checkParams() {
        return true;
    }
}
