/*
 * Shows the details of a Chinese character and lets the user step through a comma-separated list
 * of characters. `onViewCreated` reads the `zi`, `zi_list` and `zi_index` arguments and adjusts
 * them so that `zi` is in the list and the index points at it. It also builds the title bar, the
 * bottom bar and the fixed views. `onInitData` adds one tab per list entry; selecting a tab calls
 * `hanziDetail`, which serves the character from `hanziArrayMap` or fetches it over HTTP.
 * `onEventMainThread` then renders the fields, the pinyin buttons and the explanation blocks, and
 * stores the shown character as `zi`/`zi_index`. Back/forward, favorite, share and feedback
 * actions all read that shared state, and favoriting evicts the cache entry and reloads.
 */
package cn.drabevex.dict.hanzi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cn.drabevex.adplus.AdPlus;
import cn.drabevex.android.feedback.FeedbackActivity;
import cn.drabevex.android.shorturl.ShortUrl;
import cn.drabevex.android.shorturl.ShortUrlUtils;
import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.dict.hanzi.util.HanziUtils;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.EasyTypeAction;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.dialog.EasyAlertDialogFragment;
import cn.drabevex.easyandroid.dialog.EasyInputDialogFragment;
import cn.drabevex.easyandroid.dialog.LoadingDialogFragment;
import cn.drabevex.easyandroid.eventbus.bean.EasyBaseEvent;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.eventbus.bean.EasyObjectEvent;
import cn.drabevex.easyandroid.http.EasyHttp;
import cn.drabevex.easyandroid.http.utils.FileDownloadUtils;
import cn.drabevex.easyandroid.imageselector.ImageDetailListActivity;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.NetworkUtils;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.ToastUtils;
import cn.drabevex.easyandroid.util.character.HanziFantiUtils;
import cn.drabevex.easyandroid.util.character.HtmlUtils;
import cn.drabevex.easyandroid.util.character.Spanny;
import cn.drabevex.easyandroid.util.character.TypeFaceUtils;
import cn.drabevex.easyandroid.util.character.URLEncoderUtils;
import cn.drabevex.easyandroid.util.file.CacheUtils;
import cn.drabevex.easyandroid.util.res.DimenUtils;
import cn.drabevex.easyandroid.util.share.ShareUtils;
import cn.drabevex.easyandroid.util.system.ClipboardUtils;
import cn.drabevex.easyandroid.util.system.KeyboardUtils;
import cn.drabevex.easyandroid.util.system.ScreenShotUtils;
import cn.drabevex.easyandroid.util.umeng.SocialUtils;
import cn.drabevex.easyandroid.video.VideoPlayView;
import cn.drabevex.easyandroid.view.bottomnavbar.BottomNavBar;
import cn.drabevex.easyandroid.view.flowlayout.FlowLayout;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;

/**
 * Implements both click listeners itself; `onClick` and `onLongClick` below tell views apart by
 * id, so any new view registered with `this` needs its own id branch.
 */
