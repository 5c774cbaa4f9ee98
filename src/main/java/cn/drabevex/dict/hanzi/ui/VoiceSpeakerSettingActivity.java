/*
 * Shows the voice speaker settings fragment full-screen for a user who is signed in, and closes at
 * once when there is none.
 */
package cn.drabevex.dict.hanzi.ui;

import android.graphics.Color;
import android.os.Bundle;

import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.easyandroid.EasyActivity;

public class VoiceSpeakerSettingActivity extends EasyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(UserBaseUtils.getCurUser(this) == null){
            finish();
            return;
        }
        setContentView(cn.drabevex.android.R.layout.blank_activity);
        // The transaction commits now, so the fragment's view exists before onCreate returns.
        // Using replace removes any fragment already in that container, so only one copy is shown.
        getSupportFragmentManager().beginTransaction().replace(cn.drabevex.android.R.id.blank_activity, new VoiceSpeakerSettingFragment()).disallowAddToBackStack().commitNowAllowingStateLoss();
        activity.setNavigationBar(Color.WHITE, null, null);
    }

}
