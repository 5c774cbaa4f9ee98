/*
 * Shows a two-level browser in the same three-list layout, with the middle list and its subtitle
 * hidden: keys read from duoyinzi.json, and a paged list of Hanzi fetched over HTTP for the chosen
 * key. Choosing a key calls onRefresh, which requests page 1. onLoad requests the page after
 * adapter3's current one and stores its Disposable in loadDisposable so that a later refresh can
 * drop it. Both requests pass their result, or an error turned into an event with code -1, to
 * onEventMainThread, where adapter3 displays it. onInitData checks the network and then runs the
 * first refresh.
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

public class HanziQueryDuoyinziFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    HanziIndexKeyListAdapter adapter1;

    HanziListAdapter adapter3;

    TitleBar titleBar;
    TextView subtitle1;
    TextView subtitle3;
    RefreshLayout refreshLayout;
    /**
     * Only onLoad assigns this and only onRefresh disposes it.
     */
    Disposable loadDisposable;
    LoadingLayout loadingLayout;
    RecyclerView recyclerView1;
    RecyclerView recyclerView3;

    /**
     * Default extras; there is no subtitle2 because that view is hidden in onViewCreated.
     */
    public HanziQueryDuoyinziFragment() {
        put("showBackAction", "0"); // 设置是否显示返回按钮
        put("title", ""); // 设置标题
        put("subtitle1", ""); // 设置副标题1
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
        // The shared layout has three lists, and this screen uses only the first and the third.
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_recyclerview_2, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_subtitle_2, View.GONE);
        titleBar.setTitle(BundleUtils.getExtra(getArguments(), "title", ""));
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
        subtitle3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_3);
        subtitle1.setText(BundleUtils.getExtra(getArguments(), "subtitle1", ""));
        subtitle3.setText(BundleUtils.getExtra(getArguments(), "subtitle3", ""));
        ArrayList<String> list = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "duoyinzi.json"), String.class);
        // Each key string is sent as is as the query value.
        adapter1 = new HanziIndexKeyListAdapter(activity, list) {

            @Override
            public String getUnit() {
                return activity.getString(R.string.hanzi_query_hua);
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
                // A radical header appears only where the radical differs from the row above;
                // TextUtils.equals treats two nulls as equal. E.g. radicals A, A, B give "A"+unit,
                // "", "B"+unit, which groups correctly only if results arrive sorted by radical.
                if (position == 0 || !TextUtils.equals(getItem(position).getBushou(), getItem(position - 1).getBushou())) {
                    return getItem(position).getBushou() + activity.getString(R.string.hanzi_query_bu);
                } else {
                    return "";
                }
            }

            @Override
            public void convert(ViewHolder holder, Hanzi item, int position) {
                super.convert(holder, item, position);
                // Replaces the pinyin line with the full pinyin group, since these characters have
                // several readings.
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + item.getPinyingroup(), TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);

        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        // Reaching the end of recyclerView3 triggers onLoad.
        refreshLayout.setOnLoadListener(recyclerView3, this);

        // Selects the first key without fetching; the first request comes from onInitData.
        adapter1.setSelectItem(adapter1.getItem(0));
    }

    @Override
    public void onInitData() {
        if (NetworkUtils.isConnected(activity)) {
            loadingLayout.showLoadingText("");
            onRefresh();
        } else {
            // The retry click reruns the network check rather than sending a request straight
            // away.
            loadingLayout.showText(getString(cn.drabevex.android.R.string.tips_no_network), v -> onInitData());
        }
    }

    @Override
    public void onRefresh() {
        // Skips the request once the activity is destroyed, so the handlers never touch its views.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        refreshLayout.setRefreshing(true);
        // A next page still on its way belongs to the list being replaced, so it is dropped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Sends the selected key string with page 1 and adapter3's page size.
        HanziHttpClient.hanziQuerydy(activity, adapter1.getSelectItem(), adapter3.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> listEvent) throws Throwable {
                onEventMainThread(listEvent, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                // Errors are turned into an event with code -1 and a null list, so the error
                // display goes through setPageItems as well.
                onEventMainThread(new EasyListEvent<>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }

    @Override
    public void onLoad() {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        // Asks for the page after adapter3's current one, e.g. page 2 once page 1 has been shown.
        loadDisposable = HanziHttpClient.hanziQuerydy(activity, adapter1.getSelectItem(), adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> listEvent) throws Throwable {
                // adapter3.getPage() is read again when the result arrives, not when the request
                // was made.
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
        // Results that arrive after the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        // The listener lets the shown error or empty state restart the query from page 1.
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, listEvent.code, listEvent.message, listEvent.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
