/*
 * Shows a paged list of goods under a title bar, with pull-to-refresh and load-more both handled
 * by the fragment itself. onViewCreated binds the views from the inflated layout and builds an
 * adapter whose rows show each goods title and its price after a yuan sign. onInitData then shows
 * the loading state and starts the first onRefresh. Subclasses fetch pages in onRefresh and onLoad
 * and pass each result, with its page number, to showGoodsPage, which gives the code, message,
 * list and page to the adapter so it can fill the list and update the loading and refresh views.
 */
package cn.drabevex.dailycoupon.ui.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.system.ActivityUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.CommonHeaderFooterAdapter;
import cn.drabevex.easyandroid.view.swiperefreshlayout.OnLoadListener;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A paged goods list under a title bar. Subclasses load the pages in onRefresh and onLoad and hand
 * them to showGoodsPage.
 */
public abstract class GoodsListFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {
    protected TitleBar titleBar;
    protected LoadingLayout loadingLayout;
    protected RefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected CommonHeaderFooterAdapter<Goods> adapter;
    protected Disposable disposable;
    protected String category = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_list_recyclerview_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must succeed before onInitData runs, because onInitData and showGoodsPage
        // use loadingLayout, refreshLayout and recyclerView without null checks.
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setLeftAction(new TitleBar.BackAction(activity));
        loadingLayout = ViewFindUtils.findView(view, R.id.loading_layout);
        refreshLayout = ViewFindUtils.findView(view, R.id.refresh_layout);
        recyclerView = ViewFindUtils.findView(view, R.id.swipe_target);
        adapter = new CommonHeaderFooterAdapter<Goods>(activity, R.layout.goods_list_item) {
            @Override
            public void convert(ViewHolder holder, Goods item, int position) {
                holder.setText(R.id.goods_list_item_title, item.getTitle());
                // The price is a String joined to the yuan sign, so a price of "9.9" shows as ¥9.9
                // with no number formatting.
                holder.setText(R.id.goods_list_item_price, "¥" + item.getPrice());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The list is passed in with the load listener, so load-more requests come from this
        // recycler view reaching its end.
        refreshLayout.setOnLoadListener(recyclerView, this);
    }

    @Override
    public void onInitData() {
        loadingLayout.showLoadingText("");
        onRefresh();
    }

    public void showGoodsPage(EasyListEvent<Goods> result, int page) {
        // A result that arrives after the activity is destroyed is dropped, because the views it
        // would update belong to that activity.
        if (ActivityUtils.isDestroyed(activity)) return;
        // The click listener given to the adapter calls onRefresh again, which is how a retry tap
        // on the error state reloads the list.
        adapter.setPageItems(activity, loadingLayout, refreshLayout, recyclerView, result.code, result.message, result.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
