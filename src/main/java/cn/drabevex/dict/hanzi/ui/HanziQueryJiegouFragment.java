/*
 * Browses characters by structure: a key list read from the jiegou.json asset sits above a paged
 * character list fetched for the selected key through HanziHttpClient.hanziQueryjg. Selecting a
 * key goes through adapter1's refresh hook to onRefresh, which requests page 1; scrolling to the
 * end calls onLoad for the following page. Both paths pass their response or error to
 * onEventMainThread, which hands it to adapter3 along with the loading and refresh views.
 * Characters are grouped under a header whenever their radical differs from the row above.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.adapter.HanziIndexKeyListAdapter;
import cn.drabevex.dict.hanzi.adapter.HanziListAdapter;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.dict.hanzi.util.HanziUtils;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.NetworkUtils;
import cn.drabevex.easyandroid.util.character.TypeFaceUtils;
import cn.drabevex.easyandroid.util.gson.GsonUtils;
import cn.drabevex.easyandroid.util.system.ActivityUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.swiperefreshlayout.OnLoadListener;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

/**
 * 查询汉字结构
 */
public class HanziQueryJiegouFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {
    LoadingLayout loadingLayout;
    RecyclerView recyclerView1;
    RecyclerView recyclerView3;
    RefreshLayout refreshLayout;
    /**
     * Only next-page requests are kept here; onRefresh's own subscription is not stored.
     */
    Disposable loadDisposable;
    TextView subtitle1;
    TextView subtitle3;
    TitleBar titleBar;

    HanziIndexKeyListAdapter adapter1;
    HanziListAdapter adapter3;

    public HanziQueryJiegouFragment() {
        // Defaults that onViewCreated reads back from the arguments; "0" leaves the back action
        // off.
        this.put("showBackAction", "0");
        this.put("title", "");
        this.put("subtitle1", "");
        this.put("subtitle3", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_query_simple_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_loading_layout);
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        // This screen uses only the first and third list/subtitle pairs of the shared layout; the
        // second pair is hidden.
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_recyclerview_2, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_subtitle_2, View.GONE);

        titleBar.setTitle(BundleUtils.getExtra(getArguments(), "title", ""));
        // The back arrow appears only when showBackAction is exactly "1".
        if (TextUtils.equals(BundleUtils.getExtra(getArguments(), "showBackAction", ""), "1")) {
            titleBar.setLeftAction(new TitleBar.BackAction(activity));
        }
        titleBar.setRightAction(new TitleBar.AbstractAction(cn.drabevex.android.R.drawable.ic_action_search) {
            @Override
            public void performAction(View view) {
                // The search icon opens the free-text character search screen.
                startActivity(new Intent(activity, HanziQueryActivity.class));
            }
        });

        subtitle1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_1);
        subtitle3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_3);
        subtitle1.setText(BundleUtils.getExtra(getArguments(), "subtitle1", ""));
        subtitle3.setText(BundleUtils.getExtra(getArguments(), "subtitle3", ""));

        // The structure keys come from a JSON string array in the app's assets.
        ArrayList<String> data1 = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "jiegou.json"), String.class);
        adapter1 = new HanziIndexKeyListAdapter(activity, data1) {
            @Override
            public String getUnit() {
                return "";
            }

            @Override
            public void refresh() {
                onRefresh();
            }
        };
        recyclerView1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView1.setAdapter(adapter1);

        adapter3 = new HanziListAdapter(activity) {
            @Override
            public String getModeTitle(int position) {
                // Shows a header only where the radical changes, e.g. rows with radicals X, X, Y
                // get headers at positions 0 and 2 and an empty title at 1; position 0 always gets
                // one.
                if (position != 0 && TextUtils.equals(getItem(position).getBushou(), getItem(position - 1).getBushou())) {
                    return "";
                } else {
                    return getItem(position).getBushou() + activity.getString(R.string.hanzi_query_bu);
                }
            }

            @Override
            public void convert(ViewHolder holder, Hanzi hanzi, int position) {
                super.convert(holder, hanzi, position);

                // This list shows the pinyin group field rather than the single pinyin used in the
                // search screen.
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + hanzi.getPinyingroup(), TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);

        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(recyclerView3, this);

        // Preselects the first key before onInitData runs its first query; this relies on
        // jiegou.json holding at least one entry.
        adapter1.setSelectItem(adapter1.getItem(0));
    }

    @Override
    public void onInitData() {
        // Without a connection nothing is requested; the message's click calls onInitData again,
        // which rechecks the network.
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
        // Skips the request when the host activity is already destroyed.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        refreshLayout.setRefreshing(true);
        // A next page still on its way belongs to the list being replaced, so it is dropped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Always restarts at page 1 for the currently selected key.
        HanziHttpClient.hanziQueryjg(activity, adapter1.getSelectItem(), adapter3.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> hanziEasyListEvent) throws Throwable {
                onEventMainThread(hanziEasyListEvent, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
                // The error is logged and passed on as a code -1 event carrying the error message
                // and no list.
                LogUtils.e(e, e.getMessage());
                onEventMainThread(new EasyListEvent<>(-1, e.getMessage(), null, null), 1);
            }
        });
    }

    @Override
    public void onLoad() {
        // Same destroyed-activity guard as onRefresh.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        // Requests the page after adapter3's current one, e.g. page 3 once two pages are shown.
        loadDisposable = HanziHttpClient.hanziQueryjg(activity, adapter1.getSelectItem(), adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> hanziEasyListEvent) throws Throwable {
                // The page number is read again when the response arrives, so it matches the
                // request only if no refresh reset the adapter in between.
                onEventMainThread(hanziEasyListEvent, adapter3.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
                LogUtils.e(e, e.getMessage());
                onEventMainThread(new EasyListEvent<>(-1, e.getMessage(), null, null), adapter3.getPage() + 1);
            }
        });
    }

    public void onEventMainThread(EasyListEvent<Hanzi> event, final int page) {
        // Drops responses that arrive after the fragment has been detached.
        if (!isAdded()) {
            return;
        }

        // The adapter's retry click runs onRefresh, so a failed page reloads the list from page 1.
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, event.code, event.message, event.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
