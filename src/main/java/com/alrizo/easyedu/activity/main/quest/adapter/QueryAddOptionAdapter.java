/*
 * Shows the answer options of one survey question as editable rows whose text is written back into
 * each CheckOption. The list's last entry is drawn as an add prompt rather than an input, and
 * QueryAddAdapter's item click handler appends a new option when that row is tapped. Only the last
 * real option, from the third onward, carries a delete icon.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.CheckUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.QueryDto;

import java.util.List;

public class QueryAddOptionAdapter extends MBaseAdapter<QueryDto.CheckOption> {
    public QueryAddOptionAdapter(Context context, List<QueryDto.CheckOption> data) {
        super(context, data, R.layout.item_query_option);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, final QueryDto.CheckOption itemObject, final int position) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Every bind starts from the plain option layout, since a recycled row may have been the
        // add row or a row with a hidden icon.
        holder.addToast.setVisibility(View.GONE);
        // Detaching the old watcher before setText keeps a recycled row's listener from
        // overwriting this option's description.
        if (holder.inputValue.getTag() instanceof TextWatcher) {
            holder.inputValue.removeTextChangedListener((TextWatcher) holder.inputValue.getTag());
        }
        holder.inputValue.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.inputValue.setHint(context.getString(R.string.option)+(position+1));
        holder.inputValue.setText(itemObject.getDescription());
        // Renumbering on each bind keeps idx equal to position+1 after deletions.
        itemObject.setIdx(position+1);
        if (position == data.size() - 1) {
            holder.icon.setImageResource(R.drawable.img_add);
            // A row bound before as the deletable option keeps its listener; the add row's tap
            // goes to the list's item click instead.
            holder.icon.setOnClickListener(null);
            holder.icon.setClickable(false);
            holder.inputValue.setVisibility(View.GONE);
            holder.addToast.setVisibility(View.VISIBLE);
        } else if (position > 1&&position==data.size()-2) {
            // Reached only for the last real option at index 2 or higher: with four entries (three
            // options plus the add row) index 2 gets the delete icon, while the first two options
            // never do.
            holder.icon.setImageResource(R.drawable.img_x);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check guards against a tap captured at an older position after
                    // the list has shrunk.
                    if (position<data.size()) {
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that CheckUtil.isNull accepts is saved as an empty description.
                if (CheckUtil.isNull(s.toString())) {
                    itemObject.setDescription("");
                } else {
                    itemObject.setDescription(s.toString());
                }
            }
        };
        holder.inputValue.addTextChangedListener(textWatcher);
        holder.inputValue.setTag(textWatcher);
    }

    class ViewHolder {
        @InjectView(R.id.icon)
        ImageView icon;
        @InjectView(R.id.input_value)
        EditText inputValue;
        @InjectView(R.id.add_toast)
        TextView addToast;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
