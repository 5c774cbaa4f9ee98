/*
 * Runs a character search screen in which text typed into the title bar's search box is sent
 * through HanziHttpClient.hanziQuery, and the results fill a paged list. Typing, the search key,
 * the title-bar search icon and scrolling for more all start requests through the one shared
 * disposable field, and each new request disposes the one before it, so only the latest request
 * updates the list. Every response, including a failure turned into an event with code -1 and no
 * list, goes through callOnSearchResultEvent into the adapter. When the adapter holds no rows, the
 * list area is hidden and saved search history is shown as tappable chips instead.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.drabevex.adplus.AdPlus;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.adapter.HanziListAdapter;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.dict.hanzi.util.HanziSearchHistoryUtils;
import cn.drabevex.dict.hanzi.util.HanziUtils;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.util.ClickUtils;
import cn.drabevex.easyandroid.util.ToastUtils;
import cn.drabevex.easyandroid.util.character.TypeFaceUtils;
import cn.drabevex.easyandroid.view.flowlayout.FlowLayout;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.swiperefreshlayout.OnLoadListener;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.regex.Pattern;

/***
 * 汉字查询界面
 */
public class HanziQueryFragment extends EasyFragment implements TextWatcher, OnLoadListener {
    protected LoadingLayout mLoadingLayout;
    protected FrameLayout mAdLayout;
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    protected TitleBar mTitleBar;
    protected HanziListAdapter mAdapter;
    protected EditText searchView;
    protected FlowLayout historyFlowLayout;
    protected LinearLayout historyLayout;

    /**
     * Holds the one pending query of any kind (typing, explicit search or next page), so starting
     * a new one can cancel it.
     */
    private Disposable disposable;

    public HanziQueryFragment() {
        // The key matches the one onViewCreated reads from getArguments() to choose the title
        // bar's search layout mode.
        this.put("searchLayoutMode", "2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_query_zi_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingLayout = ViewFindUtils.findView(view, R.id.loading_layout);
        mAdLayout = ViewFindUtils.findView(view, R.id.hanzi_query_ad_layout);
        historyFlowLayout = ViewFindUtils.findView(view, R.id.hanzi_query_history_flowlayout);
        historyLayout = ViewFindUtils.findView(view, R.id.hanzi_query_history_layout);
        // Each row shows the character's pinyin and up to two related forms from
        // HanziUtils.getFtOrJtList, and each form can be tapped to open its own detail screen.
        mAdapter = new HanziListAdapter(activity, R.layout.hanzi_query_item) {
            @Override
            public String getModeTitle(int position) {
                return "";
            }

            @Override
            public void convert(ViewHolder holder, final Hanzi item, final int position) {
                super.convert(holder, item, position);

                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + item.getPinyin(), TypeFaceUtils.createFromAsset(activity));

                final List<String> list = HanziUtils.getFtOrJtList(item);
                // Rows are recycled, so both form views get an explicit visibility on every bind;
                // an empty list hides both.
                if (list.size() == 0) {
                    holder.setVisibility(R.id.hanzi_list_item_ft, View.INVISIBLE);
                    holder.setVisibility(R.id.hanzi_list_item_ft2, View.INVISIBLE);
                }
                if (list.size() >= 1) {
                    holder.setVisibility(R.id.hanzi_list_item_ft, View.VISIBLE);
                    holder.setText(R.id.hanzi_list_item_ft, list.get(0), TypeFaceUtils.createFromAsset(activity));
                    holder.setOnClickListener(R.id.hanzi_list_item_ft, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(list.get(0))) {
                                return;
                            }
                            activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", list.get(0)));
                        }
                    });
                }

