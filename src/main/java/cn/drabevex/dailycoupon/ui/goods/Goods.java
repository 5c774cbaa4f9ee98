package cn.drabevex.dailycoupon.ui.goods;

import java.io.Serializable;

/**
 * One goods item. Two goods are the same item when their ids are equal.
 */
public class Goods implements Serializable {
    private String goodsId;
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Goods && goodsId != null && goodsId.equals(((Goods) o).goodsId);
    }

    @Override
    public int hashCode() {
        return goodsId == null ? 0 : goodsId.hashCode();
    }
}
