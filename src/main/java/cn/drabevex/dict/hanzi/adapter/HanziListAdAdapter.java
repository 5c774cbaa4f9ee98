/*
 * Binds Hanzi rows in a list that the ad-capable base adapter can mix with other items, and opens
 * the detail screen on a tap. Subclasses decide each row's optional heading through getItemTitle.
 * On a tap, every Hanzi in the list is collected as zi_pinyin text and encoded as JSON. The tapped
 * position is reduced by the number of non-Hanzi items before it, so zi_index points into that
 * Hanzi-only list.
 */
package cn.drabevex.dict.hanzi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.drabevex.adplus.AdPlusNativeAdapter;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.ui.HanziDetailActivity;
import cn.drabevex.dict.hanzi.util.HanziItemFormatter;

import com.yuanhang.easyandroid.EasyActivity;
import com.yuanhang.easyandroid.util.json.JsonUtils;
import com.yuanhang.easyandroid.view.recyclerview.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class HanziListAdAdapter extends AdPlusNativeAdapter<Hanzi> {
    public HanziListAdAdapter(EasyActivity activity) {
        this(activity, R.layout.hanzi_list_item);
    }
    public HanziListAdAdapter(EasyActivity activity, int layoutId) {
        super(activity, layoutId);
        // These are values the base adapter reads: an ad position of 0 and an interval of 40.
        adPosition = 0;
        setAdInterval(40);
    }

    /**
     * Returns the heading for the row at this position. A null or empty value hides the heading
     * view.
     */
    public abstract String getItemTitle(int position);
    @Override
    public void convertItem(ViewHolder holder, Hanzi hanzi, final int position) {
        if(hanzi != null) {
            // Applies the formatter's typeface to the heading, the character and all six field
            // views.
            holder.setTypeface(HanziItemFormatter.getTypeface(activity), R.id.hanzi_list_item_title, R.id.hanzi_list_item_zi, R.id.hanzi_list_item_pinyin, R.id.hanzi_list_item_bihua, R.id.hanzi_list_item_jiegou, R.id.hanzi_list_item_bushou, R.id.hanzi_list_item_wubi, R.id.hanzi_list_item_zhuyin);
            holder.setText(R.id.hanzi_list_item_title, TextUtils.isEmpty(getItemTitle(position))?"":getItemTitle(position));
            holder.setVisible(R.id.hanzi_list_item_title, TextUtils.isEmpty(getItemTitle(position))?View.GONE:View.VISIBLE);
            holder.setText(R.id.hanzi_list_item_zi, hanzi.getZi());
            holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.home_query_pinyin)+":" + hanzi.getPinyin());
            holder.setText(R.id.hanzi_list_item_bihua, activity.getString(R.string.home_query_bihua) + ":" + hanzi.getBihua());
            // Every occurrence of 结构 is removed from the structure text before it is shown.
            holder.setText(R.id.hanzi_list_item_jiegou, activity.getString(R.string.home_query_jiegou) + ":" + hanzi.getJiegou().replace("结构",""));
            holder.setText(R.id.hanzi_list_item_bushou, activity.getString(R.string.home_query_bushou) + ":" + hanzi.getBushou());
            holder.setText(R.id.hanzi_list_item_wubi, activity.getString(R.string.hanzi_detail_wubi)+ ":" + hanzi.getWubi());
            holder.setText(R.id.hanzi_list_item_zhuyin, activity.getString(R.string.hanzi_detail_zhuyin)+ ":" + hanzi.getZhuyin());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> zi_list = new ArrayList<>();
                    // For example, with the list [A, ad, B] and B tapped at position 2, zi_list
                    // becomes [A_pinyin, B_pinyin] and index becomes 1.
                    int index = position;
                    for(int i=0;i<getList().size();i++) {
                        if(getList().get(i) instanceof Hanzi) {
                            zi_list.add(((Hanzi)getList().get(i)).getZi() + "_" + ((Hanzi)getList().get(i)).getPinyin());
                        } else if(i < position) {
                            // non-Hanzi items before the clicked one shift its index in zi_list
                            index--;
                        }
                    }
                    activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", hanzi.getZi()).putExtra("zi_list", JsonUtils.toJson(zi_list)).putExtra("zi_index", index + ""));
                }
            });
        }
    }
}
