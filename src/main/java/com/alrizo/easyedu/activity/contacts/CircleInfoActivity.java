/*
 * Lists circle posts under a header row built from the stored user, and pages them by the
 * createDate of the last post loaded. Tapping the header's cover replaces it with an uploaded
 * picture. For type 1 a class spinner is filled from listClasses; the first class, or a later
 * selection, sets classId on both this screen and the adapter and loads page 1. loadData and show
 * fill datas, and onLoad reports each result count to BasicListActivity. Other screens can request
 * a refresh by setting AppConstants.UPDATE_CIRCLE, which the next onResume consumes.
 */
package com.alrizo.easyedu.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.library.http.CallBack;
import com.library.http.Http;
import com.library.activity.BasicListActivity;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.utils.Uri2PatchUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.adapter.SpinnerAdapter;
import com.alrizo.easyedu.activity.contacts.adapter.PersonCircleAdapter;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.dto.CircleDto;
import com.alrizo.easyedu.dto.ClassDto;
import com.alrizo.easyedu.dto.FriendsConDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.QiniuUtils;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：班级圈（type 1，可选班级）/ 教师圈（type 2），按最后一条的创建时间分页；点封面更换封面
 */
public class CircleInfoActivity extends BasicListActivity {
    private final CircleApi circleApi = Http.http.createApi(CircleApi.class);
    /**
     * datas[0] is always the header, and posts start at index 1. show relies on this when it
     * clears for page 1.
     */
    private final List<CircleDto> datas = new ArrayList<>();
    private final List<ClassDto> classes = new ArrayList<>();
    private PersonCircleAdapter adapter;
    private CircleDto header;
    private int type;
    /**
     * Null until a class is chosen. For the teacher circle it stays null.
     */
    private Long classId;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing bundle or key defaults to the class circle.
        type = bundle == null ? 1 : bundle.getInt("type", 1);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_circle_info;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.title)).setText(type == 1 ? R.string.home_class_circle : R.string.home_teacher_circle);
        Spinner spinner = (Spinner) findViewById(R.id.class_spinner);
        if (type != 1) {
            spinner.setVisibility(View.GONE);
            // The teacher circle needs no class, so it loads at once and the spinner is hidden.
            loadData(1);
            return;
        }
        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(context, classes);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips a reload when the selected class is already the current one, for example
                // when the spinner reports the first class that sucess has just loaded.
                if (classId != null && classId == classes.get(position).classId) return;
                adapter.classId = classId = classes.get(position).classId;
                loadData(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        circleApi.listClasses().enqueue(new CallBack<List<ClassDto>>() {
            @Override
            public void sucess(List<ClassDto> response) {
                classes.addAll(response);
                spinnerAdapter.notifyDataSetChanged();
                // With no classes, the list keeps only the header and no posts are requested.
                if (classes.isEmpty()) return;
                adapter.classId = classId = classes.get(0).classId;
                loadData(1);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    /** 头部是自己（头像、名字、封面），其后是动态 */
    @Override
    public RecyclerView.Adapter getAdapter() {
        UserInfo user = Hawk.get("USER");
        header = new CircleDto();
        header.uid = user.id;
        header.name = user.name;
        header.avatar = user.avatar;
        header.storageIds = user.circleBgp;
        // The header is added once, here. Page-1 reloads keep it and replace only the rows after
        // it.
        datas.add(header);
        adapter = new PersonCircleAdapter(datas, this, classId, type);
        adapter.setOnCoverListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                pickUpPhoto();
            }
        });
        return adapter;
    }

    /** 第 1 页从最新开始，之后从已加载的最后一条往前 */
    @Override
    public void loadData(final int page) {
        // Page 1, or a list holding only the header, passes null to get the newest posts. With the
        // header plus 20 posts, page 2 passes the createDate of datas[20], the oldest post shown,
        // so older posts follow.
        Long createDate = page == 1 || datas.size() < 2 ? null : datas.get(datas.size() - 1).createDate;
        if (type != 1) {
            circleApi.teacherCircle(createDate).enqueue(new CallBack<List<CircleDto>>() {
                @Override
                public void sucess(List<CircleDto> response) {
                    show(page, response);
                }

                @Override
                public void fail(int code) {
                    ToastUtils.showToast(context, code);
                    onLoad(-1);
                }
            });
            return;
        }
        circleApi.classCircle(createDate, classId).enqueue(new CallBack<FriendsConDto>() {
            @Override
            public void sucess(FriendsConDto response) {
                // A null body is shown as an empty page.
                show(page, response == null ? null : response.circleList);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }

    private void show(int page, List<CircleDto> list) {
        // Removes everything after the header in place, so the header and its cover survive a
        // refresh.
        if (page == 1) datas.subList(1, datas.size()).clear();
        if (list == null) list = new ArrayList<>();
        for (CircleDto circle : list) {
            circle.showDate = false;
            datas.add(circle);
        }
        adapter.notifyDataSetChanged();
        // Reports how many posts arrived, 0 for an empty page. Failures report -1 instead.
        onLoad(list.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConstants.UPDATE_CIRCLE) {
            // The flag is reset before loading, so one change triggers exactly one reload.
            AppConstants.UPDATE_CIRCLE = false;
            loadData(1);
        }
    }

    /** 相册选的图上传后设为封面 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picture returned for request 2001 with a data uri is handled. Any other result is
        // ignored.
        if (requestCode != 2001 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        loading.show();
        QiniuUtils.upload(Uri2PatchUtil.getPath(context, data.getData()), new QiniuUtils.CallBack() {
            @Override
            public void complete(String key) {
                // A null key means the upload failed, so nothing is sent to the server.
                if (key == null) {
                    loading.dismiss();
                    showMessage("上传图片失败");
                    return;
                }
                circleApi.upCircle(key).enqueue(new CallBack<String>() {
                    @Override
                    public void sucess(String response) {
                        loading.dismiss();
                        UserInfo user = Hawk.get("USER");
                        // The returned value becomes the cover in both the header row and the
                        // stored user. Later screens that build their header from "USER" show it
                        // too.
                        user.circleBgp = header.storageIds = response;
                        Hawk.put("USER", user);
                        adapter.notifyDataSetChanged();
                        showMessage(getString(R.string.circle_cover_done));
                    }

                    @Override
                    public void fail(int code) {
                        loading.dismiss();
                        ToastUtils.showToast(context, code);
                    }
                });
            }

            @Override
            public void process(double percent) {
            }
        });
    }
}
