/*
 * Renders Hanzi records as list rows, each with an optional per-position title, the character, and
 * labelled pinyin, bihua, jiegou and bushou text, all set in the asset typeface. Tapping a row
 * opens HanziDetailActivity with three extras: the tapped character, every character in the
 * current list joined by commas, and the tapped position as a string. Subclasses decide through
 * getModeTitle which rows carry a title.
 */
package cn.drabevex.dict.hanzi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.ui.HanziDetailActivity;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.util.character.TypeFaceUtils;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.CommonHeaderFooterAdapter;

public abstract class HanziListAdapter extends CommonHeaderFooterAdapter<Hanzi> {
    public HanziListAdapter(EasyActivity activity) {
        this(activity, R.layout.hanzi_list_item);
    }

    /**
     * Hands a page size of 40 to the base adapter. A layout passed as itemResId must still contain
     * every view id that convert binds.
     */
    public HanziListAdapter(EasyActivity activity, int itemResId) {
        super(activity, itemResId);
        setPageSize(40);
    }

    public void convert(ViewHolder holder, final Hanzi item, final int position) {
        if (item != null) {
            // The title is hidden whenever getModeTitle returns null or empty.
            holder.setVisibility(R.id.hanzi_list_item_title, TextUtils.isEmpty(getModeTitle(position)) ? View.GONE : View.VISIBLE);
            // getModeTitle is called up to three times for each bind, so it has to return the same
            // value for a given position on every call.
            holder.setText(R.id.hanzi_list_item_title, TextUtils.isEmpty(getModeTitle(position)) ? "" : getModeTitle(position), TypeFaceUtils.createFromAsset(this.activity));
            holder.setText(R.id.hanzi_list_item_zi, item.getZi(), TypeFaceUtils.createFromAsset(this.activity));
            holder.setText(R.id.hanzi_list_item_pinyin, this.activity.getString(R.string.hanzi_query_pinyin) + ":" + item.getPinyin(), TypeFaceUtils.createFromAsset(this.activity));
            holder.setText(R.id.hanzi_list_item_bihua, this.activity.getString(R.string.hanzi_query_bihua) + ":" + item.getBihua(), TypeFaceUtils.createFromAsset(this.activity));
            // jiegou must be non-null because replace is called on it directly, and every
            // occurrence of "结构" is removed from the shown text.
            holder.setText(R.id.hanzi_list_item_jiegou, this.activity.getString(R.string.hanzi_query_jiegou) + ":" + item.getJiegou().replace("结构", ""), TypeFaceUtils.createFromAsset(this.activity));
            holder.setText(R.id.hanzi_list_item_bushou, this.activity.getString(R.string.hanzi_query_bushou) + ":" + item.getBushou(), TypeFaceUtils.createFromAsset(this.activity));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Rebuilt on each tap from the list as it is at that moment; zi values A, B
                    // and C become "A,B,C", and a one-item list gives just that zi. The receiver
                    // can split the string correctly only if no zi contains a comma.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < getList().size(); i++) {
                        if (i < getList().size() - 1) {
                            sb.append(getList().get(i).getZi()).append(",");
                        } else {
                            sb.append(getList().get(i).getZi());
                        }
                    }
                    // The position is sent as a String through position + "", so zi_index has to
                    // be read as a string extra, not an int.
                    activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", item.getZi()).putExtra("zi_list", sb.toString()).putExtra("zi_index", position + ""));
                }
            });
        }
    }

    public abstract String getModeTitle(int position);
}
