/*
 * On each resume with sharing enabled, posts a share-token check to the window's decor view that
 * runs 500 ms later, and skips it if the activity has been destroyed by then.
 */
package cn.drabevex.android.sharetoken;

import android.app.Activity;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.util.system.ActivityUtils;

public class ShareTokenActivity extends EasyActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if(isShareEnabled()) {
            final Activity activity = this;
            // Check for a share token shortly after resuming, unless the activity is no longer usable
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!ActivityUtils.isDestroyed(activity)) {
                        ShareTokenUtils.checkShareToken(activity);
                    }

                }
            }, 500);
        }
    }

    /**
     * Returning false means onResume schedules nothing unless a subclass overrides this to return
     * true.
     */
    public boolean isShareEnabled() {
        return false;
    }
}
