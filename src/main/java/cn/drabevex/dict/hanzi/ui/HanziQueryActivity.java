/*
 * Chooses one query fragment from the "queryType" intent extra, fills it with localized title and
 * subtitle strings, and makes it the only content of a blank layout. Each recognised type has its
 * own fragment class. The bihua, jiegou and duoyinzi branches pass only subtitle1 and subtitle3,
 * nanjianzi passes only a title, and any other or missing value falls back to a plain
 * HanziQueryFragment. Every branch puts showBackAction "1" so the fragment's title bar offers a
 * back action.
 */
package cn.drabevex.dict.hanzi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.util.BundleUtils;

public class HanziQueryActivity extends EasyActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.drabevex.android.R.layout.blank_activity);

        // The "" default means a missing extra matches none of the branches and reaches the final
        // else.
        String queryType = BundleUtils.getExtra(getIntent(), "queryType", "");
        // These empty initial values are only placeholders; each branch passes just the keys it
        // fills. A key that is not passed keeps whatever default the fragment's constructor put,
        // which is "" in HanziQueryBihuaFragment.
        String title = "";
        String subTitle1 = "";
        String subTitle2 = "";
        String subTitle3 = "";
        // Every branch, including the else, assigns this, so it is always set before the
        // transaction below.
        EasyFragment fragment;
        // TextUtils.equals is null-safe, so the comparisons hold even if the extra lookup yielded
        // null.
        if(TextUtils.equals(queryType, "pinyin")){
            title = getString(R.string.hanzi_query_pinyin_title);
            subTitle1 = getString(R.string.hanzi_query_pinyin_subtitle1);
            subTitle2 = getString(R.string.hanzi_query_pinyin_subtitle2);
            subTitle3 = getString(R.string.hanzi_query_pinyin_subtitle3);
            fragment = new HanziQueryPinyinFragment()
                    .put("showBackAction", "1")
                    .put("title", title)
                    .put("subtitle1", subTitle1)
                    .put("subtitle2", subTitle2)
                    .put("subtitle3", subTitle3);
        }else if(TextUtils.equals(queryType, "bushou")){
            title = getString(R.string.hanzi_query_bushou_title);
            subTitle1 = getString(R.string.hanzi_query_bushou_subtitle1);
            subTitle2 = getString(R.string.hanzi_query_bushou_subtitle2);
            subTitle3 = getString(R.string.hanzi_query_bushou_subtitle3);
            fragment = new HanziQueryBushouFragment()
                    .put("showBackAction", "1")
                    .put("title",title)
                    .put("subtitle1",subTitle1)
                    .put("subtitle2", subTitle2)
                    .put("subtitle3",subTitle3);
        }else if(TextUtils.equals(queryType, "bihua")){
            // No subtitle2 here, matching the bihua fragment, which hides its second subtitle and
            // list.
            title = getString(R.string.hanzi_query_bihua_title);
            subTitle1 = getString(R.string.hanzi_query_bihua_subtitle1);
            subTitle3 = getString(R.string.hanzi_query_bihua_subtitle3);
            fragment = new HanziQueryBihuaFragment()
                    .put("showBackAction", "1")
                    .put("title", title)
                    .put("subtitle1", subTitle1)
                    .put("subtitle3", subTitle3);
        }else if(TextUtils.equals(queryType, "jiegou")){
            title = getString(R.string.hanzi_query_jiegou_title);
            subTitle1 = getString(R.string.hanzi_query_jiegou_subtitle1);
            subTitle3 = getString(R.string.hanzi_query_jiegou_subtitle3);
            fragment = new HanziQueryJiegouFragment()
                    .put("showBackAction", "1")
                    .put("title", title)
                    .put("subtitle1", subTitle1)
                    .put("subtitle3", subTitle3);
        }else if(TextUtils.equals(queryType, "diezi")){
            title = getString(R.string.hanzi_query_diezi_title);
            subTitle1 = getString(R.string.hanzi_query_diezi_subtitle1);
            subTitle2 = getString(R.string.hanzi_query_diezi_subtitle2);
            subTitle3 = getString(R.string.hanzi_query_diezi_subtitle3);
            fragment = new HanziQueryDieziFragment()
                    .put("showBackAction", "1")
                    .put("title", title)
                    .put("subtitle1", subTitle1)
                    .put("subtitle2", subTitle2)
                    .put("subtitle3", subTitle3);
        }else if(TextUtils.equals(queryType, "duoyinzi")){
            title = getString(R.string.hanzi_query_duoyinzi_title);
            subTitle1 = getString(R.string.hanzi_query_duoyinzi_subtitle1);
            subTitle3 = getString(R.string.hanzi_query_duoyinzi_subtitle3);
            fragment = new HanziQueryDuoyinziFragment()
                    .put("showBackAction", "1")
                    .put("title", title)
                    .put("subtitle1", subTitle1)
                    .put("subtitle3", subTitle3);
        }else if(TextUtils.equals(queryType, "changyongzi")){
            title = getString(R.string.hanzi_query_changyongzi_title);
            subTitle1 = getString(R.string.hanzi_query_changyongzi_subtitle1);
            subTitle2 = getString(R.string.hanzi_query_changyongzi_subtitle2);
            subTitle3 = getString(R.string.hanzi_query_changyongzi_subtitle3);
            fragment = new HanziQueryChangyongziFragment()
                    .put("showBackAction", "1")
                    .put("title", title)
                    .put("subtitle1", subTitle1)
                    .put("subtitle2", subTitle2)
                    .put("subtitle3", subTitle3);
        }else if(TextUtils.equals(queryType, "nanjianzi")){
            // Only a title is passed for this type, with no subtitles.
            title = getString(R.string.hanzi_query_nanjianzi_title);
            fragment = new HanziQueryNanjianziFragment()
                    .put("showBackAction", "1")
                    .put("title", title);
        }else{
            // Fallback for unknown or absent queryType, for example when the bihua fragment's
            // search action starts this activity with no extras. No title is passed, so the
            // fragment keeps its own defaults.
            fragment = new HanziQueryFragment()
                    .put("showBackAction", "1");
        }

        // replace puts the fragment into the blank layout's container. With no back stack entry,
        // Back finishes the activity instead of popping the fragment. commitNowAllowingStateLoss
        // runs the transaction synchronously, so the fragment is attached before onCreate returns,
        // and it does not fail if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(cn.drabevex.android.R.id.blank_activity, fragment)
                .disallowAddToBackStack()
                .commitNowAllowingStateLoss();
        // Runs after the fragment is committed, passing white as the first argument and null for
        // the other two.
        activity.setNavigationBar(Color.WHITE, null, null);
    }
}
