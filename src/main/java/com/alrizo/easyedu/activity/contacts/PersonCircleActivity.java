/*
 * Shows one user's posts as a paged list whose first entry, mCircleDto, is built locally with the
 * user's name, avatar and uid. getAdapter builds the shared datas list and adapter and starts the
 * first request. loadData and onResume call getCircleList, which sends a createDate cursor, resets
 * the list when the cursor is null, appends results and sets each post's showDate flag. lastCreate
 * holds the cursor for the next page. onLoad reports the batch size, or -1 on failure, to the list
 * base class.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.contacts.adapter.PersonCircleAdapter;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.dto.CircleDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：个人主页
 */
public class PersonCircleActivity extends BasicListActivity {

    List<CircleDto> datas;
    PersonCircleAdapter adapter;
    /**
     * createDate of the last post in the most recent non-empty response; loadData falls back to it
     * as the paging cursor.
     */
    private Long lastCreate;//最后创建日期
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;

    @Override
    public void loadData(int page) {
        this.page = page;
        // Page 1 sends a null cursor, which makes getCircleList rebuild the list from the local
        // first entry.
        if (page == 1) {
            getCircleList(null);
        } else {
            // Later pages use the last item's createDate as the cursor. With an empty list or no
            // previous cursor, lastCreate is sent as is, possibly null.
            if (datas.size() > 0 && lastCreate != null) {
                Long lastDate = datas.get(datas.size() - 1).createDate;
                getCircleList(lastDate);

            } else {
                getCircleList(lastCreate);
            }
        }
    }

    /**
     * getAdapter also does setup: toolbar, list, a first entry stamped with the current time and
     * the uid read in onGetBundle, and an initial fetch.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        setToolbar(titleToolbar);
        datas = new ArrayList<>();
        mCircleDto = new CircleDto();
        // This current-time stamp is compared with the first post's day further down.
        mCircleDto.createDate = System.currentTimeMillis();
        mCircleDto.uid = uid;
        adapter = new PersonCircleAdapter(datas, this, classId, sendType);
        getCircleList(lastCreate);
        return adapter;
    }

    @Override
    public boolean isAddItemDecoration() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches from the start with a null cursor, so the list is rebuilt each
        // time the screen returns.
        getCircleList(null);
    }

    private CircleApi circleApi = Http.http.createApi(CircleApi.class);
    private int page = 1;
    private CircleDto mCircleDto;

    private void getCircleList(final Long createDate) {
        circleApi.personalCircle(uid, createDate).enqueue(new CallBack<List<CircleDto>>() {
            @Override
            public void sucess(List<CircleDto> response) {
                // A null cursor means a fresh load: the list is reset to just the first entry even
                // when the response is empty.
                if (createDate == null) {
                    mCircleDto.avatar = avatar;
                    mCircleDto.name = name;
                    datas.clear();
                    datas.add(mCircleDto);
                }
                if (response != null && response.size() != 0) {
                    // page holds the value last given to loadData, so a first-page response also
                    // resets the list.
                    if (page == 1) {
                        mCircleDto.avatar = avatar;
                        mCircleDto.name = name;
                        datas.clear();
                        datas.add(mCircleDto);
                    }

                    CircleDto preCircle = null;
                    for (CircleDto circle : response) {
                        // Long division by day buckets timestamps into whole 86,400,000 ms
                        // periods. For example, 90,000,000 and 100,000,000 both give 1, so the
                        // second of those posts gets showDate true. The first post of each
                        // response gets false because preCircle is still null.
                        if (preCircle != null && preCircle.createDate / day == circle.createDate / day) {
                            //与上一条同一天
                            circle.showDate = true;
                        } else {
                            circle.showDate = false;
                        }
                        preCircle = circle;
                        datas.add(circle);
                    }
                    //第一条时需要判断第一和第二条的时间
                    if (createDate == null && (mCircleDto.createDate / day == datas.get(1).createDate / day)) {
                        datas.get(1).showDate = true;
                    }
                    UserInfo userInfo = Hawk.get("USER");
                    // On the user's own page the first post's showDate is set back to false.
                    if (userInfo.id == uid) {
                        //如果是本人则不需要判断
                        datas.get(1).showDate = false;
                    }
                    if (response != null && response.size() != 0) {
                        lastCreate = response.get(response.size() - 1).createDate;
                    }
                    adapter.notifyDataSetChanged();
                    // onLoad receives the batch size here, 0 for an empty response and -1 from
                    // fail.
                    onLoad(response.size());
                } else {
                    adapter.notifyDataSetChanged();
                    onLoad(0);
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }

    private long uid;
    private int type;
    private String name;
    private String avatar;
    private Long classId;
    /**
     * Milliseconds in a day: 1000*60*60*24 = 86,400,000, which fits in an int.
     */
    int day = 1000 * 60 * 60 * 24;
    private int sendType = 0;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            uid = bundle.getLong("uid");
            type = bundle.getInt("type");
            name = bundle.getString("name");
            avatar = bundle.getString("avatar");
            // getLong returns 0 for an absent classId, so the field holds 0 rather than null after
            // this runs.
            classId = bundle.getLong("classId");
            sendType = bundle.getInt("sendType");
        }
    }
}
