/*
 * Shows three linked lists: group keys read from the changyongzi_changyongzi.json asset, entries
 * from changyongzi.json narrowed to the chosen group, and a paged list of Hanzi fetched over HTTP.
 * Choosing a group calls adapter2.filterList, which selects the first matching entry, clears
 * adapter3 and calls initData. initData checks the network and then onRefresh asks for page 1
 * using both the chosen group and the chosen entry's getBihua. onLoad fetches following pages, and
 * both paths end in onEventMainThread, which passes results to adapter3.setPageItems.
 * loadDisposable lets a refresh drop a pending next-page request.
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
import cn.drabevex.dict.hanzi.entity.Bushou;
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
 * Serves as the pull-to-refresh listener, where onRefresh loads page 1, and as the load-more
 * listener, where onLoad loads the next page, for refreshLayout.
 */
public class HanziQueryBushouFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    TitleBar titleBar;
    LoadingLayout loadingLayout;
    TextView subtitle1, subtitle2, subtitle3;
    RecyclerView recyclerView1, recyclerView2, recyclerView3;
    RefreshLayout refreshLayout;
    /**
     * Holds only the subscription from the latest onLoad call so that onRefresh can dispose it;
     * page-1 requests are never stored here.
     */
    Disposable loadDisposable;
    /**
     * adapter1 holds the keys, adapter2 the filtered entries and adapter3 the fetched Hanzi; the
     * anonymous subclasses below reach one another only through these fields.
     */
    HanziIndexKeyListAdapter adapter1;
    HanziIndexValueListAdapter<Bushou> adapter2;
    HanziListAdapter adapter3;

    /**
     * Puts the same keys that onViewCreated later reads through getArguments(), each with its
     * default value.
     */
    public HanziQueryBushouFragment() {
        put("showBackAction", "0");
        put("title", "");
        put("subtitle1", "");
        put("subtitle2", "");
        put("subtitle3", "");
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
        // Only the exact value "1" adds the back action; the default "0" or any other value leaves
        // the left side empty.
        if (TextUtils.equals(BundleUtils.getExtra(getArguments(), "showBackAction", ""), "1")) {
            titleBar.setLeftAction(new TitleBar.BackAction(activity));
        }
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
        // Each string in this asset array is a key that is later compared with Bushou.getBihua in
        // adapter2.filterList.
        ArrayList<String> bushou_bihua = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "bushou_bihua.json"), String.class);
        adapter1 = new HanziIndexKeyListAdapter(activity, bushou_bihua) {
            @Override
            public String getUnit() {
                return activity.getString(R.string.hanzi_query_hua);
            }

            // Runs when a key is chosen and passes the chosen key string on to adapter2. adapter2
            // is assigned further down, which works because the field is read only when refresh
            // actually runs.
            @Override
            public void refresh() {
                adapter2.filterList(this.select);
            }
        };
        recyclerView1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView1.setAdapter(adapter1);
        ArrayList<Bushou> bushouList = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "bushou.json"), Bushou.class);
        adapter2 = new HanziIndexValueListAdapter<Bushou>(activity, bushouList) {
            @Override
            public void filterList(String bihua) {
                if (bihua != null && this.list != null && this.list.size() > 0) {
                    clear();
                    for (Bushou bushou : list) {
                        if (TextUtils.equals(bihua, bushou.getBihua())) {
                            addItem(bushou);
                        }
                    }
                }
                // When nothing matches, no further step runs, so adapter3 keeps the previous
                // Hanzi. Otherwise the first match is selected, list 2 scrolls back to the top,
                // the old Hanzi are removed and initData starts a fresh page-1 load.
                if (getList().size() > 0) {
                    setSelectItem(getList().get(0));
                    recyclerView2.scrollToPosition(0);
                    adapter3.clear();
                    initData();
                }
            }

            @Override
            public String getSelectContent() {
                // A null selection shows as an empty string rather than failing.
                return select != null ? select.getBushou() : "";
            }

            @Override
            public String getItemContent(int pos) {
                return getItem(pos) != null ? getItem(pos).getBushou() : "";
            }

            @Override
            public String getUnit() {
                return "";
            }

            // Choosing an entry in list 2 calls onRefresh directly, so initData's network check is
            // skipped on this path.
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
                if (position != 0 && getItem(position).getBihua() == getItem(position-1).getBihua()) {
                    return "";
                } else {
                    return activity.getString(R.string.hanzi_query_left) + getItem(position).getBihua_buwai() + activity.getString(R.string.hanzi_query_hua);
                }
            }

            @Override
            public void convert(ViewHolder holder, Hanzi item, int position) {
                // After the base binding, the pinyin row is replaced with a label followed by
                // getPinyingroup, drawn in the typeface from TypeFaceUtils.
                super.convert(holder, item, position);
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + item.getPinyingroup(), TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);
        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        // Ties load-more to recyclerView3, so only the Hanzi list can trigger onLoad.
        refreshLayout.setOnLoadListener(recyclerView3, this);
        // Must come last because filterList uses adapter3, recyclerView2, loadingLayout and
        // refreshLayout, all of which are assigned above. The filterList call also starts the
        // first network load. The final setSelectItem repeats the selection that filterList
        // already made when it found a match.
        adapter1.setSelectItem(adapter1.getItem(0));
        adapter2.filterList(adapter1.getItem(0));
        adapter2.setSelectItem(adapter2.getItem(0));
    }

    /**
     * Without a connection, the loading layout shows a no-network message whose click runs
     * initData again, which checks the connection once more.
     */
    public void initData() {
        if (NetworkUtils.isConnected(activity)) {
            loadingLayout.showLoadingText("");
            onRefresh();
        } else {
            loadingLayout.showText(getString(cn.drabevex.android.R.string.tips_no_network), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Once the activity is destroyed, no request is started and the refresh indicator is not
        // touched.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        refreshLayout.setRefreshing(true);
        // A next page still on its way belongs to the list being replaced, so it is dropped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // The query key is the getBushou of the entry chosen in list 2; the key list only narrows
        // that list. A failure is logged and becomes an event with code -1, the error message and
        // a null list, so errors take the same display path as data.
        HanziHttpClient.hanziQuerybs(activity, adapter2.getSelectItem().getBushou(), adapter3.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> event) throws Throwable {
                onEventMainThread(event, 1);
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
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        // Asks for page getPage()+1 with the same page size as onRefresh and keeps the
        // subscription so that a later onRefresh can dispose it.
        loadDisposable = HanziHttpClient.hanziQuerybs(activity, adapter2.getSelectItem().getBushou(), adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> event) throws Throwable {
                // The page number is read again when the response arrives. With page 1 showing,
                // the reply reports page 2, provided adapter3's page has not changed in the
                // meantime.
                onEventMainThread(event, adapter3.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                onEventMainThread(new EasyListEvent<Hanzi>(-1, throwable.getMessage(), null, null), adapter3.getPage() + 1);
            }
        });
    }

    /**
     * Drops the result once the fragment is no longer added, since a response can arrive after it
     * has been detached. Otherwise adapter3.setPageItems receives the code, message, list and page
     * number, plus a click handler that retries through onRefresh.
     */
    public void onEventMainThread(final EasyListEvent<Hanzi> event, int nextpage) {
        if (!isAdded()) {
            return;
        }
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, event.code, event.message, event.list, nextpage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
