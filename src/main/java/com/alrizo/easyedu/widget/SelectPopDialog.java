/*
 * Popup list built on PopDialog, with one row per MapModel showing its value and its icon on the
 * left. Tapping a row closes the dialog, then passes that model's key and value to the inherited
 * callBack if one is set. The models list feeds the adapter and is indexed again on click, so both
 * must be the same list.
 */
package com.alrizo.easyedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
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
        // The root of item_pop_select must be a TextView, because holderView casts the row view to
        // one.
        list.setAdapter(new MBaseAdapter<MapModel>(context, models, R.layout.item_pop_select) {
            @Override
            protected void newView(View convertView, int position) {
            }

            @Override
            protected void holderView(View convertView, MapModel itemObject, int position) {
                TextView text = (TextView) convertView;
                text.setText(itemObject.value);
                // icon is a drawable resource id; 0 leaves the row without an icon.
                text.setCompoundDrawablesWithIntrinsicBounds(itemObject.icon, 0, 0, 0);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, and only then does the callback run.
                dismiss();
                if (callBack != null) callBack.callBack(models.get(position).key, models.get(position).value);
            }
        });
        setContentView(list);
    }
}
