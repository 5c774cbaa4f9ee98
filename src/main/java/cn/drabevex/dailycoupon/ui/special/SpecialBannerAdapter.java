/*
 * Binds each Special to a looping banner page. The banner image is loaded into the page's image
 * view, with a default drawable shown until it arrives. A tap logs a click event and starts the
 * Special's action. The tap is ignored when ClickUtils reports a fast repeat click, or when the
 * type or action is empty.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.tools.ClickUtils;
import cn.drabevex.easyandroid.tools.image.ImageLoader;
import cn.drabevex.easyandroid.util.umeng.UmengAgent;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.CommonLoopAdapter;

public class SpecialBannerAdapter extends CommonLoopAdapter<Special> {

    public SpecialBannerAdapter(EasyActivity activity) {
        super(activity, R.layout.easy_banner_item);
    }

    @Override
    public void convertLoopItem(ViewHolder holder, Special special, int position) {
        if (special != null) {
            final ImageView img = (ImageView) holder.getView(R.id.easy_banner_item_img);
            ImageLoader.with(activity).load(special.getBanner()).placeholder(R.drawable.banner_default).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastClick()){
                        return;
                    }
                    // Type and action must both be non-empty before anything runs. All four action
                    // arguments are built by string concatenation, so a null name or args reaches
                    // startAction as the text "null".
                    if(special != null && !TextUtils.isEmpty(special.getType()) && !TextUtils.isEmpty(special.getAction())){
                        UmengAgent.onEvent(activity, "HOME_HEAD_BANNER_ITEM_CLICK", "" + special.getSpecialName());
                        EasyTypeAction.startAction(activity, "" + special.getSpecialName(), "" + special.getType(), "" + special.getAction(), ""+special.getArgs());
                    }
                }
            });
        }
    }

}
