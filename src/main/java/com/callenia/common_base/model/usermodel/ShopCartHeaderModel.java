/*
 * Models one shop's group in the cart and keeps its check state in step with its goods. update
 * pushes the shop's ischeck flag down to every good, update2 recomputes the shop flag from the
 * goods, and getCartnumber sums quantity and price across all goods.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class ShopCartHeaderModel {
    /**
     * A value of 0 means unchecked, and update treats any other value as checked and writes 1 to
     * each good.
     */
    public int ischeck=0;
    public boolean isClick=false;
    private String shopName;
    private String shopId;
    private List<ShopCartGoodModel> goods;
    public int totalCount=0;
    public double totalMoney=0;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<ShopCartGoodModel> getGoods() {
        return goods;
    }

    public void setGoods(List<ShopCartGoodModel> goods) {
        this.goods = goods;
    }

    public void update() {
        if (ischeck == 0) {
            // goods must be set before this runs, because a null list throws here.
            for (int i = 0; i < goods.size(); i++) {
                goods.get(i).setIscheck(0);
            }
        } else {
            for (int i = 0; i < goods.size(); i++) {
                goods.get(i).setIscheck(1);
            }
        }
    }

    public void update2() {
        // The flag starts at 1 and drops to 0 if any good is unchecked, so an empty goods list
        // leaves the shop checked.
        ischeck = 1;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).ischeck == 0) {
                ischeck = 0;
            }
        }
    }

    /**
     * Returns {total quantity, total price}: goods of 2 at 3.5 and 1 at 10 give {3, 17.0}. It sums
     * every good regardless of its check state.
     */
    public double[] getCartnumber() {
        int num = 0;
        double money = 0;
        for (ShopCartGoodModel lb : goods) {
            num += lb.getGoodsNum();
            money += lb.getGoodsNum() * lb.getGoodsPrice();
        }
        double[] m = {num, money};
        return m;
    }
}
