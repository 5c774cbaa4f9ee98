/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.swiperefreshlayout;

/** Called when the list is scrolled to its end and more may load. */
public interface OnLoadListener {
    void onLoad();
}
