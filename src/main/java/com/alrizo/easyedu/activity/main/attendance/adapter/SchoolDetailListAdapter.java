/*
 * Feeds an ExpandableListView with exactly two groups built from one SchoolBusDto: group 0 holds
 * the getMmOnBus list and group 1 the getAmOnBus list. The group and child counts treat a null
 * list as empty, which keeps getChildView from being asked about a missing list. Group rows show a
 * label with the list's size and an arrow icon that follows the expanded state, and child rows
 * show the avatar, name and action time. Rows are recycled through convertView, with each row's
 * holder stored in its tag so the views are looked up only once.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.SchoolBusDto;

import java.util.List;

public class SchoolDetailListAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Single source for both groups, since every count and row is read from this object's lists on
     * each call.
     */
    SchoolBusDto data;
    ExpandableListView expandableListView;

    public SchoolDetailListAdapter(Context context, SchoolBusDto data, ExpandableListView expandableListView) {
        this.context = context;
        this.data = data;
        this.expandableListView = expandableListView;

    }

    // Group 0 is the morning list, group 1 the afternoon list
    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any position other than 0 is treated as group 1, which matches the two groups
        // getGroupCount reports.
        if (groupPosition == 0) {
            return data.getMmOnBus() == null ? 0 : data.getMmOnBus().size();
        } else {
            return data.getAmOnBus() == null ? 0 : data.getAmOnBus().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            // Returns the whole list, possibly null, rather than a label.
            return data.getMmOnBus();
        } else {
            return data.getAmOnBus();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            // Guards against a null list but not against the index, so callers must stay within
            // getChildrenCount.
            return data.getMmOnBus() == null ? null : data.getMmOnBus().get(childPosition);
        } else {
            return data.getAmOnBus() == null ? null : data.getAmOnBus().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since both groups have a child 0.
        // BaseExpandableListAdapter's combined id adds the group id to tell them apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // On the first use of a row view, a new holder is inflated and attached. Recycled views
        // reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_attendance, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The label is the period word followed directly by the count, with no separator. For
        // example, three morning entries give 上午3, and a null list shows 0.
        if (groupPosition == 0) {
            if (data.getMmOnBus() != null) {
                holder.name.setText("上午" + data.getMmOnBus().size() );
            } else {
                holder.name.setText("上午0");
            }
        } else {
            if (data.getAmOnBus() != null) {
                holder.name.setText("下午" + data.getAmOnBus().size());
            } else {
                holder.name.setText("下午0");
            }
        }
        // The indicator image swaps with isExpanded, so it must be set on every call, including
        // for recycled views.
        if (isExpanded) {
            holder.avatat.setImageResource(R.drawable.img_xia);
        } else {
            holder.avatat.setImageResource(R.drawable.img_shouqi);
        }
        return convertView;

    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_addtendance, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // There is no null check on the list here: getChildrenCount returns 0 for a null list, so
        // this code is reached only when the list exists and childPosition lies within it.
        if (groupPosition == 0) {
            holder.time.setText(data.getMmOnBus().get(childPosition).getActionTime());
            if (data.getMmOnBus().get(childPosition).getAvatar() != null) {
                GlideUtil.loadPicture(data.getMmOnBus().get(childPosition).getAvatar(), holder.avatat);
            }
            holder.name.setText(data.getMmOnBus().get(childPosition).getStudname());
        } else {

            if (data.getAmOnBus().get(childPosition).getAvatar() != null) {
                GlideUtil.loadPicture(data.getAmOnBus().get(childPosition).getAvatar(), holder.avatat);
            }
            holder.time.setText(data.getAmOnBus().get(childPosition).getActionTime());
            holder.name.setText(data.getAmOnBus().get(childPosition).getStudname());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the label and indicator views of a group row. Here the field avatat carries the expand
     * arrow, not a photo.
     */
    class GroupViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.avatar)
        ImageView avatat;

        GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


    /**
     * Holds the views of one child row. It is built once per inflated view and then kept in that
     * view's tag.
     */
    class ChildViewHolder {
        @InjectView(R.id.avatar)
        ImageView avatat;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.name)
        TextView name;

        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
