/*
 * Generic form of the index list: each row shows getItemContent(position) plus getUnit, and a row
 * counts as selected when its content text equals getSelectContent. Tapping a row stores the item
 * object, rebinds all rows and calls refresh. The constructor keeps the list in this class's own
 * list field and gives the base constructor only the layout. Filtering, content text and unit text
 * all come from subclasses.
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

public abstract class HanziIndexValueListAdapter<T> extends CommonAdapter<T> {
    protected List<T> list;
    protected T select;

    public HanziIndexValueListAdapter(EasyActivity activity, List<T> list) {
        super(activity, R.layout.hanzi_query_simple_item);
        this.list = list;
    }

    public T getSelectItem() {
        return this.select;
    }

    public void setSelectItem(T select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void convert(ViewHolder holder, final T item, final int position) {
        if (item != null) {
            holder.setText(R.id.hanzi_query_simple_item_content, getItemContent(position) + getUnit(), TypeFaceUtils.createFromAsset(this.activity));
            // Selection is matched by text, not by object, so rows with identical content text are
            // all highlighted; with selected content "5", rows at positions 2 and 7 that both show
            // "5" are both marked.
            holder.setSelected(R.id.hanzi_query_simple_item_content, this.select != null && TextUtils.equals(getSelectContent(), getItemContent(position)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The item is stored before refresh is called, so refresh sees the new
                    // selection.
                    setSelectItem(item);
                    refresh();
                }
            });
        }
    }

    public abstract void filterList(String key);

    public abstract String getItemContent(int position);

    public abstract String getSelectContent();

    public abstract String getUnit();

    public abstract void refresh();
}
