/*
 * Lists a group's themes in a swipe list and lets the user delete or add one. The themes come from
 * the serialized group detail in the bundle. Swiping a row shows a single delete item, whose click
 * calls removeTheme and drops the row on success, but only while the list holds at least two
 * themes. The toolbar add action opens EditInfoActivity with gcId. The datas list is changed in
 * place and the adapter is notified after each change.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.group.adapter.ThemeAdapter;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BasicActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.listView)
    SwipeMenuListView listView;

    private String gcId;
    private GroupDetailDto groupDetailDto;
    private final int REQUEST_CODE = 10003;
    ThemeAdapter adapter;
    List<GroupDetailDto.ThemesEntity> datas = new ArrayList<>();
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        // gcId is only forwarded to the add screen; deletion uses each theme's own id.
        gcId = bundle.getString("gcId");
        groupDetailDto = (GroupDetailDto) bundle.getSerializable("groupDetail");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_swipe_list;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        // Gives every row the same swipe menu: one delete item with a fixed background, a width
        // from the px140dp dimension, and a white title at size 18.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                        37)));
                // set item width
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.px140dp));
                deleteItem.setTitleColor(Color.parseColor("#ffffff"));
                deleteItem.setTitle(R.string.delete);
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Keeps at least one theme: with one theme a message is shown and no request is
                // sent; with two, deletion leaves one.
                if (datas.size() < 2) {
                    showMessage(getString(R.string.atleast_one_theme));
                } else {
                    loading.show();
                    // The theme id is read at the swiped position, and the success callback
                    // removes that same index from datas.
                    groupApi.removeTheme(datas.get(position).getId())
                            .enqueue(new CallBack<EmptyDto>() {
                                @Override
                                public void sucess(EmptyDto response) {
                                    loading.dismiss();
                                    datas.remove(position);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void fail(int code) {
                                    loading.dismiss();
                                    ToastUtils.showToast(context, code);
                                }
                            });
                }
                return false;
            }
        });
        // Built over the still-empty datas; the themes are added and the adapter notified at the
        // end of init.
        adapter = new ThemeAdapter(context, datas);
        listView.setAdapter(adapter);

        titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_add:
                        Bundle bundle = new Bundle();
                        bundle.putString("gcId", gcId);
                        // The add screen gets gcId plus type 7, and is started with startActivity,
                        // so no result returns here.
                        bundle.putInt("type", 7);
                        startActivity(bundle, EditInfoActivity.class);
                        break;
                }
                return false;
            }
        });
        if (groupDetailDto != null) {
            // The themes from the bundle's detail are appended in full; without a detail the list
            // stays empty.
            datas.addAll(groupDetailDto.getThemes());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflating menu_add supplies the action_add item that the toolbar listener handles.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }
}
