/*
 * Binds each Special to a button item, with its name as the label and its first image as the logo.
 * Tapping anywhere on the item logs a click event and starts the Special's action with its name,
 * type, action and args. A null item leaves the view untouched.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.view.View;
import android.widget.ImageView;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.tools.image.ImageLoader;
import cn.drabevex.easyandroid.util.umeng.UmengAgent;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.CommonAdapter;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;

public class SpecialButtonAdapter extends CommonAdapter<Special> {

    public SpecialButtonAdapter(EasyActivity activity) {
        super(activity, R.layout.goods_list_button_item);
    }

    @Override
    public void convert(ViewHolder holder, Special special, int position) {
        if (special != null) {
            holder.setText(R.id.goods_list_button_item_text, special.getSpecialName());
            // Only the first image is used as the logo. With a null or empty list the logo is
            // cleared, so a recycled view does not keep its earlier image.
            if (special.getImg() != null && special.getImg().size() > 0) {
                ImageLoader.with(activity).load(special.getImg().get(0)).into((ImageView) holder.findView(R.id.goods_list_button_item_logo));
            } else {
                ((ImageView) holder.findView(R.id.goods_list_button_item_logo)).setImageDrawable(null);
            }
            // The listener is set on every bind and replaces the one from the view's previous
            // item, so a recycled view opens the Special it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each argument is built by concatenation, so a null field is passed as the
                    // text "null".
                    UmengAgent.onEvent(activity, "HOME_HEAD_BUTTON_ITEM_CLICK", "" + special.getSpecialName());
                    EasyTypeAction.startAction(activity, "" + special.getSpecialName(), "" + special.getType(), "" + special.getAction(), ""+special.getArgs());
                }
            });
        }
    }
}