                // With a one-entry list the first form is shown and the else branch hides the
                // second, so a view left visible by an earlier row does not keep stale text.
                if (list.size() >= 2) {
                    holder.setVisibility(R.id.hanzi_list_item_ft2, View.VISIBLE);
                    holder.setText(R.id.hanzi_list_item_ft2, list.get(1), TypeFaceUtils.createFromAsset(activity));
                    holder.setOnClickListener(R.id.hanzi_list_item_ft2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(list.get(1))) {
                                return;
                            }
                            activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", list.get(1)));
                        }
                    });
                } else {
                    holder.setVisibility(R.id.hanzi_list_item_ft2, View.INVISIBLE);
                }

                // Tapping a row records the character in search history before opening its detail
                // screen.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HanziSearchHistoryUtils.historyAdd(activity, item.getZi());

                        // Joins every character now in the adapter with commas, e.g. three rows A,
                        // B, C give "A,B,C", and passes the tapped position as a string, so the
                        // detail screen receives the whole result list and where the tapped item
                        // sits in it.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < getList().size(); i++) {
                            if (i < getList().size() - 1) {
                                sb.append(getList().get(i).getZi()).append(",");
                            } else {
                                sb.append(getList().get(i).getZi());
                            }
                        }

                        activity.startActivity(new Intent(activity, HanziDetailActivity.class)
                                .putExtra("zi", item.getZi()).putExtra("zi_list", sb.toString()).putExtra("zi_index", "" + position));
                    }
                });
            }
        };

        mRecyclerView = ViewFindUtils.findView(view, R.id.hanzi_query_suggest_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_suggest_refresh_layout);
        // Pull-to-refresh is off and load-more is on, so scrolling to the end of mRecyclerView
        // calls this fragment's onLoad for the next page.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadEnabled(true);
        mRefreshLayout.setOnLoadListener(mRecyclerView, this);

        mTitleBar = ViewFindUtils.findView(view, R.id.titlebar);
        mTitleBar.setRightAction(new TitleBar.AbstractAction(cn.drabevex.android.R.drawable.ic_action_search) {
            @Override
            public void performAction(View v) {
                // The argument is not used by onSearchClick.
                onSearchClick(view);
            }
        });
        mTitleBar.setLeftAction(new TitleBar.BackAction(activity));
        searchView = mTitleBar.setSearchAction(BundleUtils.getExtra(getArguments(), "searchLayoutMode", ""), null);
        // Removes top and bottom padding and doubles the right padding.
        searchView.setPadding(searchView.getPaddingLeft(), 0, searchView.getPaddingRight() * 2, 0);
        searchView.addTextChangedListener(this);
        searchView.setHint(R.string.hanzi_query_input_tips);
        searchView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        searchView.setCursorVisible(true);
        searchView.setTag(R.string.app_name, "0");
        searchView.setSelection(searchView.getText().length());
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key on the soft keyboard runs the same search as the title-bar icon;
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick(null);
                }
                return false;
            }
        });
        searchView.setTypeface(TypeFaceUtils.createFromAsset(activity));
        // The text watcher is attached before this call, so a non-empty "zi" argument fires
        // onTextChanged and starts a query as soon as the view is built.
        searchView.setText(HanziUtils.blankSpaceReplace(BundleUtils.getExtra(getArguments(), "zi", "")));

        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps, then clears both the stored history and the chips
                // already drawn.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                HanziSearchHistoryUtils.historyClear(activity);
                historyFlowLayout.removeAllViews();
            }
        });
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // Loads a banner ad into the ad container of the fragment's root view.
        new AdPlus().vipGet(true).loadBannerAd(activity, ViewFindUtils.findView(view, R.id.hanzi_query_ad_layout), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // History entries are added just before a detail screen opens, so coming back here redraws
        // the chips with them.
        if (getUserVisibleHint()) {
            updateHistoryFlowLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still on its way would hold the fragment and its views until it ends.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Chooses between the history panel and the result list, based only on whether the adapter
     * currently holds any rows.
     */
    public void updateHistoryFlowLayout() {
        if (mAdapter.getList().size() < 1) {
            List<String> list = HanziSearchHistoryUtils.historyList(activity);
            // The panel is shown only when stored history is non-empty; a null or empty list hides
            // it.
            historyLayout.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            // Chips are rebuilt from scratch, so repeated calls from onResume, text changes and
            // results never duplicate them.
            historyFlowLayout.removeAllViews();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    final String item = list.get(i);

                    // Inflated with no parent, so each chip is laid out with the flow layout's
                    // default parameters when added.
                    View view = LayoutInflater.from(activity).inflate(R.layout.hanzi_query_hotwords_item_layout, null);
                    ViewFindUtils.setText(view, R.id.hanzi_query_hotwords_item_text, item, TypeFaceUtils.createFromAsset(activity));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a chip moves it through historyAdd again and opens its
                            // detail screen directly, without running a search.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            HanziSearchHistoryUtils.historyAdd(activity, item);
                            activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", item));
                        }
                    });
                    historyFlowLayout.addView(view);
                }
            }
        } else {
            historyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared landing point for every query response; page is the page number the response is
     * stored as.
     */
    public void callOnSearchResultEvent(EasyListEvent<Hanzi> easyEvent, final int page) {
        // A response can arrive after the fragment has been detached, when activity and views are
        // no longer usable.
        if (!isAdded()) {
            return;
        }

        // The adapter takes the code, message and list and updates the loading and refresh views;
        // its retry click reruns the search from page 1.
        mAdapter.setPageItems(activity, mLoadingLayout, mRefreshLayout, mRecyclerView, easyEvent.code, easyEvent.message, easyEvent.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(null);
            }
        });
        // Called after the adapter update, so an empty result brings the history panel back and a
        // non-empty one shows the list.
        updateHistoryFlowLayout();
    }

    public void onSearchClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        String q = "";
        // Blank input or input that blank-space replacement reduces to nothing shows the input
        // hint as a toast and sends nothing.
        if (!TextUtils.isEmpty(searchView.getText()) && !TextUtils.isEmpty(HanziUtils.blankSpaceReplace(searchView.getText().toString()))) {
            q = HanziUtils.blankSpaceReplace(searchView.getText().toString());
        } else {
            ToastUtils.show(activity, R.string.hanzi_query_input_tips);
            return;
        }

        // Cancels whatever query is still pending so its late response cannot overwrite this
        // search's first page.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        mRefreshLayout.setRefreshing(true);

        disposable = HanziHttpClient.hanziQuery(activity, q, mAdapter.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> hanziEasyListEvent) throws Throwable {
                callOnSearchResultEvent(hanziEasyListEvent, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // A failure becomes an event with code -1, an empty message and a null list, so
                // the adapter shows its error state rather than leaving the spinner running.
                callOnSearchResultEvent(new EasyListEvent<Hanzi>(-1, "", null, null), 1);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or whitespace-only text clears the results and falls back to the history panel
        // without any request.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim()) || s.length() <= 0) {
            mAdapter.clear();
            updateHistoryFlowLayout();
            return;
        }

        // Any non-blank text switches to the result area at once, before a response arrives.
        historyLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);

        // Digit-only text of at most six characters stops here without a query, e.g. "123" sends
        // nothing while "1234567" is searched; the result area still stays shown.
        if (s.length() <= 6 && Pattern.matches("\\d+", s)) {
            return;
        }

        // Each keystroke cancels the previous keystroke's request, so only the latest text's
        // results reach the list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        mRefreshLayout.setRefreshing(true);

        // The text goes out as typed, without the blank-space replacement that onSearchClick
        // applies.
        disposable = HanziHttpClient.hanziQuery(activity, s.toString(), mAdapter.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> hanziEasyListEvent) throws Throwable {
                callOnSearchResultEvent(hanziEasyListEvent, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                callOnSearchResultEvent(new EasyListEvent<Hanzi>(-1, "", null, null), 1);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onLoad() {
        // Uses the same blank-space replacement as onSearchClick, so paging follows the same query
        // text.
        String q = HanziUtils.blankSpaceReplace(searchView.getText().toString());

        // A pending first-page search is also cancelled here, so starting a load during typing
        // drops that search's result.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Requests the page after the adapter's current one, e.g. page 2 after the first page has
        // loaded.
        disposable = HanziHttpClient.hanziQuery(activity, q, mAdapter.getPageSize(), mAdapter.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> hanziEasyListEvent) throws Throwable {
                // The page number is read again when the response arrives; it matches the
                // requested page as long as the adapter's page has not changed in the meantime.
                callOnSearchResultEvent(hanziEasyListEvent, mAdapter.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                callOnSearchResultEvent(new EasyListEvent<Hanzi>(-1, "", null, null), mAdapter.getPage() + 1);
            }
        });
    }
}
