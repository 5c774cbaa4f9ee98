/*
 * Lists the signed-in user's favorite characters page by page, with pull-to-refresh and load-more.
 * onCreate closes the activity when no user is signed in; otherwise it binds the list views and
 * sets up an adapter whose rows open HanziDetailActivity. onInitData starts a refresh when the
 * network is connected. onRefresh fetches page 1 and onLoad fetches the page after the adapter's
 * current one, both from HanziFavoriteApi under the "hanzi" type. Both pass results, or errors
 * turned into a code -1 event, into showHanziPage, which hands them to the adapter together with a
 * retry that calls onRefresh.
 */
package cn.drabevex.dict.hanzi.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.text.TextUtils;

import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.adapter.HanziListAdapter;
import cn.drabevex.dict.hanzi.api.HanziFavoriteApi;
import cn.drabevex.dict.hanzi.entity.Hanzi;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.NetworkUtils;
import cn.drabevex.easyandroid.util.system.ActivityUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.swiperefreshlayout.OnLoadListener;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserFavoriteActivity extends EasyActivity  implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener{
    /**
     * Bound in onCreate. These fields stay null if onCreate returned early because no user was
     * signed in.
     */
    TitleBar titleBar;
    RefreshLayout refreshLayout;
    LoadingLayout loadingLayout;
    RecyclerView recyclerView;
    HanziListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a user, the activity closes before any content is set. The return stops the
        // views from being used while still unfound.
        if(UserBaseUtils.getCurUser(this) == null) {
            finish();
            return;
        }
        setContentView(cn.drabevex.android.R.layout.common_list_recyclerview_activity);
        // Must come after setContentView, so the fields can find their views.
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        refreshLayout = ViewFindUtils.findView(view, R.id.refresh_layout);
        loadingLayout = ViewFindUtils.findView(view, R.id.loading_layout);
        recyclerView = ViewFindUtils.findView(view, cn.drabevex.android.R.id.swipe_target);
        titleBar.setTitle(R.string.hanzi_favorite_title);
        titleBar.setLeftAction(new TitleBar.BackAction(this));

        // Reuses HanziListAdapter with the hanzi_list_item layout. The pinyin line shows the
        // pinyin group instead of a single reading.
        adapter = new HanziListAdapter(this, R.layout.hanzi_list_item) {
            @Override
            public void convert(ViewHolder holder, Hanzi hanzi, final int position) {
                super.convert(holder, hanzi, position);
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin)+":" + hanzi.getPinyingroup());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects the plain character of every favorite in list order and joins
                        // them with commas. For example, tapping B among favorites A, B, C sends
                        // "A,B,C" with zi_index 1.
                        List<String> zi_list = new ArrayList<>();
                        for(int i=0;i<getList().size();i++) {
                            // Every item is a Hanzi, so position can be passed as zi_index
                            // unchanged.
                            Hanzi item = getList().get(i);
                            zi_list.add(item.getZi());
                        }
                        activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", hanzi.getZi()).putExtra("zi_list", TextUtils.join(",", zi_list)).putExtra("zi_index", position + ""));
                    }
                });
            }

            @Override
            public String getModeTitle(int position) {
                // Returns an empty string for every position, so no row gets a mode title.
                return "";
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down calls onRefresh, and reaching the end of recyclerView calls onLoad, both on
        // this activity.
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(recyclerView,  this);
    }

    @Override
    public void onInitData() {
        // When offline, an error with a retry is shown, and retry calls onInitData again.
        if(NetworkUtils.isConnected(this)) {
            // An empty loading text shows the loading state without a message until the first page
            // arrives.
            loadingLayout.showLoadingText("");
            onRefresh();
        } else {
            loadingLayout.showText(getString(cn.drabevex.android.R.string.tips_no_network), v -> onInitData());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRefresh() {
        // Skips the request once the activity is destroyed.
        if(ActivityUtils.isDestroyed(this)) return;
        // Shows the refresh spinner for both a pull-down and the first load started from
        // onInitData.
        refreshLayout.setRefreshing(true);
        HanziFavoriteApi.getFavoriteList(this, "hanzi", adapter.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(@NonNull EasyListEvent<Hanzi> result) throws Throwable {
                showHanziPage(result, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Throwable {
                // A failure becomes code -1 with the error message and no list, so both outcomes
                // pass through showHanziPage.
                showHanziPage(new EasyListEvent<>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLoad() {
        if(ActivityUtils.isDestroyed(this)) return;
        // Asks for the page after the current one. For example, with page 1 shown and a page size
        // of 20, it requests page 2.
        HanziFavoriteApi.getFavoriteList(this, "hanzi", adapter.getPageSize(), adapter.getPage()+1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(@NonNull EasyListEvent<Hanzi> result) throws Throwable {
                showHanziPage(result, adapter.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Throwable {
                showHanziPage(new EasyListEvent<>(-1, throwable.getMessage(), null, null), adapter.getPage() + 1);
            }
        });
    }

    public void showHanziPage(EasyListEvent<Hanzi> result, int page) {
        // Results that arrive after the activity is destroyed are dropped instead of touching its
        // views.
        if(ActivityUtils.isDestroyed(this)) return;
        // The adapter receives every view it may update, plus the code, message, list and page.
        // The click listener it gets calls onRefresh, which restarts from page 1.
        adapter.setPageItems(this, loadingLayout, refreshLayout, recyclerView, result.code, result.message, result.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
