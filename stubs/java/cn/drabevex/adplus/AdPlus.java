/* Stand-in for the maker's ad library cn.drabevex.adplus (no registry serves it): never shows an ad. */
package cn.drabevex.adplus;

import android.app.Activity;
import android.view.ViewGroup;

/** Banner loads always report a failure: there is no ad service. */
public class AdPlus {
    public abstract static class AdPlusListener {
        public void onAdFailed(String adName, int code, String msg) {
        }

        public void onAdOpened(String adName) {
        }
    }

    public AdPlus vipGet(boolean vipGet) {
        return this;
    }

    public void loadBannerAd(Activity activity, ViewGroup container, AdPlusListener listener) {
        if (listener != null) {
            listener.onAdFailed("banner", -1, "no ad service");
        }
    }
}
