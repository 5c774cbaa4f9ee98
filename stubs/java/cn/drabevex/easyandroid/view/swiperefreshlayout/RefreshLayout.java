/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh, and load-more when its list is scrolled down to the end. */
public class RefreshLayout extends SwipeRefreshLayout {
    private boolean loadEnabled = true;
    private boolean loading;
    private OnLoadListener onLoadListener;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(RecyclerView recyclerView, OnLoadListener listener) {
        setTargetView(recyclerView, listener);
    }

    public void setTargetView(RecyclerView recyclerView, OnLoadListener listener) {
        onLoadListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && loadEnabled && !loading && onLoadListener != null && !view.canScrollVertically(1)) {
                    loading = true;
                    onLoadListener.onLoad();
                }
            }
        });
    }
}
