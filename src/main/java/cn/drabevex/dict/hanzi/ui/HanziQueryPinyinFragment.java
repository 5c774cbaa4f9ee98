/*
 * Lets the user browse Hanzi by pinyin through three linked lists in the shared
 * hanzi_query_simple_fragment layout. recyclerView1 lists letters read from pinyin_letter.json.
 * Picking a letter makes adapter2 filter the Pinyin entries loaded from pinyin.json down to those
 * with that letter and select the first one. Filtering clears adapter3 and reloads it through
 * initData, while picking another pinyin calls onRefresh directly. Both reach
 * HanziHttpClient.hanziQuerypy with the selected entry's getPy value. Pages for recyclerView3
 * arrive in onEventMainThread. The pending next-page request is held in loadDisposable so that a
 * refresh can cancel it.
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
import cn.drabevex.dict.hanzi.adapter.HanziIndexValueListAdapter;
import cn.drabevex.dict.hanzi.adapter.HanziListAdapter;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.entity.Pinyin;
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

public class HanziQueryPinyinFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {
    TitleBar titleBar;
    LoadingLayout loadingLayout;
    TextView subtitle1;
    TextView subtitle2;
    TextView subtitle3;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    HanziIndexKeyListAdapter adapter1;
    HanziIndexValueListAdapter<Pinyin> adapter2;
    HanziListAdapter adapter3;
    RefreshLayout refreshLayout;
    /**
     * Holds only the request started by onLoad. The page 1 request from onRefresh is never stored.
     */
    Disposable loadDisposable;

    /**
     * Sets defaults for the keys that onViewCreated reads back: the title, three subtitle texts
     * and showBackAction, where only "1" adds a back button.
     */
    public HanziQueryPinyinFragment() {
        put("showBackAction", "0");
        put("title", "");
        put("subtitle1", "");
        put("subtitle2", "");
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
        loadingLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_loading_layout);
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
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
        subtitle2 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_2);
        subtitle3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_subtitle_3);
        subtitle1.setText(BundleUtils.getExtra(getArguments(), "subtitle1", ""));
        subtitle2.setText(BundleUtils.getExtra(getArguments(), "subtitle2", ""));
        subtitle3.setText(BundleUtils.getExtra(getArguments(), "subtitle3", ""));


        // Letters are parsed from a JSON array of strings in the assets. The first letter becomes
        // the initial selection at the end of this method.
        ArrayList<String> letterList = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "pinyin_letter.json"), String.class);
        adapter1 = new HanziIndexKeyListAdapter(activity, letterList) {
            @Override
            public String getUnit() {
                return "";
            }

            // When the letter selection changes, the selected letter is passed to adapter2 to
            // narrow its list. adapter2 is assigned further down, so this hook must not run before
            // then.
            @Override
            public void refresh() {
                adapter2.filterList(select);
            }
        };
        recyclerView1 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView1.setAdapter(adapter1);


        ArrayList<Pinyin> pinyinList = GsonUtils.fromJsonArray(HanziUtils.readAssetsFile(activity, "pinyin.json"), Pinyin.class);
        adapter2 = new HanziIndexValueListAdapter<Pinyin>(activity, pinyinList) {
            @Override
            public String getUnit() {
                return "";
            }

            // Picking a different pinyin reloads the Hanzi list straight from page 1, without the
            // network check that initData makes.
            @Override
            public void refresh() {
                onRefresh();
            }

            @Override
            public String getSelectContent() {
                // The selected content and each item's content are the getPy strings, or an empty
                // string when there is no selection or no item.
                return select != null ? select.getPy() : "";
            }

            @Override
            public String getItemContent(int position) {
                return getItem(position) != null ? getItem(position).getPy() : "";
            }

            // Rebuilds the shown items from the full list kept in this.list, keeping only entries
            // whose getLetter equals the letter. A null letter or an empty full list skips the
            // clear, so the current items stay.
            @Override
            public void filterList(String letter) {
                if (letter != null && this.list != null && this.list.size() > 0) {
                    this.clear();
                    for (Pinyin value : this.list) {
                        if (TextUtils.equals(letter, value.getLetter())) {
                            addItem(value);
                        }
                    }
                }
                // Only a non-empty result selects its first entry, scrolls to the top and clears
                // adapter3 before initData fetches that entry's Hanzi. When no entry matches, the
                // pinyin list is left empty and the Hanzi list and selection are unchanged.
                if (this.getList().size() > 0) {
                    setSelectItem(getList().get(0));
                    recyclerView2.scrollToPosition(0);
                    adapter3.clear();
                    initData();
                }
            }
        };
        recyclerView2 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.setAdapter(adapter2);

        adapter3 = new HanziListAdapter(activity) {
            @Override
            public String getModeTitle(int position) {
                // Shows the pinyin header only on the first row of each run of equal pinyin. For
                // example, rows with pinyin x, x, y get the titles x, empty, y. Row 0 always gets
                // its pinyin.
                if (position != 0 && TextUtils.equals(getItem(position).getPinyin(), getItem(position - 1).getPinyin())) {
                    return "";
                }
                return getItem(position).getPinyin();
            }

            @Override
            public void convert(ViewHolder holder, Hanzi hanzi, int position) {
                super.convert(holder, hanzi, position);
                // After the base binding, the pinyin view is replaced with the label string, a
                // colon and getPinyin, drawn in the asset typeface.
                holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + hanzi.getPinyin(), TypeFaceUtils.createFromAsset(activity));
            }
        };
        recyclerView3 = ViewFindUtils.findView(view, R.id.hanzi_query_simple_recyclerview_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView3.setAdapter(adapter3);

        refreshLayout = ViewFindUtils.findView(view, R.id.hanzi_query_simple_refreshlayout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is bound to recyclerView3, so reaching its end calls onLoad.
        refreshLayout.setOnLoadListener(recyclerView3, this);

        // This initial selection runs last because filterList uses recyclerView2 and adapter3,
        // which are assigned above it. Filtering by the first letter selects its first pinyin and
        // starts the first fetch through initData.
        adapter1.setSelectItem(adapter1.getItem(0));
        adapter2.filterList(adapter1.getItem(0));
        // Selects the first pinyin of the filtered list, the same item that filterList picks when
        // the letter matched any entry.
        adapter2.setSelectItem(adapter2.getItem(0));
    }

    public void initData() {
        // When connected, shows the loading text and refreshes. Otherwise, tapping the no-network
        // text runs this check again.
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
        // Returns before touching any view or starting a request once the activity is destroyed.
        if (ActivityUtils.isDestroyed(activity)) return;
        refreshLayout.setRefreshing(true);
        // A next page still on its way belongs to the list being replaced, so it is dropped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // getSelectItem must return non-null here, and filterList sets it before calling initData.
        // The page size comes from adapter3, and the page is always 1, which both callbacks also
        // report to onEventMainThread.
        HanziHttpClient.hanziQuerypy(activity, adapter2.getSelectItem().getPy(), adapter3.getPageSize(), 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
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
        // The next page is adapter3's current page plus one; for example, page 2 is requested
        // after the first page is shown. The callbacks read getPage again when the result arrives.
        // The Disposable is kept so that onRefresh can cancel this request.
        loadDisposable = HanziHttpClient.hanziQuerypy(activity, adapter2.getSelectItem().getPy(), adapter3.getPageSize(), adapter3.getPage() + 1).observeToEasyList(Hanzi.class).subscribe(new Consumer<EasyListEvent<Hanzi>>() {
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
        // Failures reach this point as code -1 with the throwable's message and a null list. The
        // listener passed to setPageItems calls onRefresh, so a retry restarts from page 1.
        adapter3.setPageItems(activity, loadingLayout, refreshLayout, recyclerView3, easyEvent.code, easyEvent.message, easyEvent.list, page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }
}