public class HanziDetailFragment extends EasyFragment implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Set while a bottom-bar fade is running so scroll events during the fade start no second
     * animation; cleared in each `onAnimationEnd`.
     */
    public boolean loadingAnimation;
    public NestedScrollView mNestedScrollView;
    protected VideoPlayView videoPlayView;
    protected BottomNavBar mBottomNavBar;
    protected TitleBar mTitleBar;
    protected LoadingLayout mLoadingLayout;
    protected TabLayout mTabLayout;
    protected TextView isZuichangyongView;
    protected TextView isChangyongView;
    protected TextView isCichangyongView;
    protected LinearLayout mExplainLayout;
    protected TextView mZiTextView;
    protected FlowLayout mPinyinFlowLayout;
    protected TextView mBihuaTextView;
    protected TextView mJiegouTextView;
    protected TextView mBushouTextView;
    protected TextView mWubiTextView;
    protected TextView mCangjieTextView;
    protected TextView mUnicodeTextView;
    protected TextView mSijiaoTextView;
    protected TextView mZhengmaTextView;
    protected TextView mBishunTextView;
    /**
     * Pinyin labels for the pinyin buttons, paired by position with `duyinList`; when the zhuyin
     * setting is on, each entry carries its zhuyin in parentheses.
     */
    protected List<String> pinyinList;
    /**
     * Audio URLs, one per pinyin; a pinyin button's tag holds the entry at the same index and is
     * passed to `prepare` on tap.
     */
    protected List<String> duyinList;
    protected List<String> zhuyinList;
    /**
     * The pending delayed job that adds the secondary explanation blocks; it is disposed before
     * each new render so only the latest render adds blocks.
     */
    protected Disposable explainDisposable;
    /**
     * Characters already rendered, keyed by the character string; `hanziDetail` reads it first,
     * and a favorite change removes the entry so the next load refetches the favorited flag.
     */
    protected ArrayMap<String, Hanzi> hanziArrayMap;
    protected Hanzi hanzi;
    /**
     * The character currently shown; after a successful load it is replaced by the server's value,
     * and it feeds the copy, feedback, favorite reload and audio referer.
     */
    protected String zi;
    /**
     * Comma-separated characters that the tabs and the back/forward buttons walk through, for
     * example "a,b,c".
     */
    protected String zi_list;
    /**
     * Index of `zi` inside `zi_list`, kept as a string and parsed with `Integer.parseInt` wherever
     * it is used.
     */
    protected String zi_index;

    public HanziDetailFragment() {
        put("zi", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to empty strings, so the checks below only need
        // `TextUtils.isEmpty`, never null tests.
        zi = BundleUtils.getExtra(getArguments(), "zi", "");
        zi_list = BundleUtils.getExtra(getArguments(), "zi_list", "");
        zi_index = BundleUtils.getExtra(getArguments(), "zi_index", "");

        hanziArrayMap = new ArrayMap<>();
        // With no character there is nothing to show, so the host activity is closed and none of
        // the views below are set up.
        if (TextUtils.isEmpty(zi)) {
            activity.finish();
            return;
        } else if (TextUtils.isEmpty(zi_list)) {
            zi_list = zi;
            zi_index = "0";
        } else if (!TextUtils.isEmpty(zi_list) && !zi_list.contains(zi)) {
            zi_list = zi + "," + zi_list;
            zi_index = "0";
        } else if (!TextUtils.isEmpty(zi_list)) {
            String[] lists = zi_list.split(",");
            int index = Integer.parseInt(zi_index);
            // The index is only corrected when it is in range but names another entry. For "a,b,c"
            // with `zi`="b" and index "0", the loop finds "b" and sets `zi_index` to "1". An
            // out-of-range index is left as given.
            if (index >= 0 && index < lists.length && !lists[index].equals(zi)) {
                for (int i = 0; i < lists.length; i++) {
                    if (lists[i].equals(zi)) {
                        zi_index = "" + i;
                        break;
                    }
                }
            }
        }

        mLoadingLayout = ViewFindUtils.findView(view, R.id.loading_layout);
        mTitleBar = ViewFindUtils.findView(view, R.id.titlebar);
        mTitleBar.setLeftAction(new TitleBar.BackAction(activity));
        mTitleBar.setTitle(R.string.hanzi_detail_title);
        mTitleBar.setRightAction(new TitleBar.AbstractAction(R.drawable.ic_action_detail_setting) {
            @Override
            public void performAction(View view) {
                // Opens the settings screen for the current character; when it returns `RESULT_OK`
                // with this request code, `onActivityResult` renders again so changed display
                // settings take effect.
                startActivityForResult(new Intent(activity, HanziDetailSettingActivity.class).putExtra("zi", zi), HanziDetailActivity.REQUEST_CODE_SETTING);
            }
        });

        mTabLayout = ViewFindUtils.findView(view, R.id.hanzi_detail_tablayout);

        mNestedScrollView = ViewFindUtils.findView(view, R.id.nested_scrollview);
        mBottomNavBar = ViewFindUtils.findView(view, R.id.hanzi_detail_bottom_layout);
        // Six buttons are added in a fixed order. `setFavoriteIcon` takes child 2 as the favorite
        // button, so the favorite entry must stay third. Clicks are routed by the tag strings set
        // here.
        mBottomNavBar.addBottomNav(mBottomNavBar.newBottomNav().icon(cn.drabevex.android.R.drawable.ic_action_back).tag("ic_action_back"));
        mBottomNavBar.addBottomNav(mBottomNavBar.newBottomNav().icon(R.drawable.ic_action_bihua_donghua).tag("ic_action_bihua_donghua"));
        mBottomNavBar.addBottomNav(mBottomNavBar.newBottomNav().icon(R.drawable.ic_action_favorite).tag("ic_action_favorite"));
        mBottomNavBar.addBottomNav(mBottomNavBar.newBottomNav().icon(cn.drabevex.android.R.drawable.ic_action_share).tag("ic_action_share"));
        mBottomNavBar.addBottomNav(mBottomNavBar.newBottomNav().icon(R.drawable.ic_action_feedback).tag("ic_action_feedback"));
        mBottomNavBar.addBottomNav(mBottomNavBar.newBottomNav().icon(cn.drabevex.android.R.drawable.ic_action_forward).tag("ic_action_forward"));
        mBottomNavBar.setOnBottomNavClickListener(new BottomNavBar.OnBottomNavClickListener() {
            @Override
            public void onBottomNavClick(View view, int position, BottomNavBar.BottomNav item) {
                // Each branch compares the clicked item's tag with one of the tags above, so a
                // renamed tag must be changed in both places.
                if (TextUtils.equals(item.tag().toString(), "ic_action_back")) {
                    onBackClick();
                }
                if (TextUtils.equals(item.tag().toString(), "ic_action_bihua_donghua")) {
                    // The stroke-animation button goes through the character view's own click
                    // handling, so both entry points share the availability check in `onClick`.
                    if (mZiTextView != null) {
                        mZiTextView.performClick();
                    }
                }
                if (TextUtils.equals(item.tag().toString(), "ic_action_favorite")) {
                    onFavoriteClick();
                }
                if (TextUtils.equals(item.tag().toString(), "ic_action_share")) {
                    onShareClick();
                }
                if (TextUtils.equals(item.tag().toString(), "ic_action_feedback")) {
                    onFeedbackClick();
                }
                if (TextUtils.equals(item.tag().toString(), "ic_action_forward")) {
                    onForwardClick();
                }
            }
        });
        // `themeColor` comes from the base class and goes through `Color.parseColor`, which throws
        // `IllegalArgumentException` for text it cannot read as a color.
        mBottomNavBar.setBackgroundColor(Color.parseColor(themeColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Hide the bottom bar while scrolling down, show it again while scrolling up
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scroll changes are ignored while a fade is running; otherwise fast scrolling
                    // would restart the animation on every frame.
                    if (loadingAnimation) {
                        return;
                    }
                    // A growing `scrollY` means the content moved down. The bar fades out and is
                    // only set to `GONE` once the animation ends, so it stays drawn during the
                    // fade.
                    if (scrollY > oldScrollY && mBottomNavBar != null && mBottomNavBar.getVisibility() != View.GONE) {
                        loadingAnimation = true;
                        Animation animation = AnimationUtils.loadAnimation(activity, cn.drabevex.android.R.anim.easy_fade_out);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                loadingAnimation = false;
                                mBottomNavBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mBottomNavBar.startAnimation(animation);
                    } else if (scrollY < oldScrollY && mBottomNavBar != null && mBottomNavBar.getVisibility() != View.VISIBLE) {
                        loadingAnimation = true;
                        Animation animation = AnimationUtils.loadAnimation(activity, cn.drabevex.android.R.anim.easy_fade_in);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                loadingAnimation = false;
                                mBottomNavBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mBottomNavBar.startAnimation(animation);
                    }
                }
            });
        }

        isZuichangyongView = ViewFindUtils.findView(view, R.id.hanzi_detail_is_zuichangyong);
        isChangyongView = ViewFindUtils.findView(view, R.id.hanzi_detail_is_changyong);
        isCichangyongView = ViewFindUtils.findView(view, R.id.hanzi_detail_is_cichangyong);

        mZiTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_zi);
        mPinyinFlowLayout = ViewFindUtils.findView(view, R.id.hanzi_detail_pinyin);
        mBihuaTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_bihua);
        mJiegouTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_jiegou);
        mBushouTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_bushou);
        mWubiTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_wubi);
        mCangjieTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_cangjie);
        mUnicodeTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_unicode);
        mSijiaoTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_sijiao);
        mZhengmaTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_zhengma);
        mBishunTextView = ViewFindUtils.findView(view, R.id.hanzi_detail_bishun);
        mExplainLayout = ViewFindUtils.findView(view, R.id.hanzi_detail_explain_layout);
        videoPlayView = ViewFindUtils.findView(view, R.id.hanzi_detail_video_play_view);

        // The three frequency badges go to `onClick`, which shows a fixed toast for each.
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_detail_is_zuichangyong, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_detail_is_changyong, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_detail_is_cichangyong, this);

        // The character is drawn from the argument before any data arrives; `onEventMainThread`
        // applies the same background and typeface again with the server's character.
        mZiTextView.setBackgroundResource(R.drawable.hanzi_tian_70_background);
        mZiTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
        mZiTextView.setText(zi);
        mZiTextView.setOnClickListener(this);
        mZiTextView.setOnLongClickListener(this);

        mTabLayout.setBackgroundColor(Color.parseColor(themeColor));
        activity.setNavigationBar(Color.parseColor(themeColor), null, null);
    }

    @Override
    public void onInitData() {
        // Without a connection a retry message is shown, and tapping it runs this method again
        // from the top.
        if (!NetworkUtils.isConnected(activity)) {
            mLoadingLayout.showText(getString(cn.drabevex.android.R.string.tips_no_network), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInitData();
                }
            });
        } else {
            // The tab layout is hidden in both branches, but the tabs still exist for more than
            // one entry, so the back/forward buttons can move between characters by selecting
            // them.
            final String[] lists = zi_list.split(",");
            if (lists.length > 1) {
                mTabLayout.setVisibility(View.GONE);
                for (int i = 0; i < lists.length; i++) {
                    // Each tab's text is the character itself, and the selection listener passes
                    // that text straight to `hanziDetail`.
                    mTabLayout.addTab(mTabLayout.newTab().setTag(lists[i]).setText(lists[i]));
                }
                // The listener is attached after the tabs are added. `TabLayout` selects the first
                // added tab on its own before any listener exists, so selecting index 0 below
                // arrives as a reselect. That is why `onTabReselected` also loads the detail.
                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The tab position becomes the string index that `onEventMainThread`
                        // stores in `zi_index` once loading succeeds.
                        hanziDetail(tab.getText().toString(), tab.getPosition() + "");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        hanziDetail(tab.getText().toString(), tab.getPosition() + "");
                    }
                });
                // Selecting the starting tab triggers the first load through the listener;
                // `zi_index` is assumed to be a valid tab position here.
                mTabLayout.getTabAt(Integer.parseInt(zi_index)).select();
                // The scroll is posted so it runs after the tab strip has been laid out and the
                // tab offsets are known.
                mTabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mTabLayout.setScrollPosition(Integer.parseInt(zi_index), 0, true);
                    }
                });
            } else {
                mTabLayout.setVisibility(View.GONE);
                // A single character loads directly with its own index, because no tab exists to
                // trigger it.
                hanziDetail(zi, zi_index);
            }
            // The user's favorite catalogs are fetched and stored through `HanziUtils`, so
            // `onFavoriteClick` can offer them later without waiting. Failures are ignored and
            // leave the stored list as it was.
            HanziHttpClient.favoriteCatalogList(activity, "hanzi").observeToEasyList(String.class).subscribe(new Consumer<EasyListEvent<String>>() {
                @Override
                public void accept(EasyListEvent<String> easyListEvent) throws Throwable {
                    HanziUtils.favoriteCatalogList(activity, easyListEvent.list);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {

                }
            });
        }
        // The banner ad is requested whether or not the network check passed.
        new AdPlus().vipGet(true).loadBannerAd(activity, ViewFindUtils.findView(view, R.id.hanzi_detail_ad_layout), null);
    }

    public void hanziDetail(String zi, final String index) {
        // A cached character is rendered at once through a synthetic success event (code 0), with
        // no loading indicator and no request.
        if (hanziArrayMap.containsKey(zi)) {
            onEventMainThread(new EasyObjectEvent<>(0, "", hanziArrayMap.get(zi)), index);
        } else {
            // The loading indicator shown here is hidden at the start of `onEventMainThread`,
            // which runs for both success and failure.
            mLoadingLayout.showLoadingText("");
            HanziHttpClient.hanziDetail(activity, zi).observeToEasyObject(Hanzi.class).subscribe(new Consumer<EasyObjectEvent<Hanzi>>() {
                @Override
                public void accept(EasyObjectEvent<Hanzi> easyObjectEvent) throws Throwable {
                    onEventMainThread(easyObjectEvent, index);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    LogUtils.e(throwable, throwable.getMessage());
                    // Errors become an event with code -1 and null data, so the render step only
                    // hides the loader and applies visibility, and the current character stays as
                    // it was.
                    onEventMainThread(new EasyObjectEvent<Hanzi>(-1, throwable.getMessage(), null, null), index);
                }
            });
        }
    }

    /**
     * Renders a load result. Everything before the code check runs for every result; the state and
     * views below change only for code 0 with data.
     */
    public void onEventMainThread(EasyObjectEvent<Hanzi> event, final String index) {
        mLoadingLayout.hide();
        // Each optional row is shown unless its setting has been turned off; missing settings
        // default to shown.
        ViewFindUtils.setVisible(view, R.id.hanzi_detail_cangjie, PreferencesUtils.get(activity, "setting_show_cangjie", true));
        ViewFindUtils.setVisible(view, R.id.hanzi_detail_unicode, PreferencesUtils.get(activity, "setting_show_unicode", true));
        ViewFindUtils.setVisible(view, R.id.hanzi_detail_sijiao, PreferencesUtils.get(activity, "setting_show_sijiao", true));
        ViewFindUtils.setVisible(view, R.id.hanzi_detail_zhengma, PreferencesUtils.get(activity, "setting_show_zhengma", true));
        ViewFindUtils.setVisible(view, R.id.hanzi_detail_bishun, PreferencesUtils.get(activity, "setting_show_bishun", true));
        ViewFindUtils.setVisible(activity, R.id.hanzi_detail_zi_layout, true);
        if (event.code == 0 && event.data != null) {
            hanzi = event.data;
            // The character string comes from the server data, and the cache key and shared
            // `zi`/`zi_index` follow it, so the back/forward buttons and favorite reload act on
            // what is on screen.
            zi = hanzi.getZi();
            zi_index = index;
            hanziArrayMap.put(zi, hanzi);
            // All three lists are cleared first so a character with fewer groups does not keep the
            // previous character's readings.
            pinyinList = zhuyinList = duyinList = null;
            if (!TextUtils.isEmpty(hanzi.getPinyingroup())) {
                pinyinList = Arrays.asList(hanzi.getPinyingroup().split(","));
            }
            if (!TextUtils.isEmpty(hanzi.getZhuyingroup())) {
                zhuyinList = Arrays.asList(hanzi.getZhuyingroup().split(","));
                // With the zhuyin setting on, each pinyin gets its zhuyin at the same index.
                // Pinyin "a,b" with zhuyin "x,y" gives "a(x)", "b(y)". Pinyin beyond the end of
                // the zhuyin list stays plain.
                if (pinyinList != null && pinyinList.size() > 0 && zhuyinList != null && zhuyinList.size() > 0) {
                    final List<String> newPinyinList = new ArrayList<>();
                    for (int i = 0; i < pinyinList.size(); i++) {
                        if (PreferencesUtils.get(activity, "setting_show_zhuyin", false) && zhuyinList.size() > i) {
                            newPinyinList.add(pinyinList.get(i) + "(" + zhuyinList.get(i) + ")");
                        } else {
                            newPinyinList.add(pinyinList.get(i));
                        }
                    }
                    // The combined labels replace `pinyinList`, which `setExplainText` also reads.
                    // With zhuyin off the entries stay plain, matching the pattern it uses to
                    // strip spans.
                    pinyinList = newPinyinList;
                }
            }
            if (!TextUtils.isEmpty(hanzi.getDuyingroup())) {
                duyinList = Arrays.asList(hanzi.getDuyingroup().split(","));
            }

            // Each badge is shown only when its flag equals exactly 1; any other value hides it.
            isZuichangyongView.setVisibility(hanzi.getIs_zuichangyong() == 1 ? View.VISIBLE : View.GONE);
            isChangyongView.setVisibility(hanzi.getIs_changyong() == 1 ? View.VISIBLE : View.GONE);
            isCichangyongView.setVisibility(hanzi.getIs_cichangyong() == 1 ? View.VISIBLE : View.GONE);
            mZiTextView.setBackgroundResource(R.drawable.hanzi_tian_70_background);
            mZiTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mZiTextView.setText(hanzi.getZi());
            mZiTextView.setOnLongClickListener(this);
            // Pinyin buttons appear only when the pinyin and audio lists have the same non-zero
            // length; see `setPinyinGroup`.
            setPinyinGroup(mPinyinFlowLayout, pinyinList, duyinList);

            mBihuaTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mBihuaTextView.setText(getString(R.string.hanzi_query_bihua) + ":" + hanzi.getBihua());

            mJiegouTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            // A fixed suffix is removed from the structure text before it is shown after the
            // label.
            mJiegouTextView.setText(getString(R.string.hanzi_query_jiegou) + ":" + hanzi.getJiegou().replace("结构", ""));

            mBushouTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mBushouTextView.setText(getString(R.string.hanzi_query_bushou) + ":" + hanzi.getBushou());

            mWubiTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mWubiTextView.setText(getString(R.string.hanzi_detail_wubi) + ":" + hanzi.getWubi());

            mCangjieTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mCangjieTextView.setText(getString(R.string.hanzi_detail_cangjie) + ":" + hanzi.getCangjie());

            mUnicodeTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mUnicodeTextView.setText(getString(R.string.hanzi_detail_unicode) + ":" + hanzi.getUnicode());

            mSijiaoTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mSijiaoTextView.setText(getString(R.string.hanzi_detail_sijiao) + ":" + hanzi.getSijiao());

            mZhengmaTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mZhengmaTextView.setText(getString(R.string.hanzi_detail_zhengma) + ":" + hanzi.getZhengma());

            mBishunTextView.setTypeface(TypeFaceUtils.createFromAsset(activity));
            mBishunTextView.setText(getString(R.string.hanzi_detail_bishun) + ":" + hanzi.getBishun());

            setFavoriteIcon();
            // The reading background preference is a color string defaulting to "#FFFFFF", applied
            // to the page and the character block alike.
            ViewFindUtils.setBackgroundColor(view, R.id.hanzi_detail_fragment_layout, Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));
            ViewFindUtils.setBackgroundColor(view, R.id.hanzi_detail_zi_layout3, Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));

            // Old explanation blocks are removed first; blocks are appended, so each render
            // rebuilds the section.
            mExplainLayout.removeAllViews();
            if (PreferencesUtils.get(activity, "setting_show_jbjs", true)) {
                // The basic explanation is added at once, with a fixed heading paragraph removed
                // from its HTML so the block title is not shown twice.
                setExplainText(getString(R.string.hanzi_detail_jbjs), hanzi.getJbjs().replace("<p><strong>基本字义</strong></p>", ""), "");
            }
            // The remaining explanations are added after a short delay, by the latest redraw only
            if (explainDisposable != null) {
                explainDisposable.dispose();
            }
            // The other blocks wait 200 ms on an I/O thread and are then added on the main thread
            // in this order: detailed, dictionary with picture, etymology, English. The job reads
            // the `hanzi` field when it runs, and a later render disposes it first.
            explainDisposable = Observable.just(1)
                    .map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(Integer integer) throws Throwable {
                            Thread.sleep(200);
                            return 1;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Throwable {
                            if (PreferencesUtils.get(activity, "setting_show_xxjs", true)) {
                                setExplainText(getString(R.string.hanzi_detail_xxjs), hanzi.getXxjs(), "");
                            }
                            if (PreferencesUtils.get(activity, "setting_show_kxzd", true)) {
                                setExplainText(getString(R.string.hanzi_detail_kxzd), hanzi.getKxzd(), hanzi.getKxzdpic());
                            }
                            if (PreferencesUtils.get(activity, "setting_show_swjz", true)) {
                                setExplainText(getString(R.string.hanzi_detail_swjz), hanzi.getSwjz(), "");
                            }
                            if (PreferencesUtils.get(activity, "setting_show_english", true)) {
                                setExplainText(getString(R.string.hanzi_detail_english), hanzi.getEnglish(), "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            LogUtils.e(throwable, throwable.getMessage());
                        }
                    });
        }
    }

    public void setPinyinGroup(final ViewGroup viewGroup, final List<String> pinyinList, final List<String> duyinList) {
        // The group is cleared before the checks, so a character without usable readings shows no
        // leftover buttons.
        viewGroup.removeAllViews();
        // Null, empty or unequal lists show nothing; pairing by index needs one audio URL for each
        // pinyin label.
        if (pinyinList == null || pinyinList.size() <= 0 || duyinList == null || duyinList.size() <= 0 || pinyinList.size() != duyinList.size()) {
            return;
        }
        for (int i = 0; i < pinyinList.size(); i++) {
            // Inflated with a null parent, so the item's layout params come from the `FlowLayout`
            // when it is added.
            View view = LayoutInflater.from(activity).inflate(R.layout.hanzi_detail_pinyin_item_layout, null);
            ViewFindUtils.setTypeface(view, TypeFaceUtils.createFromAsset(activity), new int[]{R.id.hanzi_detail_pinyin_item_text});
            ViewFindUtils.setText(view, R.id.hanzi_detail_pinyin_item_text, pinyinList.get(i));
            // The audio URL is stored under the text view's id as the tag key, and the click
            // listener reads it back from the same key.
            view.setTag(R.id.hanzi_detail_pinyin_item_text, duyinList.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = v.getTag(R.id.hanzi_detail_pinyin_item_text).toString();
                    prepare(url);
                }
            });
            viewGroup.addView(view);
        }
    }

    /**
     * Plays the audio at `url`: the file is taken from the app cache or downloaded into it on an
     * I/O thread, then handed to the video view on the main thread.
     */
    public void prepare(final String url) {
        // The connection is checked before the cache is looked at; with no network only the toast
        // appears.
        if (!NetworkUtils.isConnected(this.activity.getApplicationContext())) {
            ToastUtils.show(this.activity.getApplicationContext(), cn.drabevex.android.R.string.tips_no_network);
            return;
        }
        Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Throwable {
                        String originalUrl = url.indexOf("?") > 0 ? url.substring(0, url.indexOf("?")) : url;
                        String fileName = originalUrl.substring(originalUrl.lastIndexOf("/") + 1);
                        File cacheFile = new File(CacheUtils.getCacheFileDir(activity.getApplicationContext()), fileName);
                        // A cached non-empty file is played without any network request.
                        if (cacheFile.exists() && cacheFile.length() > 0) {
                            return cacheFile.getAbsolutePath();
                        }
                        // The request runs synchronously on the I/O thread. When the URL contains
                        // the matched host, the referer is that site's page for the current
                        // character, URL-encoded; otherwise it is empty.
                        Response response = EasyHttp.get(activity.getApplicationContext()).url(url).header("referer", url.contains("zdic.net") ? "https://www.zdic.net/hans/" + URLEncoderUtils.encode(zi) : "").execute();
                        // An empty leftover file is deleted before saving, so a failed earlier
                        // download does not stay in the cache.
                        if (cacheFile.exists() && cacheFile.length() == 0) {
                            cacheFile.delete();
                        }
                        // The response is written into the same cache directory under the same
                        // name, so the next tap on this pinyin hits the cache.
                        return FileDownloadUtils.saveFile(activity.getApplicationContext(), response, CacheUtils.getCacheFileDir(activity.getApplicationContext()), fileName).getAbsolutePath();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String file) throws Throwable {
                        // Playback starts only for a path that exists. Errors from the lookup or
                        // download are ignored, and nothing plays.
                        if (!TextUtils.isEmpty(file) && new File(file).exists()) {
                            videoPlayView.initPlayer(0);
                            videoPlayView.prepare(file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Adds one titled block to the end of `mExplainLayout`. The HTML body and title use the shared
     * typeface, and a network picture URL adds a tappable icon to the title.
     */
    public void setExplainText(final String title, final String htmlText, final String pic) {
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params; it is only attached by `addView` at the end.
        View view = LayoutInflater.from(activity).inflate(R.layout.hanzi_detail_text_layout, mExplainLayout, false);
        if (view != null) {
            view.setBackgroundColor(Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));
            ViewFindUtils.setBackgroundColor(view, R.id.hanzi_detail_text_title, Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));
            ViewFindUtils.setTypeface(view, TypeFaceUtils.createFromAsset(activity), new int[]{R.id.hanzi_detail_text});
            String text = htmlText;
            // With zhuyin off, text after each pinyin inside a span is dropped: with pinyin "a",
            // "<span>a xyz</span>" becomes "<span>a</span>". Each pinyin is placed into the
            // pattern as it is.
            if (!PreferencesUtils.get(activity, "setting_show_zhuyin", false) && pinyinList != null && pinyinList.size() > 0) {
                for (int i = 0; i < pinyinList.size(); i++) {
                    String py = pinyinList.get(i);
                    text = text.replaceAll("<span>" + py + " (.*?)</span>", "<span>" + py + "</span>");
                }
            }
            ((TextView) ViewFindUtils.getView(view, R.id.hanzi_detail_text)).setLineSpacing(DimenUtils.dp2px(activity, 10), 1.0f);
            // An empty body shows a fixed placeholder span, so a block never appears blank.
            if (TextUtils.isEmpty(text)) {
                ViewFindUtils.setText(view, R.id.hanzi_detail_text, HtmlUtils.fromHtml("<span>无</span>"), TypeFaceUtils.createFromAsset(activity));
            } else {
                ViewFindUtils.setText(view, R.id.hanzi_detail_text, HtmlUtils.fromHtml(text), TypeFaceUtils.createFromAsset(activity));
            }
            ViewFindUtils.setText(view, R.id.hanzi_detail_text_title, title, TypeFaceUtils.createFromAsset(activity));
            // `URLUtil.isNetworkUrl` accepts only http and https, so an empty or other value
            // leaves the title plain and not clickable.
            if (URLUtil.isNetworkUrl(pic)) {
                TextView titleTextView = (TextView) ViewFindUtils.getView(view, R.id.hanzi_detail_text_title);
                Drawable dw = ContextCompat.getDrawable(activity, R.drawable.ic_hanzi_detail_look_pic);
                int iconSize = DimenUtils.dp2px(activity, 20);
                dw.setBounds(0, 0, iconSize, iconSize);
                titleTextView.setCompoundDrawables(null, null, dw, null);
                titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the title opens the image viewer with the picture URL in the
                        // "image" extra.
                        startActivity(new Intent(activity, ImageDetailListActivity.class).putExtra("image", pic));
                    }
                });
            }
            mExplainLayout.addView(view);
        }
    }


    /**
     * Switches the favorite button icon between filled and empty from the loaded character's flag;
     * it does nothing until a character is loaded.
     */
    public void setFavoriteIcon() {
        if (hanzi != null && mBottomNavBar != null) {
            Drawable dw = ContextCompat.getDrawable(activity, hanzi.getFavorited() == 1 ? R.drawable.ic_action_favorited : R.drawable.ic_action_favorite);
            int iconSize = DimenUtils.dp2px(getContext(), 24);
            dw.setBounds(0, 0, iconSize, iconSize);
            // Child 2 is the third bottom button, the favorite entry added in `onViewCreated`;
            // reordering those buttons would put the icon on another one.
            RadioButton radioButton = (RadioButton) mBottomNavBar.getChildAt(2);
            radioButton.setCompoundDrawablesRelative(null, dw, null, null);
            radioButton.setCompoundDrawablePadding(0);
            // Text size 0 and no padding leave only the 24dp top icon showing on the radio button.
            radioButton.setTextSize(0);
        }
    }

    /**
     * Saves the character into the given catalog. On code 0 the cached copy is dropped and the detail
     * is loaded again, so the favorite icon shows the new state. The server message is shown either way.
     */
    public void onFavoriteByCatatlog(final String catalog) {
        // The loading dialog is dismissed in both the success and the error consumer, so it never
        // stays open after the request ends.
        LoadingDialogFragment.newInstance().show(activity);
        HanziHttpClient.favorite(activity, "hanzi", hanzi.getZi(), catalog).observeToEasyBase().subscribe(new Consumer<EasyBaseEvent>() {
            @Override
            public void accept(EasyBaseEvent easyBaseEvent) throws Throwable {
                LoadingDialogFragment.dismissCurrent(activity);
                // A null event closes the dialog without a toast or reload.
                if (easyBaseEvent != null) {
                    ToastUtils.show(activity, easyBaseEvent.message);
                    if (easyBaseEvent.code == 0) {
                        hanziArrayMap.remove(zi);
                        hanziDetail(zi, zi_index);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LoadingDialogFragment.dismissCurrent(activity);
                LogUtils.e(throwable, throwable.getMessage());
                ToastUtils.show(activity, throwable.getMessage());
            }
        });
    }

    /**
     * Asks for a new catalog name and saves the character into it. Success is handled like in
     * `onFavoriteByCatatlog`: a toast, then a fresh load.
     */
    public void onFavoriteByNewCatatlog() {
        EasyInputDialogFragment.newInstance()
                .title(R.string.hanzi_favorite_add_new_title)
                .hint(R.string.hanzi_favorite_add_new_hint_title)
                .positiveButton(cn.drabevex.android.R.string.dialog_ok, new EasyInputDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(EasyInputDialogFragment dialogFragment, EditText editText) {
                        KeyboardUtils.hideKeyboard(editText);
                        // The keyboard is hidden first; an empty entry then just returns, with no
                        // request.
                        if (TextUtils.isEmpty(editText.getText())) {
                            return;
                        }
                        LoadingDialogFragment.newInstance().show(activity);
                        // The name is trimmed before sending, so surrounding spaces do not create
                        // a separate catalog.
                        HanziHttpClient.favorite(activity, "hanzi", hanzi.getZi(), editText.getText().toString().trim()).observeToEasyBase().subscribe(new Consumer<EasyBaseEvent>() {
                            @Override
                            public void accept(EasyBaseEvent easyBaseEvent) throws Throwable {
                                LoadingDialogFragment.dismissCurrent(activity);
                                if (easyBaseEvent != null) {
                                    ToastUtils.show(activity, easyBaseEvent.message);
                                    if (easyBaseEvent.code == 0) {
                                        hanziArrayMap.remove(zi);
                                        hanziDetail(zi, zi_index);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                LoadingDialogFragment.dismissCurrent(activity);
                                LogUtils.e(throwable, throwable.getMessage());
                                ToastUtils.show(activity, throwable.getMessage());
                            }
                        });
                    }
                }).show(activity);
    }

    /**
     * Favorite button handler: it needs a logged-in user and a loaded character, and otherwise
     * returns silently.
     */
    public void onFavoriteClick() {
        if (UserBaseUtils.getCurUser(activity) == null) {
            return;
        }
        if (hanzi == null) {
            return;
        }
        // An already favorited character goes straight to its current catalog, with no picker
        // shown.
        if (hanzi.getFavorited() == 1) {
            onFavoriteByCatatlog(hanzi.getCatalog());
        } else {
            // With no stored catalogs the user must name one first, so the input dialog opens
            // instead of an empty picker.
            if (HanziUtils.favoriteCatalogList(activity).size() <= 0) {
                onFavoriteByNewCatatlog();
                return;
            }
            final List<CharSequence> catalogList = HanziUtils.favoriteCatalogList(activity);
            for (int i = 0; i < catalogList.size(); i++) {
                Drawable dw = ContextCompat.getDrawable(activity, R.drawable.ic_favorite_add_choose);
                dw.setBounds(0, 0, DimenUtils.dp2px(activity, 14), DimenUtils.dp2px(activity, 14));
                // Each catalog name gets a leading icon: an `ImageSpan` over one space, then a
                // second space. " " + " " + "Words" gives "  Words", and the `trim` at selection
                // time returns "Words".
                final Spanny spacedString = new Spanny(" ", new ImageSpan(dw, ImageSpan.ALIGN_BASELINE)).append(" ");
                catalogList.set(i, spacedString.append(catalogList.get(i)));
            }
            Drawable dw = ContextCompat.getDrawable(activity, R.drawable.ic_favorite_add_new);
            dw.setBounds(0, 0, DimenUtils.dp2px(activity, 14), DimenUtils.dp2px(activity, 14));
            final Spanny spacedString = new Spanny(" ", new ImageSpan(dw, ImageSpan.ALIGN_BASELINE)).append(" ");
            // The "new catalog" entry is always appended last, which is how the selection handler
            // tells it apart.
            catalogList.add(spacedString.append(getString(R.string.hanzi_favorite_add_new_title)));
            EasyAlertDialogFragment.newInstance()
                    .title(R.string.hanzi_favorite_add_title)
                    .items(catalogList, new EasyAlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(EasyAlertDialogFragment easyAlertDialogFragment, int which) {
                            // The last position opens the name dialog; any other position sends
                            // the trimmed catalog name.
                            if (which == catalogList.size() - 1) {
                                onFavoriteByNewCatatlog();
                            } else {
                                onFavoriteByCatatlog(catalogList.get(which).toString().trim());
                            }
                        }
                    }).show(activity);
        }
    }

    /**
     * Shares the current character. It builds a link from its unicode value and the user id (empty
     * when signed out) and shortens it; the long URL is used unless shortening returns code 0.
     */
    public void onShareClick() {
        if (hanzi == null) {
            return;
        }
        LoadingDialogFragment.newInstance().show(activity);
        String uid = UserBaseUtils.getCurUser(activity, false) != null ? UserBaseUtils.getCurUser(activity, false).getUserId() : "";
        String shareurl = EasyHttp.url(activity, "http://share-link.example/dict/hanziDetail").param("ucode", hanzi.getUnicode()).param("uid", uid).toString();
        ShortUrlUtils.shorten(activity, shareurl, new Consumer<EasyObjectEvent<ShortUrl>>() {
            @Override
            public void accept(EasyObjectEvent<ShortUrl> shortUrlEasyObjectEvent) throws Throwable {
                LoadingDialogFragment.dismissCurrent(activity);
                String url = shortUrlEasyObjectEvent.data.getLongUrl();
                if (shortUrlEasyObjectEvent.code == 0) {
                    url = shortUrlEasyObjectEvent.data.getShortUrl();
                }

                final Spanny titleSpanny = new Spanny();
                // The share title is the character followed by its raw pinyin group in brackets,
                // for example "a[x,y]".
                titleSpanny.append(hanzi.getZi()).append("[").append(hanzi.getPinyingroup()).append("]");
                final Spanny contentSpanny = new Spanny();
                // Each content line is added only when its field has a value, so missing data
                // leaves no empty "label:" lines.
                if (hanzi.getBihua() > 0) {
                    contentSpanny.append(getString(R.string.hanzi_query_bihua)).append(":").append(Integer.toString(hanzi.getBihua())).append("\n");
                }
                if (!TextUtils.isEmpty(hanzi.getBushou())) {
                    contentSpanny.append(getString(R.string.hanzi_query_bushou)).append(":").append(hanzi.getBushou()).append("\n");
                }
                if (!TextUtils.isEmpty(hanzi.getJiegou())) {
                    contentSpanny.append(getString(R.string.hanzi_query_jiegou)).append(":").append(hanzi.getJiegou()).append("\n");
                }
                if (!TextUtils.isEmpty(hanzi.getWubi())) {
                    contentSpanny.append(getString(R.string.hanzi_detail_wubi)).append(":").append(hanzi.getWubi()).append("\n");
                }

                // A screenshot of the character block is combined with the link into a QR image,
                // which is passed to the share sheet together with the text.
                Bitmap screenBitmap = ScreenShotUtils.viewShot(ViewFindUtils.findView(activity, R.id.hanzi_detail_zi_layout));
                Bitmap qrCode = ShareUtils.getShareQRCodeBitmap(activity, activity.getString(R.string.hanzi_detail_share_tips), url, screenBitmap);
                SocialUtils.shareDisplayList(activity, titleSpanny.toString(), contentSpanny.toString(), url, qrCode, null, null, null);
            }
        });
    }

    public void onFeedbackClick() {
        if (hanzi == null) {
            return;
        }
        // Feedback is sent with a fixed tag, the character as content and a page link built from
        // the character's unicode value.
        startActivity(new Intent(activity, FeedbackActivity.class).putExtra("tag", "汉字反馈").putExtra("content", zi).putExtra("custom", "http://hanzi-site.example/dict/hanziDetail?ucode=" + hanzi.getUnicode()));
    }

    /**
     * Moves to the next character by selecting its tab; the tab listener loads it, and `zi_index`
     * only advances once loading succeeds. For "a,b,c" at index 2 nothing happens.
     */
    public void onForwardClick() {
        String[] lists = zi_list.split(",");
        int index = Integer.parseInt(zi_index);
        if (index < lists.length - 1) {
            index = index + 1;
            mTabLayout.getTabAt(index).select();
        }
    }

    public void onBackClick() {
        String[] lists = zi_list.split(",");
        int index = Integer.parseInt(zi_index);
        // Index 0 has no previous character, so the button does nothing there.
        if (index > 0 && lists.length > 0) {
            index = index - 1;
            mTabLayout.getTabAt(index).select();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hanzi_detail_is_zuichangyong) {
            // Each badge shows a fixed toast naming its frequency group.
            ToastUtils.show(this, "500最常用字");
        }
        if (v.getId() == R.id.hanzi_detail_is_changyong) {
            ToastUtils.show(this, "2500常用字");
        }
        if (v.getId() == R.id.hanzi_detail_is_cichangyong) {
            ToastUtils.show(this, "1000次常用字");
        }
        if (v.getId() == R.id.hanzi_detail_zi) {
            // When a character is loaded and its stroke-data flag is not 1, a notice is shown
            // instead of the animation; with no character loaded the page opens anyway.
            if (hanzi != null && hanzi.getHanzi_writer_data_exist() != 1) {
                EasyAlertDialogFragment.newInstance()
                        .title(cn.drabevex.android.R.string.dialog_notice)
                        .message(hanzi.getZi() + "的笔画演示暂时不可用，我们会努力添加")
                        .positiveButton(cn.drabevex.android.R.string.dialog_know, null).show(activity);
                return;
            }
            // The stroke animation opens as a web action for `zi`, under a title converted through
            // `HanziFantiUtils`.
            EasyTypeAction.startAction(activity, HanziFantiUtils.convert(activity, "汉字笔画"), "url", "https://hanzi-site.example/dict/hanziDetailDonghua?interceptCacheWebRequestEnable=0&zi=" + zi);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.hanzi_detail_zi) {
            // Long-pressing the character copies it; the toast appears only when the callback
            // reports type 1 with non-empty content.
            ClipboardUtils.copyToClipboard(activity, zi, new ClipboardUtils.ClipboardListener<CharSequence>() {
                @Override
                public void onClipboard(int type, CharSequence content) {
                    if (type == 1 && !TextUtils.isEmpty(content)) {
                        ToastUtils.show(activity, activity.getString(cn.drabevex.android.R.string.social_copy_success));
                    }
                }
            });
            // Returning true consumes the long press, so the ordinary click handler does not also
            // run.
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes only after initialization and while the fragment is marked visible to
        // the user, so hidden pages keep it paused.
        if (hasInit && videoPlayView != null && getUserVisibleHint()) {
            videoPlayView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hasInit && videoPlayView != null) {
            videoPlayView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Social sharing resources are released for the host activity before the player is
        // destroyed.
        SocialUtils.release(activity);
        if (hasInit && videoPlayView != null) {
            videoPlayView.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == HanziDetailActivity.REQUEST_CODE_SETTING) {
            // Renders the current character again with a success code so changed display settings
            // are read anew. When `hanzi` is null the data is null, so only the visibility steps
            // run.
            onEventMainThread(new EasyObjectEvent<Hanzi>(0, "", hanzi), zi_index);
        }
    }

}
