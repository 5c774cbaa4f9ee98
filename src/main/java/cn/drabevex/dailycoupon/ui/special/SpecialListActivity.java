/*
 * Shows a paged, pull-to-refresh list of Specials fetched through SpecialHttpClient. onInitData
 * checks the network, then either shows a loading state and calls onRefresh, or shows a no-network
 * message whose tap retries. onRefresh asks for page 1 and onLoad for the page after the adapter's
 * current one. Both replace any pending request through the shared loadDisposable. Every response
 * or error ends in showResult, which hands it to the adapter's setPageItems.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.NetworkUtils;
import cn.drabevex.easyandroid.util.system.ActivityUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.swiperefreshlayout.OnLoadListener;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class SpecialListActivity extends EasyActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    private LoadingLayout loadingLayout;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;

    private SpecialListAdapter listAdapter;
    /**
     * Holds the one request in flight, shared by refresh and load-more. Disposing it keeps an
     * older response from reaching showResult once a newer request has started.
     */
    protected Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_list_recyclerview_activity);
        loadingLayout = ViewFindUtils.findView(view, R.id.loading_layout);
        refreshLayout = ViewFindUtils.findView(view, R.id.refresh_layout);
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        recyclerView = ViewFindUtils.findView(view, R.id.swipe_target);

        titleBar.setTitle(R.string.special_list_title);
        titleBar.setLeftAction(new TitleBar.BackAction(activity));

        listAdapter = new SpecialListAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setOnRefreshListener(this);
        // The activity itself handles both pull-to-refresh and load-more, through onRefresh and
        // onLoad.
        refreshLayout.setOnLoadListener(recyclerView, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the refresh indicator is stopped here. The request is not disposed, so its result
        // can still reach showResult.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onInitData() {
        // With no connection nothing is requested, and tapping the message calls onInitData again,
        // which repeats the check.
        if (NetworkUtils.isConnected(activity)) {
            loadingLayout.showLoadingText("");
            onRefresh();
        } else {
            loadingLayout.showText(getString(R.string.tips_no_network), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInitData();
                }
            });
        }
    }

    @Override
    public void onLoad() {
        // Once the activity is destroyed, no request is started.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // The next page is getPage() + 1. For example, after page 2 is shown, page 3 is requested
        // with the adapter's page size.
        loadDisposable = SpecialHttpClient.requestSpecialList(activity, listAdapter.getPageSize(), listAdapter.getPage() + 1)
                .observeToEasyList(Special.class)
                .subscribe(new Consumer<EasyListEvent<Special>>() {
                    @Override
                    public void accept(@NonNull EasyListEvent<Special> result) throws Throwable {
                        // The page index is read again when the result arrives, not at request
                        // time.
                        showResult(result, listAdapter.getPage() + 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Throwable {
                        // An error becomes an event with code -1, the throwable's message and two
                        // null values, so failures take the same display path as a server reply.
                        showResult(new EasyListEvent<Special>(-1, throwable.getMessage(), null, null), listAdapter.getPage() + 1);
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // A refresh always asks for page 1 and passes 1 as the page index to showResult.
        loadDisposable = SpecialHttpClient.requestSpecialList(activity, listAdapter.getPageSize(), 1).observeToEasyList(Special.class).subscribe(new Consumer<EasyListEvent<Special>>() {
            @Override
            public void accept(@NonNull EasyListEvent<Special> result) throws Throwable {
                showResult(result, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Throwable {
                showResult(new EasyListEvent<Special>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }

    public void showResult(EasyListEvent<Special> result, int pageIndex) {
        // A response that arrives after the activity is destroyed is dropped here, because the
        // views may already be gone.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        // The retry listener re-runs onInitData, so the network is checked again before reloading.
        listAdapter.setPageItems(activity, loadingLayout, refreshLayout, recyclerView, result.code, result.message, result.list, pageIndex, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInitData();
            }
        });
    }
}
