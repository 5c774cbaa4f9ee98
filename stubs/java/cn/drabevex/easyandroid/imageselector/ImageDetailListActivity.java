/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.imageselector;

import android.os.Bundle;
import android.widget.ImageView;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.util.image.ImageLoader;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

/** Shows the picture of the "image" extra. */
public class ImageDetailListActivity extends EasyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.drabevex.android.R.layout.image_detail_activity);
        TitleBar titleBar = ViewFindUtils.findView(view, cn.drabevex.android.R.id.titlebar);
        titleBar.setLeftAction(new TitleBar.BackAction(this));
        ImageView imageView = ViewFindUtils.findView(view, cn.drabevex.android.R.id.image_detail_image);
        ImageLoader.with(this).load(BundleUtils.getExtra(getIntent(), "image", "")).placeholder(cn.drabevex.android.R.drawable.image_default).into(imageView);
    }
}
