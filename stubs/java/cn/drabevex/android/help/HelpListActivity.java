/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.help;

import android.os.Bundle;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

/** The help screen: the help text, its entries numbered when showNumber is "1". */
public class HelpListActivity extends EasyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_text_activity);
        TitleBar titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setTitle(R.string.help_title);
        titleBar.setLeftAction(new TitleBar.BackAction(this));
        String[] items = getResources().getStringArray(R.array.help_items);
        boolean number = "1".equals(BundleUtils.getExtra(getIntent(), "showNumber", ""));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            sb.append(number ? (i + 1) + ". " : "").append(items[i]).append("\n\n");
        }
        ViewFindUtils.setText(view, R.id.easy_text, sb.toString().trim());
    }
}
