/*
 * Shows a list of index keys read from the bundled bihua.json asset next to a paged,
 * pull-to-refresh list of Hanzi that HanziHttpClient.hanziQuerybh fetches for the selected key.
 * The key adapter's refresh() hook and the refresh layout both run onRefresh, which requests page
 * 1. The load listener registered on the result list runs onLoad for the following page. Both
 * paths deliver either the server event or a synthesised error event with code -1 to
 * onEventMainThread, which passes it to adapter3.setPageItems with the loading and refresh
 * layouts. loadDisposable holds only the pending next-page request, so a refresh can cancel it
 * before stale items reach the new list.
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

public class HanziQueryBihuaFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    TitleBar titleBar;
    LoadingLayout loadingLayout;
    TextView subtitle1;
    TextView subtitle3;

    RecyclerView recyclerView1;
    HanziIndexKeyListAdapter adapter1;
    RecyclerView recyclerView3;
    HanziListAdapter adapter3;
    RefreshLayout refreshLayout;
    Disposable loadDisposable;

    /**
     * These are defaults only. A caller such as HanziQueryActivity overrides them with later put
     * calls. Without overrides, the title and subtitles are empty and, because showBackAction is
     * "0", no back action appears.
     */
    public HanziQueryBihuaFragment(){
        put("showBackAction", "0");
        put("title", "");
        put("subtitle1", "");
        put("subtitle3", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_query_simple_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared simple layout has three lists and subtitles. This query uses only the first
        // and third, so the second pair is hidden.
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_recyclerview_2, View.GONE);
        ViewFindUtils.setVisibility(view, R.id.hanzi_query_simple_subtitle_2, View.GONE);
        loadingLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_loading_layout);

        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setTitle(BundleUtils.getExtra(getArguments(), "title", ""));
        // The back action appears only for exactly "1"; the constructor default "0" leaves the
        // left action unset.
        if(TextUtils.equals(BundleUtils.getExtra(getArguments(), "showBackAction", ""), "1")) {
            titleBar.setLeftAction(new TitleBar.BackAction(activity));
        }
        titleBar.setRightAction(new TitleBar.AbstractAction(cn.drabevex.android.R.drawable.ic_action_search) {
            @Override
            public void performAction(View view) {
                // Starts HanziQueryActivity without a queryType extra, so that activity shows its
                // fallback HanziQueryFragment.
                startActivity(new Intent(activity, HanziQueryActivity.class));
            }
        });

        subtitle1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_1);
        subtitle3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_3);
        subtitle1.setText(BundleUtils.getExtra(getArguments(), "subtitle1", ""));
        subtitle3.setText(BundleUtils.getExtra(getArguments(), "subtitle3", ""));

        // The asset is parsed as a JSON array of strings, and each string becomes one selectable
        // key in adapter1.
        ArrayList<String> indexKeys = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "bihua.json"), String.class);
        adapter1 = new HanziIndexKeyListAdapter(activity, indexKeys) {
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
                // A header is returned only when the bushou differs from the previous item. For
                // bushou values A, A, B, positions 0 and 2 get headers and position 1 gets "".
                // Equal bushou values that are not adjacent would each start a new header.
                if (position != 0 && TextUtils.equals(getItem(position).getBushou(), getItem(position- 1).getBushou())) {
                    return "";
                }
                return getItem(position).getBushou() + activity.getString(R.string.hanzi_query_bu);
            }

            @Override
            public void convert(ViewHolder holder, Hanzi hanzi, int position) {
                super.convert(holder, hanzi, position);
                // Set after super.convert, so this pinyin text, drawn with the asset typeface, is
                // what the pinyin view finally holds.
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + hanzi.getPinyingroup(),TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);

        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        // The load listener is tied to recyclerView3, the paged result list, not to the key list.
        refreshLayout.setOnLoadListener(recyclerView3, this);

        // Preselects the first key so that the first onRefresh has a key to query. This assumes
        // bihua.json yields at least one key.
        adapter1.setSelectItem(adapter1.getItem(0));
    }

    @Override
    public void onInitData() {
        // When offline, nothing is requested. The loading layout shows a no-network message, and a
        // click on it runs this method again to retry.
        if(NetworkUtils.isConnected(activity)){
            loadingLayout.showLoadingText("");
            onRefresh();
        }else{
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
        // Skips the request once the host activity is destroyed, because the views below would no
        // longer be usable.
        if(ActivityUtils.isDestroyed(activity)){
            return;
        }
        refreshLayout.setRefreshing(true);
        // A next page still on its way belongs to the list being replaced, so it is dropped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Always asks for page 1 with the adapter's page size, and reports the result as page 1.
        // This disposable is not kept, so only onLoad requests can be cancelled.
        HanziHttpClient.hanziQuerybh(activity, adapter1.getSelectItem(), adapter3.getPageSize(),1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> event) throws Throwable {
                onEventMainThread(event, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.e(throwable, throwable.getMessage());
                // A failure becomes an event with code -1, the error message and no list, so the
                // adapter takes its error path with the retry listener.
                onEventMainThread(new EasyListEvent<Hanzi>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }

    @Override
    public void onLoad() {
        if(ActivityUtils.isDestroyed(activity)){
            return;
        }
        // Requests the page after the adapter's current one. The disposable is stored so that
        // onRefresh can dispose it.
        loadDisposable = HanziHttpClient.hanziQuerybh(activity, adapter1.getSelectItem(), adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
            @Override
            public void accept(EasyListEvent<Hanzi> event) throws Throwable {
                // The page number is read again from the adapter when the response arrives, not
                // captured when the request was made.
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

    public void onEventMainThread(EasyListEvent<Hanzi> event, int page){
        // Results that arrive after the fragment is detached are dropped, since setPageItems works
        // on this fragment's views.
        if(!isAdded()){
            return;
        }
        // The click listener lets the adapter's error or empty view retry by running onRefresh,
        // which restarts from page 1.
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, event.code, event.message, event.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
