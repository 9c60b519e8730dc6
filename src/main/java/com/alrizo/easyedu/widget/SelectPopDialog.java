package com.alrizo.easyedu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.library.dialog.PopDialog;
import com.library.dto.MapModel;
import com.alrizo.easyedu.R;

import java.util.List;

/**
 * 下拉选择框：每行图标和文字，点一行回调它的 key、value 后关闭
 */
public class SelectPopDialog extends PopDialog {

    public SelectPopDialog(Context context, final List<MapModel> models) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public Object getItem(int position) {
                return models.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_select, parent, false);
                TextView text = (TextView) view;
                text.setText(models.get(position).value);
                text.setCompoundDrawablesWithIntrinsicBounds(models.get(position).icon, 0, 0, 0);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (callBack != null) callBack.callBack(models.get(position).key, models.get(position).value);
            }
        });
        setContentView(list);
    }
}
