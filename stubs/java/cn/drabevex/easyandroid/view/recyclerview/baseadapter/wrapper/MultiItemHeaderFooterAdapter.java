/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.base.ItemViewDelegate;

/** Rows of several kinds: each item is drawn by the first delegate that is for it. */
public class MultiItemHeaderFooterAdapter<T> extends CommonHeaderFooterAdapter<T> {
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemHeaderFooterAdapter(EasyActivity activity) {
        super(activity, 0);
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    protected int getDataViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(getItem(position), position)) return i;
        }
        throw new IllegalArgumentException("no delegate for item " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < delegates.size()) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        delegates.get(getDataViewType(position)).convert(holder, item, position);
    }
}
