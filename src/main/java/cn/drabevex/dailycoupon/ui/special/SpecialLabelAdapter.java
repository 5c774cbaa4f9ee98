/*
 * Binds each Special to a label item with a title, a subtitle, a styled description and a
 * centre-cropped picture. The description is wrapped in a SpannableBuilder with a 0.9
 * RelativeSizeSpan and a ColorSizeSpan of 15. It takes the args' themeColor when the args text
 * contains "themeColor=#", and the fixed colour #FC353A otherwise. Tapping the view with id
 * goods_list_label_item logs a click event and starts the Special's action.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.tools.ArgsUtils;
import cn.drabevex.easyandroid.tools.image.ImageLoader;
import cn.drabevex.easyandroid.tools.span.SpannableBuilder;
import cn.drabevex.easyandroid.tools.span.SpanUtils;
import cn.drabevex.easyandroid.tools.style.ColorSizeSpan;
import cn.drabevex.easyandroid.util.umeng.UmengAgent;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.CommonAdapter;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;

public class SpecialLabelAdapter extends CommonAdapter<Special> {

    public SpecialLabelAdapter(EasyActivity activity) {
        super(activity, R.layout.goods_list_label_item);
    }

    @Override
    public void convert(ViewHolder holder, final Special special, int position) {
        if (special != null) {
            // A null or empty name or subtitle is shown as empty text, so a recycled view does not
            // keep the previous item's labels.
            holder.setText(R.id.goods_list_label_item_title, TextUtils.isEmpty(special.getSpecialName()) ? "":special.getSpecialName());
            holder.setText(R.id.goods_list_label_item_sub_title, !TextUtils.isEmpty(special.getSubtitle()) ? special.getSubtitle() : "");
            // The check is a plain substring test on the raw args text. The colour actually used
            // is whatever ArgsUtils parses for themeColor, and Color.parseColor throws
            // IllegalArgumentException if that text is not a colour it understands.
            if(!TextUtils.isEmpty(special.getArgs()) && special.getArgs().contains("themeColor=#")){
                ArrayMap<String, String> args = ArgsUtils.parseArgs(special.getArgs());
                // An empty description is shown as "GO>", while a non-empty one is first turned
                // into spans by SpanUtils.parse. In both cases a single space is appended after
                // the styled text.
                holder.setText(R.id.goods_list_label_item_desc, new SpannableBuilder(!TextUtils.isEmpty(special.getDescription()) ? SpanUtils.parse(activity, special.getDescription()) : "GO>", new RelativeSizeSpan(0.9f), new ColorSizeSpan(15, Color.parseColor(args.get("themeColor")))).append(" "));
            }else{
                holder.setText(R.id.goods_list_label_item_desc, new SpannableBuilder(!TextUtils.isEmpty(special.getDescription()) ? SpanUtils.parse(activity, special.getDescription()) : "GO>", new RelativeSizeSpan(0.9f), new ColorSizeSpan(15, Color.parseColor("#FC353A"))).append(" "));
            }
            // Only the first image is loaded, centre-cropped, with a placeholder shown while it
            // loads. A null or empty list shows the placeholder alone.
            if (special.getImg() != null && special.getImg().size() > 0) {
                ImageLoader.with(activity).load(special.getImg().get(0)).placeholder(R.drawable.image_default).centerCrop().into((ImageView) holder.findView(R.id.goods_list_label_item_img));
            } else {
                ((ImageView) holder.findView(R.id.goods_list_label_item_img)).setImageResource(R.drawable.image_default);
            }
            // The listener is attached through the holder by view id, so the clickable area is the
            // view with that id.
            holder.setOnClickListener(R.id.goods_list_label_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (special != null) {
                        UmengAgent.onEvent(activity, "HOME_HEAD_LABLE_ITEM_CLICK", "" + special.getSpecialName());
                        EasyTypeAction.startAction(activity, "" + special.getSpecialName(), "" + special.getType(), "" + special.getAction(), ""+special.getArgs());
                    }
                }
            });
        }
    }
}
