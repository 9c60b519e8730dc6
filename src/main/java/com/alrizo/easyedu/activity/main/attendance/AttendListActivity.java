/*
 * Lists attendance or school-bus records, chosen by the fromWhere bundle value, with one view for
 * teachers and another for parents. Teachers see a list of date strings; tapping one opens
 * AttendDetailActivity or SchoolBusDetailActivity for that date. Parents see their child's
 * records, flattened from per-day groups into one list. getAdapter creates the backing list and
 * adapter before it fires the first load, so the callbacks always have a list to fill. fromWhere
 * must already be set by then, because both branches read it.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.attendance.adapter.AttendAdapter;
import com.alrizo.easyedu.activity.main.attendance.adapter.SchoolBusUserAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SchoolBusUserRecordDto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

//教师端考勤/校车接送
public class AttendListActivity extends BasicListActivity {
	@InjectView(R.id.title_toolbar) Toolbar titleToolbar;
	@InjectView(R.id.right_btn) Button rightButton;

	private final AuthApi authApi = Http.http.createApi(AuthApi.class);
	/**
	 * Expected to be "attendance" or "schoolBus"; any other value leaves title null and makes the
	 * teacher side of loadData do nothing.
	 */
	String fromWhere;
	String title;
	List<String> list;//要传到下一个界面的list

	SchoolBusUserAdapter schoolBusUserAdapter;
	AttendAdapter adapterTeacher;

	/**
	 * Parent-side rows: each day's getStuList entries are appended in order, so the adapter sees a
	 * single flat list.
	 */
	List<SchoolBusUserRecordDto.StuListBean> schoolBusUserRecordDtoList;

	@Override
	protected void init() {
		super.init();
		setToolbar(titleToolbar, title);
	}

	@Override
	public void loadData(final int page) {
		// User type is checked first: a parent always goes to getUserRecord, which then picks its
		// endpoint from fromWhere.
		if (AppConstants.type == UserType.PARENT) {
			getUserRecord(page);
		} else if (fromWhere.equals("attendance")) {
			getAttendanceDate(page);
		} else if (fromWhere.equals("schoolBus")) {
			getSchoolBusDate(page);
		}
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		if (AppConstants.type == UserType.PARENT) {//家长端: 孩子的刷卡/上车记录
			schoolBusUserRecordDtoList = new ArrayList<>();
			// Passes 0 for "attendance" and 1 for any other fromWhere, the same split that
			// getUserRecord uses to choose its endpoint.
			schoolBusUserAdapter = new SchoolBusUserAdapter(schoolBusUserRecordDtoList, fromWhere.equals("attendance") ? 0 : 1);
			loadData(1);
			return schoolBusUserAdapter;
		}
		// The list is created before the click listeners and the first load because both the
		// handlers and the callbacks read this field.
		list = new ArrayList<>();
		adapterTeacher = new AttendAdapter(list, R.layout.item_attendance_layout);
		if (fromWhere.equals("attendance")) {
			adapterTeacher.setOnItemClickListener(new OnItemListener() {
				@Override
				public void onItem(View v, int position) {
					Bundle bundle = new Bundle();
					// The tapped date goes under the key that AttendDetailActivity's onGetBundle
					// reads.
					bundle.putString("ListAttendanceDate", list.get(position));
					startActivity(bundle, AttendDetailActivity.class);
				}
			});
		} else if (fromWhere.equals("schoolBus")) {
			adapterTeacher.setOnItemClickListener(new OnItemListener() {
				@Override
				public void onItem(View v, int position) {
					Bundle bundle = new Bundle();
					// Uses the same key as the attendance branch; only the target screen differs.
					bundle.putString("ListAttendanceDate", list.get(position));
					startActivity(bundle, SchoolBusDetailActivity.class);
				}
			});
		}

		loadData(1);
		return adapterTeacher;
	}

	@Override
	public boolean isAddItemDecoration() {
		return true;
	}

	@Override
	protected void onGetBundle(Bundle b) {
		if (b != null) {
			fromWhere = b.getString("fromWhere");
			if (fromWhere.equals("attendance")) {
				title = getString(R.string.attendance);
			} else if (fromWhere.equals("schoolBus")) {
				title = getString(R.string.school_bus);
			}
		}
	}

	public void getAttendanceDate(final int page) {//考勤
		// Only the session is sent, turned into a string by concatenation, so a missing session is
		// sent as "null". page only decides whether the old dates are cleared (page 1) or kept and
		// appended to.
		authApi.getAttendaceDate(""+ Hawk.get("user_session")).enqueue(new CallBack<List<String>>() {
			@Override
			public void sucess(List<String> list) {
				if (page == 1) {
					AttendListActivity.this.list.clear();
				}
				AttendListActivity.this.list.addAll(list);
				adapterTeacher.notifyDataSetChanged();
				onLoad(list.size());
			}

			@Override
			public void fail(int code) {
				// -1 signals the failure to onLoad, and message is made visible.
				onLoad(-1);
				message.setVisibility(View.VISIBLE);
			}
		});
	}


	public void getSchoolBusDate(final int page) {//校车
		// Works like getAttendanceDate but calls the school-bus date endpoint, filling the same
		// list and adapter.
		authApi.getTeacherSchoolDate(""+Hawk.get("user_session")).enqueue(new CallBack<List<String>>() {

			@Override
			public void sucess(List<String> list) {
				if (page == 1) {
					AttendListActivity.this.list.clear();
				}
				AttendListActivity.this.list.addAll(list);
				adapterTeacher.notifyDataSetChanged();
				onLoad(list.size());
			}

			@Override
			public void fail(int code) {
				onLoad(-1);
				message.setVisibility(View.VISIBLE);
			}
		});
	}

	public void getUserRecord(final int page) {//家长端, 每天一个表头行和当天的记录
		// Attendance records are requested by page alone; school-bus records by session and page.
		Call<JsonResult<List<SchoolBusUserRecordDto>>> call = fromWhere.equals("attendance")
				? authApi.getUserAttendaceRecord(page) : authApi.getUserSchoolBusRecord("" + Hawk.get("user_session"), page);
		call.enqueue(new CallBack<List<SchoolBusUserRecordDto>>() {
			@Override
			public void sucess(List<SchoolBusUserRecordDto> days) {
				if (page == 1) {
					schoolBusUserRecordDtoList.clear();
				}
				for (SchoolBusUserRecordDto day : days) {
					schoolBusUserRecordDtoList.addAll(day.getStuList());
				}
				schoolBusUserAdapter.notifyDataSetChanged();
				// onLoad receives the number of days, not rows, so one day holding three records
				// counts as 1.
				onLoad(days.size());
			}

			@Override
			public void fail(int code) {
				onLoad(-1);
				message.setVisibility(View.VISIBLE);
			}
		});
	}
}
