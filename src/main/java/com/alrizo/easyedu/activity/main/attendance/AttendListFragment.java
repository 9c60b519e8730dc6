/*
 * Shows one status tab of a teacher's attendance or school-bus day. It reads a status code, a date
 * and a caller name from its arguments, requests that status's records, and fills an expandable
 * list with an adapter built from the response. The caller name picks the endpoint:
 * "SchoolBusDetailActivity" selects school-bus records, and anything else selects attendance.
 * After a successful response it adds the record count to size and asks the host
 * BasicViewPagerActivity to update this tab's title and refresh. Instances should come from
 * getIntance so that the arguments exist when init reads them.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.library.activity.BasicFragment;
import com.library.activity.BasicViewPagerActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.attendance.adapter.AttendDetailListAdapter;
import com.alrizo.easyedu.activity.main.attendance.adapter.SchoolDetailListAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.AttendInfoDto;
import com.alrizo.easyedu.dto.SchoolBusDto;

//教师端考勤/校车接送的每个考勤状态对应的界面
public class AttendListFragment extends BasicFragment {//准时/迟到/未到的每一个页面对应的碎片
	@InjectView(R.id.attendList_refreshlayout) RefreshLayout refreshLayout;
	@InjectView(R.id.mExpandableListView) ExpandableListView expandableListView;

	/**
	 * Cast from getActivity in init, so the host must be a BasicViewPagerActivity; the callbacks
	 * use it to retitle this fragment's tab.
	 */
	BasicViewPagerActivity basicViewPagerActivity;
	String date;
	/**
	 * Status code sent to the server and mapped to a tab index: "0", "1", or any other value,
	 * which the attendance path treats as the third tab.
	 */
	String type;
	String from;

	private final AuthApi authApi = Http.http.createApi(AuthApi.class);
	/**
	 * Set to 1 on pull-down and incremented on pull-up, but the record requests do not send it.
	 */
	private int page = 1;
	/**
	 * Running total of the record-list sizes from successful responses. Nothing here resets it, so
	 * a first load of 5 followed by a refresh returning 5 leaves it at 10.
	 */
	public int size = 0;

	/**
	 * Packs the status code, date and caller name into the arguments that init reads. All three
	 * are needed: init calls equals on from, and the callbacks call it on type.
	 */
	public static AttendListFragment getIntance(String type, String date, String from) {
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putString("date", date);
		b.putString("from", from);
		AttendListFragment fragment = new AttendListFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected int getViewId() {
		return R.layout.fragment_item_attend;
	}

	@Override
	protected void init() {
		// getArguments is null for an instance not built by getIntance, and the next line would
		// then fail.
		Bundle bundle = getArguments();
		date = bundle.getString("date");
		type = bundle.getString("type");//代表准时，迟到，未到
		from = bundle.getString("from");
		basicViewPagerActivity = (BasicViewPagerActivity) getActivity();

		refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				page = 1;
				loadData(page);
			}

			@Override
			public void onPullUpToRefresh() {
				page++;
				loadData(page);
			}
		});

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {//父菜单点击事件
				return false;//不消费点击事件
			}
		});

		// Removes the default expand/collapse indicator drawn beside each group.
		expandableListView.setGroupIndicator(null);

		if (from.equals("SchoolBusDetailActivity")) {
			//校车有两个界面，一个是上车，一个是未上车
			getSchoolBusRecord(1);
		} else {
			//考勤有三个界面，一个是准时，一个是迟到，一个是未到
			getAttendanceRecord(1);
		}
	}

	private void loadData(int page){
		if(from.equals("SchoolBusDetailActivity")){
			getSchoolBusRecord(page);
		}else {
			getAttendanceRecord(page);
		}
	}

	//由适配器进行listview的页面填充
	public void listviewAttendanceSetAdapter(AttendInfoDto attendInfoDto) {
		// expandableListView is null if the response arrives after the injector's reset cleared it.
		if (expandableListView == null) return;
		// Each response installs a new adapter, so a refresh redraws the whole list rather than
		// appending to it.
		AttendDetailListAdapter adapter = new AttendDetailListAdapter(context, attendInfoDto, expandableListView);
		expandableListView.setAdapter(adapter);
	}

	public void listviewSchoolBusSetAdapter(SchoolBusDto schoolBusDto) {
		if (expandableListView == null) return;
		SchoolDetailListAdapter adapter = new SchoolDetailListAdapter(context, schoolBusDto, expandableListView);
		expandableListView.setAdapter(adapter);
	}

	public void getAttendanceRecord(final int page) {
		// Only the session, date and status are sent; the page argument does not change the
		// request.
		authApi.getTeacherAttendaceRecord(""+ Hawk.get("user_session"), date, type).enqueue(new CallBack<AttendInfoDto>() {
			@Override
			public void sucess(AttendInfoDto attendInfoDto) {
				// The null check covers a response that arrives after reset has cleared the view
				// fields.
				if (refreshLayout != null && refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
				//设置每个tablayout的标题
				if (attendInfoDto != null) {
					listviewAttendanceSetAdapter(attendInfoDto);
					// With 4 getMm entries and 3 getAm entries, size grows by 7; a null list adds
					// nothing.
					if (attendInfoDto.getMm() != null)
						size += attendInfoDto.getMm().size();
					if (attendInfoDto.getAm() != null)
						size = attendInfoDto.getAm().size() +size;
					// The tab index follows the status code: "0" gives 0, "1" gives 1, and
					// anything else gives 2.
					if (type.equals("0")) {
						basicViewPagerActivity.adapter.updateTitle("准时", 0);
					} else if (type.equals("1")) {
						basicViewPagerActivity.adapter.updateTitle("迟到", 1);
					} else {
						basicViewPagerActivity.adapter.updateTitle("未到", 2);
					}
					basicViewPagerActivity.notifyDataSetChanged();
				} else {
					// A null body still rewrites and refreshes the tab title, even though there is
					// no list to show.
					if (type.equals("0")) {
						basicViewPagerActivity.adapter.updateTitle("准时", 0);
					} else if (type.equals("1")) {
						basicViewPagerActivity.adapter.updateTitle("迟到", 1);
					} else {
						basicViewPagerActivity.adapter.updateTitle("未到", 2);
					}
					basicViewPagerActivity.notifyDataSetChanged();
				}
			}

			@Override
			public void fail(int code) {
				// A failure only stops the refresh spinner; the list and the tab title keep their
				// previous state.
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}

	public void getSchoolBusRecord(final int page) {
		// Sends the same session, date and status as the attendance request, but to the school-bus
		// endpoint.
		authApi.getTeacherSchoolBusRecord(""+ Hawk.get("user_session"), date, type).enqueue(new CallBack<SchoolBusDto>() {
			@Override
			public void sucess(SchoolBusDto schoolBusDto) {
				if (refreshLayout != null && refreshLayout.isRefreshing())
					refreshLayout.setRefreshing(false);

				if (schoolBusDto != null) {
					listviewSchoolBusSetAdapter(schoolBusDto);
					if (schoolBusDto.getMmOnBus() != null)
						size += schoolBusDto.getMmOnBus().size();
					if (schoolBusDto.getAmOnBus() != null)
						size = schoolBusDto.getAmOnBus().size() +size;

					// A null body skips every update. Only codes "0" and "1" set a title; any
					// other code only triggers notifyDataSetChanged.
					if (type.equals("0")) {
						basicViewPagerActivity.adapter.updateTitle("已上车", 0);
					} else if (type.equals("1")) {
						basicViewPagerActivity.adapter.updateTitle("未上车", 1);
					}
					basicViewPagerActivity.notifyDataSetChanged();
				}
			}

			@Override
			public void fail(int code) {
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}
}
