/*
 * Binds a list of strings to single-line rows, each showing the string followed by the subclass's
 * getUnit text in the asset typeface, and marks the row whose string equals the current selection.
 * Tapping a row stores that string as the selection, rebinds every row through
 * notifyDataSetChanged so the old highlight clears, and then calls the subclass's refresh hook.
 */
package cn.drabevex.dict.hanzi.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.util.character.TypeFaceUtils;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.CommonAdapter;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;

import java.util.List;

public abstract class HanziIndexKeyListAdapter extends CommonAdapter<String> {
    /**
     * Stays null until setSelectItem runs, and while it is null no row is marked selected.
     */
    protected String select;

    public HanziIndexKeyListAdapter(EasyActivity activity, List<String> list) {
        super(activity, R.layout.hanzi_query_simple_item, list);
    }

    public String getSelectItem() {
        return this.select;
    }

    public void setSelectItem(String select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void convert(ViewHolder holder, final String item, int position) {
        if (item != null) {
            holder.setText(R.id.hanzi_query_simple_item_content, item + getUnit(), TypeFaceUtils.createFromAsset(this.activity));
            holder.setSelected(R.id.hanzi_query_simple_item_content, this.select != null && TextUtils.equals(this.select, item));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The selection is stored before refresh runs, so getSelectItem inside refresh
                    // already returns the tapped string.
                    setSelectItem(item);
                    refresh();
                }
            });
        }
    }

    public abstract String getUnit();

    public abstract void refresh();
}
