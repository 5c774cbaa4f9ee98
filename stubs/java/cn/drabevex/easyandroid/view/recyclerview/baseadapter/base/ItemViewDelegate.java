/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.recyclerview.baseadapter.base;

import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;

/** One kind of row of a MultiItemHeaderFooterAdapter. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
