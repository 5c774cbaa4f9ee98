/*
 * Shows the user's own page: it sets the user_mine_activity layout, puts a back action in the
 * title bar and places a new UserFragment in the frame.
 */
package cn.drabevex.dict.hanzi.ui;

import android.os.Bundle;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

public class UserActivity extends EasyActivity {
    private TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.drabevex.android.R.layout.user_mine_activity);
        mTitleBar = ViewFindUtils.findView(view, cn.drabevex.android.R.id.titlebar);
        mTitleBar.setLeftAction(new TitleBar.BackAction(activity));
        // The fragment is committed at once, kept off the back stack, and allowed to commit even
        // after the activity's state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(cn.drabevex.android.R.id.user_mine_frameLayout, new UserFragment())
                .disallowAddToBackStack()
                .commitNowAllowingStateLoss();
    }
}
