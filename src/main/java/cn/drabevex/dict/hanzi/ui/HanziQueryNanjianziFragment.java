/*
 * Shows one paged list of Hanzi from HanziHttpClient.hanziQuerynj, using the shared
 * hanzi_query_simple_fragment layout with its index lists and subtitles hidden so only the third
 * list is visible. onInitData checks the network and then calls onRefresh, which asks for page 1.
 * Reaching the end of the list calls onLoad for the next page. Both paths end in onEventMainThread
 * on success and on failure. That method passes the result and page number to
 * adapter3.setPageItems, together with the loading, refresh and list views. A failure becomes an
 * EasyListEvent with code -1 and the throwable's message, so it goes down the same path as a
 * success.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.adapter.HanziListAdapter;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.NetworkUtils;
import cn.drabevex.easyandroid.util.character.TypeFaceUtils;
import cn.drabevex.easyandroid.util.system.ActivityUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.swiperefreshlayout.OnLoadListener;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.functions.Consumer;

public class HanziQueryNanjianziFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {
    TitleBar titleBar;
    LoadingLayout loadingLayout;
    RecyclerView recyclerView3;
    HanziListAdapter adapter3;
    RefreshLayout refreshLayout;

    /**
     * Sets defaults for the two keys that onViewCreated reads back from getArguments: no back
     * button and an empty title.
     */
    public HanziQueryNanjianziFragment() {
        put("showBackAction", "0");
        put("title", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_query_simple_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_loading_layout);
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);

        // The layout is shared with other query screens. These five views are hidden because this
        // screen has no letter or value index, which leaves recyclerview_3 inside the refresh
        // layout.
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_recyclerview_1, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_subtitle_1, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_recyclerview_2, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_subtitle_2, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_subtitle_layout, View.GONE);

        titleBar.setTitle(BundleUtils.getExtra(getArguments(), "title", ""));
        // Only the exact string "1" adds a back action; any other value, including the default
        // "0", leaves the left side empty.
        if (TextUtils.equals(BundleUtils.getExtra(getArguments(), "showBackAction", ""), "1")) {
            titleBar.setLeftAction(new TitleBar.BackAction(activity));
        }
        // The search icon opens HanziQueryActivity.
        titleBar.setRightAction(new TitleBar.AbstractAction(cn.drabevex.android.R.drawable.ic_action_search) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(activity, HanziQueryActivity.class));
            }
        });

        // Each row gets an empty section title, so no group headers appear. After the base
        // binding, the row's pinyin view is overwritten with the label string, a colon and
        // getPinyingroup, drawn in the asset typeface.
        adapter3 = new HanziListAdapter(activity) {
            @Override
            public String getModeTitle(int position) {
                return "";
            }

            @Override
            public void convert(ViewHolder holder, Hanzi hanzi, int position) {
                super.convert(holder, hanzi, position);
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + hanzi.getPinyingroup(), TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);

        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is tied to recyclerView3, so scrolling to its end triggers onLoad.
        refreshLayout.setOnLoadListener(recyclerView3, this);
    }

    @Override
    public void onInitData() {
        // With no connection, tapping the no-network text runs this method again, so the check
        // repeats until a connection exists and onRefresh starts.
        if (NetworkUtils.isConnected(activity)) {
            loadingLayout.showLoadingText("");
            onRefresh();
        } else {
            loadingLayout.showText(getString(cn.drabevex.android.R.string.tips_no_network), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInitData();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing once the activity is destroyed, so no request is made and no view is
        // touched.
        if (ActivityUtils.isDestroyed(activity)) return;
        refreshLayout.setRefreshing(true);
        // Always requests page 1 with adapter3's page size, and both the success and the error
        // callback report page 1.
        HanziHttpClient.hanziQuerynj(activity, adapter3.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> easyEvent) throws Throwable {
                onEventMainThread(easyEvent, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                onEventMainThread(new EasyListEvent<Hanzi>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }

    @Override
    public void onLoad() {
        if (ActivityUtils.isDestroyed(activity)) return;
        // The next page is adapter3's current page plus one; for example, page 3 is requested when
        // two pages are shown. The callbacks read getPage again when the result arrives to work
        // out the page they report.
        HanziHttpClient.hanziQuerynj(activity, adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> easyEvent) throws Throwable {
                onEventMainThread(easyEvent, adapter3.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                onEventMainThread(new EasyListEvent<Hanzi>(-1, throwable.getMessage(), null, null), adapter3.getPage() + 1);
            }
        });
    }

    public void onEventMainThread(EasyListEvent<Hanzi> easyEvent, int page) {
        // Drops results that arrive after the fragment is no longer added.
        if (!isAdded()) return;
        // The click listener handed to the adapter calls onRefresh, so any retry it triggers
        // starts again from page 1.
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, easyEvent.code, easyEvent.message, easyEvent.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
