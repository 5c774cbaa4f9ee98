/*
 * Binds each Special to a row of the full special list, showing its banner with a placeholder and
 * its name. A tap logs a click event and starts the Special's action. The class extends the
 * header-footer adapter that SpecialListActivity pages through with getPage and setPageItems.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.view.View;
import android.widget.ImageView;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.util.ClickUtils;
import cn.drabevex.easyandroid.util.image.ImageLoader;
import cn.drabevex.easyandroid.util.umeng.AppAgentUtils;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.CommonHeaderFooterAdapter;

public class SpecialListAdapter extends CommonHeaderFooterAdapter<Special> {

    public SpecialListAdapter(EasyActivity activity) {
        super(activity, R.layout.goods_special_list_item);
    }

    @Override
    public void convert(ViewHolder holder, final Special special, int position) {
        if (special != null) {
            ImageLoader.with(activity).load(special.getBanner()).placeholder(R.drawable.banner_default).into((ImageView) holder.findView(R.id.goods_special_list_item_logo));
            // Concatenation makes a null name appear as the text "null".
            holder.setText(R.id.goods_special_list_item_name, "" + special.getSpecialName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickUtils reports as too soon after the previous one is dropped,
                    // so a quick double tap does not start the action twice.
                    if(ClickUtils.isFastClick()){
                        return;
                    }
                    AppAgentUtils.onEvent(activity, "SPECIAL_LIST_ITEM_CLICK", "" + special.getSpecialName());
                    EasyTypeAction.startAction(activity, "" + special.getSpecialName(), "" + special.getType(), "" + special.getAction(), ""+special.getArgs());
                }
            });
        }
    }
}
