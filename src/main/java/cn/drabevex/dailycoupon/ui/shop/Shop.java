/*
 * Holds a shop's name, logo, type and three scores, and exposes them through getters only.
 * ShopTitleFormatter reads the type and name, and ShopScoreFormatter reads the scores. A score
 * that is never set stays at the double default of 0.0, which formats as 0.0.
 */
package cn.drabevex.dailycoupon.ui.shop;

import java.io.Serializable;

/**
 * A shop with its type and its three scores (description, service, shipping).
 */
public class Shop implements Serializable {
    private String shopId;
    private String shopName;
    private String shopLogo;
    private String shopType;
    private double scoreDsr;
    private double scoreService;
    private double scoreShip;

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopType() {
        return shopType;
    }

    public double getScoreDsr() {
        return scoreDsr;
    }

    public double getScoreService() {
        return scoreService;
    }

    public double getScoreShip() {
        return scoreShip;
    }
}
