/*
 * Hosts the main screen on EasyMainActivity, using a bottom navigation bar that is hidden and
 * given one entry, so HanziHomeFragment fills the main frame. onCreate turns on the exit dialog.
 * onInitData applies the font scale, builds the bar and tints the system navigation bar with the
 * theme colour.
 */
package cn.drabevex.dict.hanzi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.ui.EasyMainActivity;
import cn.drabevex.easyandroid.util.system.ConfigurationUtils;
import cn.drabevex.easyandroid.view.bottomnavbar.BottomNavBar;

public class MainActivity extends EasyMainActivity {
    private BottomNavBar bottomNavBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showExitDialog = true;
    }

    @Override
    public void onInitData() {
        super.onInitData();

        ConfigurationUtils.updateFontScale(activity);
        bottomNavBar = ViewFindUtils.findView(view, cn.drabevex.android.R.id.main_bottomnavbar);
        bottomNavBar.setVisibility(View.GONE);
        bottomNavBar.addBottomNav(bottomNavBar.newBottomNav());
        // The factory ignores position and returns a new HanziHomeFragment.
        bottomNavBar.setFragments(activity, cn.drabevex.android.R.id.main_frameLayout, new BottomNavBar.BottomNavFragmentCreateAdapter() {
            @Override
            public Fragment createFragment(int position) {
                return new HanziHomeFragment();
            }
        });


        activity.setNavigationBar(Color.parseColor(themeColor), null, null);
    }

    /**
     * Works only after onInitData has run, because bottomNavBar is assigned there.
     */
    public void setCurItem(int item) {
        bottomNavBar.selected(item);
    }
}
