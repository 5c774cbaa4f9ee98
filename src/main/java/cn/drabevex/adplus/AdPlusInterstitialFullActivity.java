/*
 * Shows an interstitial ad around two transitions: the app returning from the background, and the
 * return from an activity started with REQUEST_CODE_INTERSTITIAL. The outgoing step (onStop while
 * going to background, or startActivityForResult with that code) creates interstitialAd if needed
 * and calls display with true. The incoming step (onStart or onActivityResult) calls display with
 * false only if that instance already holds an ad whose canShow passes.
 */
package cn.drabevex.adplus;

import android.content.Intent;

import cn.drabevex.easyandroid.AppStateMonitor;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.util.NetworkUtils;

/**
 * 在前后台切换或以插屏请求码启动页面时展示插屏广告的activity
 */
public class AdPlusInterstitialFullActivity extends EasyActivity {
    public static final int REQUEST_CODE_INTERSTITIAL = 20091;
    /**
     * Gates only the background/foreground path; the request-code path never checks it.
     */
    protected boolean enabled = true;
    protected boolean needNetwork = true;
    protected AdPlusInterstitial interstitialAd;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(REQUEST_CODE_INTERSTITIAL == requestCode){
            if(interstitialAd != null && interstitialAd.getAd() != null && interstitialAd.getAd().canShow(this)){
                interstitialAd.display(this, false, "", null);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(enabled && AppStateMonitor.getInstance().isBackToForeground()){
            if(interstitialAd != null && interstitialAd.getAd() != null && interstitialAd.getAd().canShow(this)){
                interstitialAd.display(this, false, "", null);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(enabled && AppStateMonitor.getInstance().isGoingToBackground()){
            // With needNetwork set and no connection, no display call is made for this transition,
            // so the next onStart shows an ad only if one is already held.
            if(needNetwork && !NetworkUtils.isConnected(this)){
                return;
            }
            if(interstitialAd == null){
                interstitialAd = new AdPlusInterstitial();
            }
            interstitialAd.display(this, true, "", null);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The parent call runs first, so the other activity is already being launched before
        // display is called.
        super.startActivityForResult(intent, requestCode);
        if(REQUEST_CODE_INTERSTITIAL == requestCode){
            if(needNetwork && !NetworkUtils.isConnected(this)){
                return;
            }
            if(interstitialAd == null){
                interstitialAd = new AdPlusInterstitial();
            }
            interstitialAd.display(this, true, "", null);
        }
    }
}
