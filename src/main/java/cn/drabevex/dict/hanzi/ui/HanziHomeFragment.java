/*
 * Home screen fragment. onViewCreated wires the title bar: the user action opens the user screen,
 * and the favorites action opens the favorites list, but only for a signed-in user. It also routes
 * nine query tiles to onClick and paints each tile with a gradient derived from the theme color.
 * onClick starts the query screen with a queryType extra naming the tile. onInitData shows a
 * banner ad outside the Google channel, and the ad callbacks hide or show its container.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import cn.drabevex.adplus.AdPlus;
import cn.drabevex.adplus.AdPlusInterstitialFullActivity;
import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.res.DimenUtils;
import cn.drabevex.easyandroid.util.res.DrawableUtils;
import cn.drabevex.easyandroid.util.umeng.ChannelUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

public class HanziHomeFragment extends EasyFragment implements View.OnClickListener {
    protected TitleBar mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_home_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar = ViewFindUtils.findView(view, R.id.titlebar);
        // The user screen opens with a right-in / left-out pair, the mirror of the favorites
        // action.
        mTitleBar.setRightAction(new TitleBar.AbstractAction(R.drawable.ic_action_user) {
            @Override
            public void performAction(View view) {
                activity.startActivity(new Intent(activity, UserActivity.class));
                activity.overridePendingTransition(cn.drabevex.android.R.anim.easy_push_right_in, cn.drabevex.android.R.anim.easy_push_left_out);
            }
        });
        mTitleBar.setLeftAction(new TitleBar.AbstractAction(R.drawable.ic_action_favorite) {
            @Override
            public void performAction(View view) {
                // Without a signed-in user the favorites tap does nothing; HanziFavoriteActivity
                // would otherwise finish at once in its own onCreate check.
                if (UserBaseUtils.getCurUser(activity) != null) {
                    // pushLeftIn "1" tells HanziFavoriteActivity.finish to play the reverse of the
                    // left-in / right-out entry animation used here.
                    activity.startActivity(new Intent(activity, HanziFavoriteActivity.class).putExtra("pushLeftIn", "1"));
                    activity.overridePendingTransition(cn.drabevex.android.R.anim.easy_push_left_in, cn.drabevex.android.R.anim.easy_push_right_out);
                }
            }
        });

        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_pinyin, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_bushou, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_bihua, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_jiegou, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_diezi, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_duoyinzi, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_changyongzi, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_nanjianzi, this);

        // Only four tiles get one rounded corner each: pinyin top-left, jiegou top-right,
        // nanjianzi bottom-right and diezi bottom-left. All the others have square corners.
        ViewFindUtils.findView(view, R.id.hanzi_query_pinyin).setBackground(getRadiusGradientDrawable(true, false, false, false));
        ViewFindUtils.findView(view, R.id.hanzi_query_bushou).setBackground(getRadiusGradientDrawable(false, false, false, false));
        ViewFindUtils.findView(view, R.id.hanzi_query_bihua).setBackground(getRadiusGradientDrawable(false, false, false, false));

        ViewFindUtils.findView(view, R.id.hanzi_query_jiegou).setBackground(getRadiusGradientDrawable(false, true, false, false));
        ViewFindUtils.findView(view, R.id.hanzi_query_diezi).setBackground(getRadiusGradientDrawable(false, false, false, true));

        ViewFindUtils.findView(view, R.id.hanzi_query_duoyinzi).setBackground(getRadiusGradientDrawable(false, false, false, false));
        ViewFindUtils.findView(view, R.id.hanzi_query_changyongzi).setBackground(getRadiusGradientDrawable(false, false, false, false));
        ViewFindUtils.findView(view, R.id.hanzi_query_nanjianzi).setBackground(getRadiusGradientDrawable(false, false, true, false));
        this.setThemeColor(R.id.hanzi_home_fragment_layout);
    }

    /**
     * Each flag selects a 5dp corner radius converted to pixels, and every unflagged corner stays
     * 0. themeColor must be a string Color.parseColor accepts; otherwise it throws
     * IllegalArgumentException.
     */
    public Drawable getRadiusGradientDrawable(boolean topleft, boolean topright, boolean bottomright, boolean bottomleft) {
        int radius = DimenUtils.dp2px(activity, 5);
        int startColor = Color.parseColor(themeColor);
        // The end color mixes 95% of the theme color with 5% black in each channel, so a channel
        // value of 200 becomes 190, giving a slightly darker gradient end.
        int endColor = ColorUtils.blendARGB(startColor, Color.BLACK, 0.05f);
        int topLeftRadius = topleft ? radius : 0;
        int topRightRadius = topright ? radius : 0;
        int bottomRightRadius = bottomright ? radius : 0;
        int bottomLeftRadius = bottomleft ? radius : 0;
        return DrawableUtils.getRadiusGradientDrawable(this.activity, startColor, endColor, 0, 0, 0, 0, 0, 0, 0, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        if (!ChannelUtils.isChannelGoogle(activity)) {
            // The ad container starts visible only for non-VIP users. onAdFailed then hides it and
            // onAdOpened shows it, so the callback that fires last decides the final visibility.
            ViewFindUtils.setVisible(this.view, R.id.hanzi_home_ad_layout, !UserBaseUtils.isVip(activity));
            new AdPlus().vipGet(true).loadBannerAd(activity, ViewFindUtils.findView(view, R.id.hanzi_home_ad_layout), new AdPlus.AdPlusListener() {
                @Override
                public void onAdFailed(String adName, int code, String msg) {
                    LogUtils.e(UserBaseUtils.isVip(activity) + "onAdFailed");
                    ViewFindUtils.setVisibility(view, R.id.hanzi_home_ad_layout, View.GONE);
                }

                @Override
                public void onAdOpened(String adName) {
                    ViewFindUtils.setVisibility(view, R.id.hanzi_home_ad_layout, View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // All nine tiles use the interstitial request code, so a result handler cannot tell them
        // apart by code. Only the queryType extra differs, and the plain query tile sends none.
        if (v.getId() == R.id.hanzi_query) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        // These are separate ifs rather than else-ifs. Because the ids differ, at most one matches
        // a click, and an unknown view starts nothing.
        if (v.getId() == R.id.hanzi_query_pinyin) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "pinyin"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_bushou) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "bushou"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_bihua) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "bihua"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_jiegou) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "jiegou"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_diezi) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "diezi"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_duoyinzi) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "duoyinzi"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_changyongzi) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "changyongzi"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
        if (v.getId() == R.id.hanzi_query_nanjianzi) {
            activity.startActivityForResult(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "nanjianzi"), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        }
    }
}
