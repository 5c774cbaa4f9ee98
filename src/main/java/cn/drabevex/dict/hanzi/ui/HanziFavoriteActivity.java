/*
 * Shows the signed-in user's favorites as a pull-to-refresh list, either at the top level or
 * filtered to one catalog. onResume starts onRefresh when a network is available, or shows a tip
 * whose tap retries. onRefresh requests the list and sends both the success and the error path
 * into onEventMainThread, which hands the code, message and items to the adapter together with the
 * loading and refresh layouts. The adapter draws catalog rows that reopen this activity for that
 * catalog, and character rows that open the detail screen. The pushLeftIn extra picks the exit
 * animation in finish.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.dict.hanzi.util.HanziUtils;
import cn.drabevex.easyandroid.EasyActivity;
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
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.base.ItemViewDelegate;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.MultiItemHeaderFooterAdapter;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class HanziFavoriteActivity extends EasyActivity implements SwipeRefreshLayout.OnRefreshListener {
    LoadingLayout mLoadingLayout;
    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    TitleBar mTitleBar;
    FavoriteListAdapter mAdapter;
    /**
     * Read from the launching intent in onCreate. finish only plays the push-right-in /
     * push-left-out pair when this is exactly "1", which the home fragment sends together with its
     * matching left-in entry animation.
     */
    String pushLeftIn ;
    /**
     * Empty (the default) means the top-level favorites: the title bar shows the default string. A
     * catalog row click passes its catalog name, which then both titles the bar and is sent with
     * the list request.
     */
    String catalog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a signed-in user the activity finishes before setContentView, so no views or
        // adapter are created. finish() during onCreate skips onResume, so onRefresh never runs
        // against these null fields.
        if (UserBaseUtils.getCurUser(this.activity) == null) {
            this.finish();
            return;
        }
        pushLeftIn = BundleUtils.getExtra(this.getIntent(), "pushLeftIn", "");
        catalog = BundleUtils.getExtra(this.getIntent(), "catalog", "");
        // The layout and the swipe_target / refresh_layout ids come from the shared library's R,
        // while loading_layout and titlebar are looked up through this module's R.
        this.setContentView(cn.drabevex.android.R.layout.common_list_recyclerview_activity);
        mLoadingLayout = ViewFindUtils.findView(this.view, R.id.loading_layout);
        mTitleBar = ViewFindUtils.findView(this.view, R.id.titlebar);
        mTitleBar.setTitle(TextUtils.isEmpty(catalog) ? this.getString(R.string.hanzi_favorite_title) : catalog);
        mTitleBar.setLeftAction(new TitleBar.BackAction(this.activity));

        mAdapter = new FavoriteListAdapter(this.activity);
        mRecyclerView = ViewFindUtils.findView(view, cn.drabevex.android.R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRefreshLayout = ViewFindUtils.findView(view, cn.drabevex.android.R.id.refresh_layout);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setOnRefreshListener(this);
        // Loading more is turned off, so the list is a single page; this matches the page number 1
        // that onEventMainThread passes to setPageItems.
        mRefreshLayout.setLoadEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the activity returns to the foreground, including coming
        // back from a catalog or detail screen opened from this list.
        if (NetworkUtils.isConnected(this.activity)) {
            this.mLoadingLayout.showLoadingText("");
            this.onRefresh();
        } else {
            // The retry tap calls onRefresh directly without checking connectivity again; a failed
            // request then comes back through the error consumer.
            this.mLoadingLayout.showText(this.activity.getString(cn.drabevex.android.R.string.tips_no_network), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Guards against a refresh triggered by a retry tap or a swipe after the activity has been
        // destroyed.
        if (ActivityUtils.isDestroyed(this.activity)) {
            return;
        }
        mRefreshLayout.setRefreshing(true);
        // Asks for favorites of type "hanzi" in the current catalog. A failure is turned into an
        // EasyListEvent with code -1, the throwable's message and a null list, so the adapter
        // shows its error state with the same retry listener.
        HanziHttpClient.favoriteList(this.activity, "hanzi", catalog).observeToEasyList(JsonObject.class)
                .subscribe(new Consumer<EasyListEvent<JsonObject>>() {
                    @Override
                    public void accept(EasyListEvent<JsonObject> httpList) throws Throwable {
                        onEventMainThread(httpList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LogUtils.e(throwable, throwable.getMessage());
                        onEventMainThread(new EasyListEvent<>(-1, throwable.getMessage(), null, null));
                    }
                });
    }

    /**
     * Passes the result to the adapter, which decides from the code, message and list whether to
     * show rows, an empty tip or an error tip. It fixes the page at 1 and supplies onRefresh as
     * the retry action.
     */
    public void onEventMainThread(EasyListEvent<JsonObject> event) {
        // A response can arrive after the user has left the screen; skipping it avoids touching
        // views of a destroyed activity.
        if (ActivityUtils.isDestroyed(this.activity)) {
            return;
        }
        mAdapter.setPageItems(this.activity, mLoadingLayout, mRefreshLayout, mRecyclerView, event.code, event.message, event.list, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    @Override
    public void finish() {
        if (TextUtils.equals(pushLeftIn, "1")) {
            super.finish(cn.drabevex.android.R.anim.easy_push_right_in, cn.drabevex.android.R.anim.easy_push_left_out);
        } else {
            super.finish();
        }
    }

    /**
     * Each row is a raw JsonObject. A row with a "catalog" key uses the catalog layout, and a row
     * with a "zi" key uses the character layout.
     */
    public static class FavoriteListAdapter extends MultiItemHeaderFooterAdapter<JsonObject> {
        public FavoriteListAdapter(EasyActivity activity) {
            super(activity);
            this.addItemViewDelegate(new ItemViewDelegate<JsonObject>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.hanzi_favorite_list_item_catalog;
                }

                @Override
                public boolean isForViewType(JsonObject bean, int position) {
                    return GsonUtils.has(bean,"catalog");
                }

                @Override
                public void convert(ViewHolder holder, final JsonObject object, int position) {
                    holder.setText(R.id.hanzi_favorite_list_item_catalog, GsonUtils.get(object,"catalog", ""), TypeFaceUtils.createFromAsset(activity));
                    // The count is put into the string resource's format as text, and a row
                    // without "count" shows 0.
                    holder.setText(R.id.hanzi_favorite_list_item_count, String.format(activity.getString(R.string.hanzi_favorite_count_text), ""+ GsonUtils.get(object,"count", 0)),  TypeFaceUtils.createFromAsset(activity));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a new instance of this activity for that catalog. It sends no
                            // pushLeftIn, so that instance closes with the default animation.
                            activity.startActivity(new Intent(activity, HanziFavoriteActivity.class).putExtra("catalog",  GsonUtils.get(object,"catalog", "")));
                        }
                    });
                }
            });

            this.addItemViewDelegate(new ItemViewDelegate<JsonObject>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.hanzi_query_item;
                }

                @Override
                public boolean isForViewType(JsonObject bean, int position) {
                    return GsonUtils.has(bean,"zi");
                }

                @Override
                public void convert(ViewHolder holder, final JsonObject object, final int position) {
                    // If the JSON cannot be mapped to a Hanzi, the row is left with whatever the
                    // recycled holder last showed.
                    final Hanzi item = GsonUtils.fromJson(object, Hanzi.class);
                    if (item == null) {
                        return;
                    }
                    holder.setText(R.id.hanzi_list_item_zi, item.getZi(),  TypeFaceUtils.createFromAsset(activity));
                    holder.setText(R.id.hanzi_list_item_pinyin, activity.getString(R.string.hanzi_query_pinyin) + ":" + item.getPinyingroup(),  TypeFaceUtils.createFromAsset(activity));
                    holder.setText(R.id.hanzi_list_item_bihua, activity.getString(R.string.hanzi_query_bihua) + ":" + item.getBihua(),  TypeFaceUtils.createFromAsset(activity));
                    // Strips the word "结构" from the structure value, so for example "左右结构" is
                    // shown as "左右" after the label.
                    holder.setText(R.id.hanzi_list_item_jiegou, activity.getString(R.string.hanzi_query_jiegou) + ":" + item.getJiegou().replace("结构", ""),  TypeFaceUtils.createFromAsset(activity));
                    holder.setText(R.id.hanzi_list_item_bushou, activity.getString(R.string.hanzi_query_bushou) + ":" + item.getBushou(),  TypeFaceUtils.createFromAsset(activity));
                    // Variant forms of the character. Up to two are shown in the ft and ft2 slots,
                    // and each one links to its own detail screen.
                    final List<String> list = HanziUtils.getFtOrJtList(item);

                    // INVISIBLE rather than GONE keeps the slots' space, so the rest of the row
                    // stays aligned whether or not variants exist.
                    if (list.size() == 0) {
                        holder.setVisibility(R.id.hanzi_list_item_ft, View.INVISIBLE);
                        holder.setVisibility(R.id.hanzi_list_item_ft2, View.INVISIBLE);
                    }
                    if (list.size() >= 1) {
                        holder.setVisibility(R.id.hanzi_list_item_ft, View.VISIBLE);
                        holder.setText(R.id.hanzi_list_item_ft, list.get(0),  TypeFaceUtils.createFromAsset(activity));
                        holder.setOnClickListener(R.id.hanzi_list_item_ft, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty variant string has nothing to look up, so the tap is
                                // ignored.
                                if (TextUtils.isEmpty(list.get(0))) {
                                    return;
                                }
                                activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", list.get(0)));
                            }
                        });
                    }
                    if (list.size() >= 2) {
                        holder.setVisibility(R.id.hanzi_list_item_ft2, View.VISIBLE);
                        holder.setText(R.id.hanzi_list_item_ft2, list.get(1),  TypeFaceUtils.createFromAsset(activity));
                        holder.setOnClickListener(R.id.hanzi_list_item_ft2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(list.get(1))) {
                                    return;
                                }
                                activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", list.get(1)));
                            }
                        });
                    } else {
                        // A recycled holder may still show a second variant from an earlier row;
                        // this branch hides it whenever the list has fewer than two entries.
                        holder.setVisibility(R.id.hanzi_list_item_ft2, View.INVISIBLE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins the "zi" of every row in the adapter with commas. For example,
                            // rows 一, 二, 三 give "一,二,三", and a catalog row adds an empty entry.
                            // Together with position as zi_index, this lets the detail screen move
                            // through the whole list.
                            StringBuilder zi_list = new StringBuilder();
                            for (int i = 0; i < getList().size(); i++) {
                                if (i < getList().size() - 1) {
                                    zi_list.append(GsonUtils.get(getList().get(i),"zi", ""));
                                    zi_list.append(",");
                                } else {
                                    zi_list.append(GsonUtils.get(getList().get(i),"zi", ""));
                                }
                            }

                            activity.startActivity(new Intent(activity, HanziDetailActivity.class).putExtra("zi", item.getZi()).putExtra("zi_list", zi_list.toString()).putExtra("zi_index", position + ""));
                        }
                    });
                }
            });
        }

        /**
         * Returns an empty title for every position.
         */
        public String getModeTitle(int position) {
            return "";
        }
    }
}
