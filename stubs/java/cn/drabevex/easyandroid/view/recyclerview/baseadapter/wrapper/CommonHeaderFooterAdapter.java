/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.util.ToastUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.CommonAdapter;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;

/** Header views above the items, and paging: setPageItems replaces on page 1 and appends after. */
public abstract class CommonHeaderFooterAdapter<T> extends CommonAdapter<T> {
    private static final int HEADER_TYPE = 100000;
    private final List<View> headers = new ArrayList<>();
    private int pageSize = 20;
    private int page;

    public CommonHeaderFooterAdapter(EasyActivity activity, int layoutId) {
        super(activity, layoutId);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    /**
     * Shows one page of an answer. Code 0 with a list: page 1 replaces the items, a later page is
     * appended; a page shorter than the page size ends loading more; no items at all shows the empty
     * tip. Otherwise page 1 shows the error with retry, a later page toasts it.
     */
    public void setPageItems(EasyActivity activity, LoadingLayout loadingLayout, RefreshLayout refreshLayout, RecyclerView recyclerView,
                             int code, String message, List<T> list, int page, View.OnClickListener retry) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (code == 0 && list != null) {
            if (page <= 1) items.clear();
            items.addAll(list);
            this.page = page;
            notifyDataSetChanged();
            refreshLayout.setLoadEnabled(list.size() >= pageSize);
            if (items.isEmpty() && headers.isEmpty()) {
                loadingLayout.showText(activity.getString(cn.drabevex.android.R.string.tips_no_data), retry);
            } else {
                loadingLayout.hide();
            }
        } else {
            String text = TextUtils.isEmpty(message) ? activity.getString(cn.drabevex.android.R.string.tips_load_failed) : message;
            if (page <= 1) {
                items.clear();
                notifyDataSetChanged();
                loadingLayout.showText(text, retry);
            } else {
                ToastUtils.show(activity, text);
            }
        }
    }

    /** The view type of the item at a data position. */
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER_TYPE + position : getDataViewType(position - headers.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            return new ViewHolder(headers.get(viewType - HEADER_TYPE));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position >= headers.size()) {
            convert(holder, getItem(position - headers.size()), position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size();
    }
}
