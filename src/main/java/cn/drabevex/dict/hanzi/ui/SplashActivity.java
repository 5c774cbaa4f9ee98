/*
 * Splash screen that ignores version changes and preload results and names MainActivity as the
 * screen to open next.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;

import cn.drabevex.android.preload.Preload;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.ui.EasySplashActivity;

public class SplashActivity extends EasySplashActivity {
    /**
     * Left empty, so a version change does no extra work here.
     */
    @Override
    public void onVersionUpdate(long lastVersion, long curVersion) {

    }

    @Override
    public void onPreloadFinish(EasyListEvent<Preload> preloadEasyListEvent) {

    }

    @Override
    public Intent getMainActivityIntent() {
        return new Intent(this, MainActivity.class);
    }
}
