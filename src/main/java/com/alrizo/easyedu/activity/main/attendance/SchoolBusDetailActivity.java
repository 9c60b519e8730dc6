/*
 * Teacher-side school-bus screen for one date. It has two pager tabs, boarded and not boarded,
 * each an AttendListFragment for that date, and a search icon in the toolbar that opens
 * AttendSearchActivity for the same date.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.library.activity.BasicViewPagerActivity;
import com.alrizo.easyedu.R;

//教师端校车
public class SchoolBusDetailActivity extends BasicViewPagerActivity {
	@InjectView(R.id.title_toolbar) Toolbar titleToolbar;
	String date;

	@Override
	protected void onGetBundle(Bundle b) {
		if (b != null) {
			// The date stays null when no bundle is given, and it is passed unchanged to both
			// fragments and to the search screen.
			date = b.getString("ListAttendanceDate");
		}
	}

	@Override
	public void init() {
		super.init();
		// Type codes "0" and "1" match tab positions 0 and 1; the "SchoolBusDetailActivity" tag sends each
		// fragment down the school-bus path.
		addItem("已上车", AttendListFragment.getIntance("0", date, "SchoolBusDetailActivity"));
		addItem("未上车", AttendListFragment.getIntance("1", date, "SchoolBusDetailActivity"));
		notifyDataSetChanged();

		//点击搜索图标
		titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.action_search:
						Bundle bundle = new Bundle();
						// "校车" makes AttendSearchActivity call the school-bus search instead of
						// the attendance one.
						bundle.putString("from", "校车");
						bundle.putString("date", date);
						startActivity(bundle, AttendSearchActivity.class);
						break;
				}
				// Returns false for every item, the search item included.
				return false;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return true;
	}
}
