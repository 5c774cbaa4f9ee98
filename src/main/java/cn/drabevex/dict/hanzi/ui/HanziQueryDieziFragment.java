/*
 * Shows a three-level browser: numeric keys read from diezi_shuliang.json, Diezi entries read from
 * diezi.json and filtered by the chosen key, and a paged list of Hanzi fetched over HTTP for the
 * chosen entry. Choosing a key calls adapter2.filterList, which selects the first matching entry,
 * clears the results and starts loading through initData. Choosing an entry calls onRefresh
 * directly. onRefresh requests page 1 and onLoad requests the next page, and both pass their
 * result or error to onEventMainThread, where adapter3 places the items. loadDisposable is shared
 * so that a refresh can drop a next-page request that is still pending.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.adapter.HanziIndexKeyListAdapter;
import cn.drabevex.dict.hanzi.adapter.HanziIndexValueListAdapter;
import cn.drabevex.dict.hanzi.adapter.HanziListAdapter;
import cn.drabevex.dict.hanzi.entity.Diezi;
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

public class HanziQueryDieziFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    /**
     * Key list (adapter1) drives the Diezi list (adapter2), which drives the fetched Hanzi results
     * (adapter3).
     */
    HanziIndexKeyListAdapter adapter1;
    HanziIndexValueListAdapter<Diezi> adapter2;
    HanziListAdapter adapter3;

    TitleBar titleBar;
    TextView subtitle1;
    TextView subtitle2;
    TextView subtitle3;
    RefreshLayout refreshLayout;
    /**
     * Only onLoad assigns this and only onRefresh disposes it, so it holds the latest next-page
     * request.
     */
    Disposable loadDisposable;
    LoadingLayout loadingLayout;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;

    /**
     * Default values for the extras that onViewCreated reads; showBackAction must be exactly "1"
     * to get a back button.
     */
    public HanziQueryDieziFragment() {
        put("showBackAction", "0"); // 设置是否显示返回按钮
        put("title", ""); // 设置标题
        put("subtitle1", ""); // 设置副标题1
        put("subtitle2", ""); // 设置副标题2
        put("subtitle3", ""); // 设置副标题3
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_query_simple_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_loading_layout);
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setTitle(BundleUtils.getExtra(getArguments(), "title", ""));
        if (TextUtils.equals(BundleUtils.getExtra(getArguments(), "showBackAction", ""), "1")) {
            titleBar.setLeftAction(new TitleBar.BackAction(activity));
        }
        // The search icon always opens HanziQueryActivity, whatever list is shown.
        titleBar.setRightAction(new TitleBar.AbstractAction(cn.drabevex.android.R.drawable.ic_action_search) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(activity, HanziQueryActivity.class));
            }
        });
        subtitle1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_1);
        subtitle2 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_2);
        subtitle3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_3);
        subtitle1.setText(BundleUtils.getExtra(getArguments(), "subtitle1", ""));
        subtitle2.setText(BundleUtils.getExtra(getArguments(), "subtitle2", ""));
        subtitle3.setText(BundleUtils.getExtra(getArguments(), "subtitle3", ""));
        ArrayList<String> list1 = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "diezi_shuliang.json"), String.class);
        // Each key from the asset file is a string that filterList parses as an integer.
        adapter1 = new HanziIndexKeyListAdapter(activity, list1) {

            @Override
            public String getUnit() {
                return activity.getString(R.string.hanzi_query_diezi);
            }

            @Override
            public void refresh() {
                adapter2.filterList(select);
            }
        };
        recyclerView1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView1.setAdapter(adapter1);
        ArrayList<Diezi> list2 = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "diezi.json"), Diezi.class);
        adapter2 = new HanziIndexValueListAdapter<Diezi>(activity, list2) {

            @Override
            public void filterList(String text) {
                if (text != null && list != null && list.size() > 0) {
                    clear();
                    for (Diezi item : list) {
                        // Integer division keeps the entries whose number has this key as its tens
                        // part, e.g. key "3" keeps diezi "30" to "39" ("34" / 10 = 3) but not
                        // "40"; the key and every diezi must parse as integers or parseInt throws.
                        if (Integer.parseInt(text) == Integer.parseInt(item.getDiezi()) / 10) {
                            addItem(item);
                        }
                    }
                }
                // When text is null or the source list is empty, nothing is cleared and the old
                // contents are reselected and reloaded.
                if (getList().size() > 0) {
                    setSelectItem(getList().get(0));
                    recyclerView2.scrollToPosition(0);
                    adapter3.clear();
                    // Results are cleared first so that rows from the previous entry do not stay
                    // visible while the new page 1 loads.
                    initData();
                }
            }

            @Override
            public String getSelectContent() {
                // Rows and the selection show the entry's jiegou text, while queries send its
                // diezi value.
                return select != null ? select.getJiegou() : "";
            }

            @Override
            public String getItemContent(int index) {
                return getItem(index) != null ? getItem(index).getJiegou() : "";
            }

            @Override
            public String getUnit() {
                return "";
            }

            @Override
            public void refresh() {
                onRefresh();
            }
        };
        recyclerView2 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.setAdapter(adapter2);

        adapter3 = new HanziListAdapter(activity) {

            @Override
            public String getModeTitle(int position) {
                // A stroke-count header appears only where the count changes from the row above,
                // e.g. counts 5, 5, 6 give "5"+unit, "", "6"+unit; this groups correctly only if
                // results arrive sorted by stroke count.
                if (position == 0 || getItem(position).getBihua() != getItem(position - 1).getBihua()) {
                    return getItem(position).getBihua() + activity.getString(R.string.hanzi_query_hua);
                } else {
                    return "";
                }
            }

            @Override
            public void convert(ViewHolder holder, Hanzi item, int position) {
                super.convert(holder, item, position);
                // Overrides the pinyin line set by the base convert with the full pinyin group in
                // the asset typeface.
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + item.getPinyingroup(), TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);

        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        // Scrolling recyclerView3 to its end triggers onLoad for the next page.
        refreshLayout.setOnLoadListener(recyclerView3, this);

        // These steps must follow the adapter and refreshLayout setup: filterList uses
        // recyclerView2 and adapter3, and its initData call reaches refreshLayout through
        // onRefresh.
        adapter1.setSelectItem(adapter1.getItem(0));
        adapter2.filterList(adapter1.getItem(0));
        adapter2.setSelectItem(adapter2.getItem(0));
    }

    /**
     * Without a connection it shows a message whose click retries this same check instead of
     * sending a request.
     */
    public void initData() {
        if (NetworkUtils.isConnected(activity)) {
            loadingLayout.showLoadingText("");
            onRefresh();
        } else {
            loadingLayout.showText(getString(cn.drabevex.android.R.string.tips_no_network), v -> initData());
        }
    }

    @Override
    public void onRefresh() {
        // Skips the request once the activity is destroyed, since the handlers would update its
        // views.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        refreshLayout.setRefreshing(true);
        // A next page still on its way belongs to the list being replaced, so it is dropped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Page 1 restarts the list for the Diezi value currently selected in adapter2.
        HanziHttpClient.hanziQuerydz(activity, adapter2.getSelectItem().getDiezi(), adapter3.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> listEvent) throws Throwable {
                onEventMainThread(listEvent, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                // Failures become an event with code -1, a null list and the error message, so
                // adapter3 shows the error through the same path as data.
                onEventMainThread(new EasyListEvent<>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }

    @Override
    public void onLoad() {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        // Requests the page after adapter3's current page; e.g. after page 2 has been shown this
        // asks for page 3.
        loadDisposable = HanziHttpClient.hanziQuerydz(activity, adapter2.getSelectItem().getDiezi(), adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> listEvent) throws Throwable {
                // The page number is read again when the result arrives, not when the request was
                // sent.
                onEventMainThread(listEvent, adapter3.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                onEventMainThread(new EasyListEvent<>(-1, throwable.getMessage(), null, null), adapter3.getPage() + 1);
            }
        });
    }

    public void onEventMainThread(EasyListEvent<Hanzi> listEvent, int page) {
        // Drops results that arrive after the fragment is detached, when its views and activity
        // may be gone.
        if (!isAdded()) {
            return;
        }
        // The click listener passed here lets the displayed error or empty state restart from page
        // 1.
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, listEvent.code, listEvent.message, listEvent.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
