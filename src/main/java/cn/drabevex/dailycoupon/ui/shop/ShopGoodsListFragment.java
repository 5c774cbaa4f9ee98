/*
 * Shows one shop's goods as a paged list, with a header block that describes the shop.
 * onViewCreated reads the shopId, shop JSON and goods JSON arguments, then inserts three headers:
 * a divider, the shop info view and another divider. onRefresh asks ShopApi for page 1, and onLoad
 * asks for the page after the adapter's current one. Both first dispose any pending request, and
 * both pass either the result or a converted error into showGoodsPage. That method lets the parent
 * class apply the page, drops the stored goods item from the list and refreshes the shop header
 * from the shop field.
 */
package cn.drabevex.dailycoupon.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.drabevex.android.R;
import cn.drabevex.dailycoupon.ui.goods.Goods;
import cn.drabevex.dailycoupon.ui.goods.GoodsListFragment;
import cn.drabevex.dailycoupon.ui.goods.ShopTitleFormatter;

import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.util.gson.GsonUtils;
import cn.drabevex.easyandroid.util.image.ImageLoader;
import cn.drabevex.easyandroid.util.system.ActivityUtils;

import io.reactivex.rxjava3.functions.Consumer;

public class ShopGoodsListFragment extends GoodsListFragment {
    /**
     * Filled from the arguments in onViewCreated and sent to ShopApi with every request. The shop
     * and goods fields stay null when their argument strings are empty.
     */
    protected String shopId;
    protected Shop shop;
    protected Goods goods;
    /**
     * Puts an entry under each of the three keys that onViewCreated later reads. The shop and
     * goods fields are still null at this point.
     */
    public ShopGoodsListFragment() {
        put("shopId", "");
        put("shop", GsonUtils.toJson(shop));
        put("goods", GsonUtils.toJson(goods));
    }
    @Override
    public void onLoad() {
        if(ActivityUtils.isDestroyed(activity)) return;
        // Disposing the pending request first keeps an earlier, slower page from being delivered
        // after this one.
        if(disposable != null && !disposable.isDisposed()) disposable.dispose();
        // Requests the "coupon" goods for this shop and category. For example, with page 2 shown
        // and a page size of 20, it asks for 20 items of page 3.
        disposable = ShopApi.getShopGoodsList(activity, "coupon", category, shopId, adapter.getPageSize(), adapter.getPage()+1).observeToEasyList(Goods.class).subscribe(new Consumer<EasyListEvent<Goods>>() {
            @Override
            public void accept(@NonNull EasyListEvent<Goods> result) throws Throwable {
                showGoodsPage(result, adapter.getPage() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Throwable {
                // A failed request becomes a result with code -1, the error message and no list,
                // so failures follow the same showGoodsPage path as successes.
                showGoodsPage(new EasyListEvent<>(-1, throwable.getMessage(), null, null), adapter.getPage() + 1);
            }
        });
    }
    @Override
    public void showGoodsPage(EasyListEvent<Goods> result, int page) {
        super.showGoodsPage(result, page);
        // Removes the goods item passed in the arguments from the list the parent has just
        // applied.
        adapter.removeItem(goods);
        // A list shorter than one page size hides the loading layout. For example, 7 items with a
        // page size of 20 fall below it.
        if(adapter.getList().size() < adapter.getPageSize()) {
            loadingLayout.hide();
            adapter.removeItem(goods);
        }
        // Runs after every page. It needs the header views bound in onViewCreated.
        updateShopInfo();
    }

    protected LinearLayout shopLayout;
    protected ImageView shopIcon;
    protected TextView shopName;
    protected TextView shopType;
    /**
     * Does nothing while shop is null. Otherwise it hides the open-shop button inside the header
     * and fills in the name, formatted title, logo and three scores.
     */
    public void updateShopInfo() {
        if(shop != null) {
            ViewFindUtils.setVisibility(shopLayout, R.id.goods_detail_shop_open_btn, View.GONE);
            shopLayout.setVisibility(View.VISIBLE);
            shopName.setText(shop.getShopName());
            shopType.setText(ShopTitleFormatter.format(activity, shop).append(" "));
            ImageLoader.with(activity).load(shop.getShopLogo()).placeholder(R.drawable.image_default).into(shopIcon);
            // Score kinds 1, 2 and 3 of ShopScoreFormatter fill the dsr, service and ship score
            // fields, in that order.
            ViewFindUtils.setText(shopLayout, R.id.goods_detail_shop_score_dsr, ShopScoreFormatter.getScore(activity, shop, 1));
            ViewFindUtils.setText(shopLayout, R.id.goods_detail_shop_score_service, ShopScoreFormatter.getScore(activity, shop, 2));
            ViewFindUtils.setText(shopLayout, R.id.goods_detail_shop_score_ship, ShopScoreFormatter.getScore(activity, shop, 3));
        }
    }

    @Override
    public void onRefresh() {
        if(ActivityUtils.isDestroyed(activity)) return;
        if(disposable != null && !disposable.isDisposed()) disposable.dispose();
        // Same request as onLoad, but fixed to page 1.
        disposable = ShopApi.getShopGoodsList(activity, "coupon", category, shopId, adapter.getPageSize(), 1).observeToEasyList(Goods.class).subscribe(new Consumer<EasyListEvent<Goods>>() {
            @Override
            public void accept(@NonNull EasyListEvent<Goods> result) throws Throwable {
                showGoodsPage(result, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Throwable {
                showGoodsPage(new EasyListEvent<>(-1, throwable.getMessage(), null, null), 1);
            }
        });
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must be present before this runs. Shop and goods are parsed only when
        // their JSON string is non-empty.
        shopId = getArguments().getString("shopId");
        String shopJson = getArguments().getString("shop");
        if(!TextUtils.isEmpty(shopJson)) shop = GsonUtils.fromJson(shopJson, Shop.class);
        String goodsJson = getArguments().getString("goods");
        if(!TextUtils.isEmpty(goodsJson)) goods = GsonUtils.fromJson(goodsJson, Goods.class);

        titleBar.setTitle(R.string.shop_goods_list_title);

        // Inflated with recyclerView as the parent for its layout parameters but not attached,
        // because the adapter adds it as a header.
        View shopView = LayoutInflater.from(activity).inflate(R.layout.goods_detail_shop_layout, recyclerView, false);
        shopLayout = ViewFindUtils.findView(shopView, R.id.goods_detail_shop_layout);
        shopIcon = ViewFindUtils.findView(shopView, R.id.goods_detail_shop_icon);
        shopName = ViewFindUtils.findView(shopView, R.id.goods_detail_shop_name);
        shopType = ViewFindUtils.findView(shopView, R.id.goods_detail_shop_type);
        adapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.common_list_divider_strip, recyclerView, false));
        adapter.addHeaderView(shopView);
        adapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.common_list_divider_strip, recyclerView, false));
    }
}
