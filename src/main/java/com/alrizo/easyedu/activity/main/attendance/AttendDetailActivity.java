/*
 * Shows one day's teacher attendance as three pager tabs: on time, late and absent. Each tab is an
 * AttendListFragment built with a status code and the date read from the incoming bundle. init
 * uses whatever date onGetBundle stored, so the fragments and the search screen all see that same
 * value. The toolbar's search item opens AttendSearchActivity with that date.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.library.activity.BasicViewPagerActivity;
import com.alrizo.easyedu.R;

//教师端考勤
public class AttendDetailActivity extends BasicViewPagerActivity {
	@InjectView(R.id.title_toolbar) Toolbar titleToolbar;
	String date;

	@Override
	protected void onGetBundle(Bundle b) {
		if (b != null) {
			date = b.getString("ListAttendanceDate");
		}
	}

	@Override
	public void init() {
		super.init();
		// Status codes "0", "1" and "2" follow the tab order, and AttendListFragment uses the same
		// order when it rewrites its tab title.
		addItem("准时", AttendListFragment.getIntance("0", date, "AttendDetailActivity"));
		addItem("迟到", AttendListFragment.getIntance("1", date,"AttendDetailActivity"));
		addItem("未到", AttendListFragment.getIntance("2", date, "AttendDetailActivity"));
		notifyDataSetChanged();

		//点击搜索图标
		titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.action_search:
						Bundle bundle = new Bundle();
						bundle.putString("from", "考勤");
						bundle.putString("date",date);
						startActivity(bundle,AttendSearchActivity.class);
						break;
				}
				// Returning false leaves every click unconsumed by this listener, whether it is
				// the search item or any other item.
				return false;
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Adds the search action after the base menu so the toolbar shows the item handled in
		// init.
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return true;
	}
}
