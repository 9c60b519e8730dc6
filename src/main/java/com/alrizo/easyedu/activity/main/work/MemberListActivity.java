/*
 * Shows who has and has not read one homework. init sends getReadNum for the homeWorkId taken from
 * the bundle. It then fills two titles with the list sizes, and two grids with a
 * MemberReadListAdapter and a MemberUnreadListAdapter that share one item layout. A loading dialog
 * covers the request and is dismissed on either outcome.
 */
package com.alrizo.easyedu.activity.main.work;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.work.adater.MemberReadListAdapter;
import com.alrizo.easyedu.activity.main.work.adater.MemberUnreadListAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.HomeWorkUnreadDto;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 一条作业的已读和未读名单
 */
public class MemberListActivity extends BasicActivity {
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    private int homeWorkId;

    @Override
    protected int getViewId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, homeWorkId stays 0 and that value is still sent.
            homeWorkId = bundle.getInt("homeWorkId");
        }
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        loading.show();
        authApi.getReadNum(homeWorkId + "", "0").enqueue(new CallBack<HomeWorkUnreadDto>() {
            @Override
            public void sucess(HomeWorkUnreadDto response) {
                // Both user lists must be present in the response, because their sizes are read
                // without a check. With 3 readers, member_read is formatted with the count 3.
                loading.dismiss();
                ((TextView) findViewById(R.id.read_title)).setText(getString(R.string.member_read, response.getReadUsers().size()));
                ((TextView) findViewById(R.id.unread_title)).setText(getString(R.string.member_unread, response.getUnReadUsers().size()));
                ((GridView) findViewById(R.id.read_list)).setAdapter(
                        new MemberReadListAdapter(context, response.getReadUsers(), R.layout.item_member_layout));
                ((GridView) findViewById(R.id.unread_list)).setAdapter(
                        new MemberUnreadListAdapter(context, response.getUnReadUsers(), R.layout.item_member_layout));
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
