/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.feedback;

import android.os.Bundle;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

/** Feedback stand-in: shows the tag, content and link it is given; no feedback service is reached. */
public class FeedbackActivity extends EasyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_text_activity);
        TitleBar titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setTitle(R.string.feedback_title);
        titleBar.setLeftAction(new TitleBar.BackAction(this));
        ViewFindUtils.setText(view, R.id.easy_text, BundleUtils.getExtra(getIntent(), "tag", "") + "\n"
                + BundleUtils.getExtra(getIntent(), "content", "") + "\n" + BundleUtils.getExtra(getIntent(), "custom", ""));
    }
}
