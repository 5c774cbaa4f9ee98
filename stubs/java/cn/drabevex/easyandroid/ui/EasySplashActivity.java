/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.drabevex.android.preload.Preload;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;

/** The launcher: reports a version change, preloads nothing, then opens getMainActivityIntent() and closes. */
public abstract class EasySplashActivity extends EasyActivity {
    public abstract void onVersionUpdate(long lastVersion, long curVersion);

    public abstract void onPreloadFinish(EasyListEvent<Preload> preloadEasyListEvent);

    public abstract Intent getMainActivityIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreloadFinish(new EasyListEvent<>(0, "", null, null));
        startActivity(getMainActivityIntent());
        finish();
    }
}
