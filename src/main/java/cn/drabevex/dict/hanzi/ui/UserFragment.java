/*
 * Adds three entries to the inherited user page: favorites, a detail settings screen and help.
 * onViewCreated routes their clicks to onClick, which lets the base class handle every click first
 * and then opens the matching activity.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.drabevex.android.help.HelpListActivity;
import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.android.user.UserMineFragment;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.bind.ViewFindUtils;

public class UserFragment extends UserMineFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewFindUtils.setOnClickListener(view, R.id.user_mine_favorite, this);
        ViewFindUtils.setOnClickListener(view, R.id.user_mine_setting1, this);
        ViewFindUtils.setOnClickListener(view, R.id.user_mine_help, this);
        // Applies the theme colour to the user info view.
        setThemeColor(R.id.user_mine_user_info);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Favorites and settings open only when UserBaseUtils reports a current user; otherwise
        // the tap does nothing here.
        if (v.getId() == R.id.user_mine_favorite) {
            if (UserBaseUtils.getCurUser(activity) != null) {
                startActivity(new Intent(activity, HanziFavoriteActivity.class));
            }
        }

        if (v.getId() == R.id.user_mine_setting1) {
            if (UserBaseUtils.getCurUser(activity) != null) {
                startActivity(new Intent(activity, HanziDetailSettingActivity.class));
            }
        }
        if (v.getId() == R.id.user_mine_help) {
            // Help opens for anyone, with the extra showNumber set to "1".
            startActivity(new Intent(activity, HelpListActivity.class).putExtra("showNumber", "1"));
        }
    }
}
