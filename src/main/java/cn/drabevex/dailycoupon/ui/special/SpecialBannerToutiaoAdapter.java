/*
 * Binds each Special to a looping one-line text item and makes the whole item open that Special's
 * action on tap, after logging a click event. Unlike the image banner, a tap here has no
 * fast-click guard and no empty type or action check.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.text.TextUtils;
import android.view.View;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.util.umeng.UmengAgent;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.CommonLoopAdapter;

public class SpecialBannerToutiaoAdapter extends CommonLoopAdapter<Special> {

    public SpecialBannerToutiaoAdapter(EasyActivity activity) {
        super(activity, R.layout.easy_banner_toutiao_item);
    }

    @Override
    public void convertLoopItem(ViewHolder holder, Special special, int position) {
        if (special != null) {
            // The subtitle is shown when it is non-empty, otherwise the name. For example, a null
            // subtitle with the name "Deals" shows "Deals".
            holder.setText(R.id.easy_banner_toutiao_item_text, !TextUtils.isEmpty(special.getSubtitle()) ? special.getSubtitle() : special.getSpecialName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAgent.onEvent(activity, "HOME_HEAD_TOUTIAO_ITEM_CLICK", "" + special.getSpecialName());
                    EasyTypeAction.startAction(activity, "" + special.getSpecialName(), "" + special.getType(), "" + special.getAction(), ""+special.getArgs());
                }
            });
        }
    }
}
