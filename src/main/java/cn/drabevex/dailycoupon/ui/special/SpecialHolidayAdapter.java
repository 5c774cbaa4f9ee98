/*
 * Binds each Special to a ratio-sized picture item whose padding and aspect ratio can be tuned
 * through key-value pairs in its args string. Padding and a fixed ratio from the parsed args are
 * applied before the image load starts. When neither weight key is given, the ratio is instead
 * taken from the loaded image's own size once Glide reports it ready. A tap logs a click event and
 * starts the Special's action.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.tools.ArgsUtils;
import cn.drabevex.easyandroid.tools.image.ImageLoader;
import cn.drabevex.easyandroid.util.res.DensityUtils;
import cn.drabevex.easyandroid.util.umeng.UmengAgent;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.CommonAdapter;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.squareview.SquareRelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SpecialHolidayAdapter extends CommonAdapter<Special> {

    public SpecialHolidayAdapter(EasyActivity activity) {
        super(activity, R.layout.goods_list_holiday_item);
    }

    @Override
    public void convert(final ViewHolder holder, final Special special, int position) {
        if (special != null) {
            // The args are parsed once per bind and captured by the image listener below, so the
            // ratio decision at load time uses this item's args.
            final ArrayMap<String, String> argsMap = ArgsUtils.parseArgs(special.getArgs());
            if(argsMap != null && argsMap.containsKey("itemPadding")){
                // The itemPadding value must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException. It is converted with dp2px and applied equally to all
                // four sides.
                int itemPadding = DensityUtils.dp2px(activity, Integer.parseInt(argsMap.get("itemPadding")));
                holder.itemView.setPadding(itemPadding, itemPadding,itemPadding,itemPadding);
            }
            // Both keys must be present; for example, widthWeight=2 and heightWeight=1 give
            // setRatio(2, 1). A single weight key on its own is ignored here and also stops the
            // image-based ratio below.
            if(argsMap != null && argsMap.containsKey("widthWeight") && argsMap.containsKey("heightWeight")){
                int widthWeight = Integer.parseInt(argsMap.get("widthWeight"));
                int heightWeight = Integer.parseInt(argsMap.get("heightWeight"));
                ((SquareRelativeLayout)holder.itemView).setRatio(widthWeight, heightWeight);
            }
            final ImageView img = (ImageView) holder.getView(R.id.goods_list_holiday_item_img);
            ImageLoader.with(activity).load(special.getBanner()).placeholder(R.drawable.banner_default).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The image sets the ratio only when args were parsed and both weight keys are
                    // absent. For example, a 750 by 300 drawable gives setRatio(750, 300).
                    if(argsMap != null && !argsMap.containsKey("widthWeight") && !argsMap.containsKey("heightWeight")){
                        ((SquareRelativeLayout)holder.itemView).setRatio(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    }
                    // Returning false lets Glide go on and set the drawable on the image view.
                    return false;
                }
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAgent.onEvent(activity, "HOME_HEAD_HOLIDAY_ITEM_CLICK", "" + special.getSpecialName());
                    EasyTypeAction.startAction(activity, "" + special.getSpecialName(), "" + special.getType(), "" + special.getAction(), ""+special.getArgs());
                }
            });
        }
    }
}
