/*
 * Shows an editable list of survey questions, each with a title field and a nested list of answer
 * options edited through QueryAddOptionAdapter. newView attaches a ViewHolder to each new row's
 * tag, and holderView rebinds it for every position, writing edits straight into the QueryDto
 * passed for that row. Only the last question, and only when there are at least two, offers a
 * delete icon.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.CheckUtil;
import com.library.widget.NListView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.QueryDto;

import java.util.List;

public class QueryAddAdapter extends MBaseAdapter<QueryDto> {
    public QueryAddAdapter(Context context, List<QueryDto> data) {
        super(context, data, R.layout.item_query);

    }

    @Override
    protected void newView(View convertView, final int position) {
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, final QueryDto itemObject, final int position) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // position>0 keeps the first question: with three questions only index 2 shows the icon,
        // and with one question none does.
        if (position>0&&position==data.size()-1) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener holds the position from bind time, so the bounds check stops a
                    // stale tap from removing past the end.
                    if (position<data.size()) {
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Recycled rows may have shown the icon before, so every other position hides it
            // explicitly.
            holder.icon.setVisibility(View.GONE);
        }

        //设置题目
        itemObject.setIdx(position+1);
        // The previous bind's watcher is stored in the tag; removing it first keeps setText below
        // from writing this question's text into another item.
        if (holder.queryTitle.getTag() instanceof TextWatcher) {
            holder.queryTitle.removeTextChangedListener((TextWatcher) holder.queryTitle.getTag());
        }
        holder.queryTitle.setHint(context.getString(R.string.query_title)+(position+1));
        holder.queryTitle.setText(itemObject.getBanner());
        // A fresh option adapter is built on every bind over the item's own option list, so option
        // edits and additions land in the QueryDto.
        final QueryAddOptionAdapter addOptionAdapter = new QueryAddOptionAdapter(context, itemObject.getCheckOption());
        holder.queryOption.setAdapter(addOptionAdapter);
        holder.queryOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选项排版
                if (position == itemObject.getCheckOption().size() - 1) {
                    // The tapped option's index is used here, and the last option row is the add
                    // row, so index 10 means ten real options already exist and no more are
                    // allowed; below that a blank CheckOption is appended and the former add row
                    // becomes an editable option.
                    if (position>9) {
                        context.showMessage(context.getString(R.string.more_toast));
                    } else{
                        itemObject.getCheckOption().add(new QueryDto.CheckOption());
                        addOptionAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whenever CheckUtil.isNull accepts the text, the banner is stored as an empty
                // string instead.
                if (CheckUtil.isNull(s.toString())) {
                    itemObject.setBanner("");
                } else {
                    itemObject.setBanner(s.toString());
                }
            }
        };
        holder.queryTitle.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this row can detach it.
        holder.queryTitle.setTag(textWatcher);
    }

    class ViewHolder {
        @InjectView(R.id.query_title)
        EditText queryTitle;
        @InjectView(R.id.query_option)
        NListView queryOption;
        @InjectView(R.id.icon)
        ImageView icon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
