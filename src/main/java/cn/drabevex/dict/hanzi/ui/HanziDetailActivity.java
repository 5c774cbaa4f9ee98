/*
 * Reads zi, zi_list and zi_index from the launching intent, each defaulting to an empty string. It
 * closes at once when zi is empty. Otherwise it fills a blank container layout with a
 * HanziDetailFragment carrying all three values.
 */
package cn.drabevex.dict.hanzi.ui;

import android.os.Bundle;
import android.text.TextUtils;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.util.BundleUtils;

public class HanziDetailActivity extends EasyActivity {
    public static int REQUEST_CODE_SETTING = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String zi_list = BundleUtils.getExtra(getIntent(), "zi_list", "");
        final String zi_index = BundleUtils.getExtra(getIntent(), "zi_index", "");
        final String zi = BundleUtils.getExtra(getIntent(), "zi", "");

        // Only zi is required. Empty zi_list and zi_index strings are passed on to the fragment
        // unchanged.
        if(TextUtils.isEmpty(zi)){
            finish();
            return;
        }

        setContentView(cn.drabevex.android.R.layout.blank_activity);
        // The fragment is committed now and kept off the back stack, so back leaves the activity
        // directly.
        getSupportFragmentManager().beginTransaction().replace(cn.drabevex.android.R.id.blank_activity, new HanziDetailFragment()
                .put("zi", zi).put("zi_list", zi_list).put("zi_index", zi_index)).disallowAddToBackStack().commitNowAllowingStateLoss();
    }
}
