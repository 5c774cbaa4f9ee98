/* Stand-in for the maker's ad library cn.drabevex.adplus (no registry serves it): never shows an ad. */
package cn.drabevex.adplus;

import android.app.Activity;

/** An interstitial that never loads: getAd() stays null and display() shows nothing. */
public class AdPlusInterstitial {
    public interface Ad {
        boolean canShow(Activity activity);
    }

    public Ad getAd() {
        return null;
    }

    public void display(Activity activity, boolean load, String tag, Object listener) {
    }
}
