/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;

/** The user screen: the user-info row signs the local user in, or out when signed in. */
public class UserMineFragment extends EasyFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_mine_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewFindUtils.setOnClickListener(view, R.id.user_mine_user_info, this);
        showUser();
    }

    private void showUser() {
        User user = UserBaseUtils.getCurUser(activity);
        ViewFindUtils.setText(view, R.id.user_mine_nick_name, user == null ? getString(R.string.user_sign_in) : user.getNickName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_mine_user_info) {
            if (UserBaseUtils.getCurUser(activity) == null) {
                UserBaseUtils.signIn(activity, getString(R.string.user_local_name));
            } else {
                UserBaseUtils.signOut(activity);
            }
            showUser();
        }
    }
}
