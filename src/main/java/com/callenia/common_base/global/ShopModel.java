/*
 * A shop with its goods list, exposed through getters only. The nested GoodsBean is a goods entry
 * of the same read-only kind.
 */
package com.callenia.common_base.global;

import java.util.List;

public class ShopModel {
    private String id;
    private String shopUserId;
    private String logo;
    private String name;
    private String time;
    private String address;
    /**
     * Null until filled. getGoods returns this list itself, so callers see and change the same
     * list.
     */
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Static, so it can be built without a ShopModel instance.
     */
    public static class GoodsBean {
        private String id;
        private String name;
        private String imgUrls;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrls() {
            return imgUrls;
        }
    }
}
