/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.ui;

import android.os.Bundle;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

/** The library's general settings screen: a title bar over the app's name and version. */
public class EasySettingActivity extends EasyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.drabevex.android.R.layout.easy_setting_activity);
        TitleBar titleBar = ViewFindUtils.findView(view, cn.drabevex.android.R.id.titlebar);
        titleBar.setTitle(cn.drabevex.android.R.string.setting_title);
        titleBar.setLeftAction(new TitleBar.BackAction(this));
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        ViewFindUtils.setText(view, cn.drabevex.android.R.id.easy_setting_version, getString(getApplicationInfo().labelRes) + " " + version);
    }
}
