/*
 * Search results split into two lists: shops, each with its own goods preview list of
 * ShopModel.GoodsBean rows, and standalone goods as CommodityListBeanX. The two goods types
 * differ. Shop previews reuse ShopModel.GoodsBean unchanged, while CommodityListBeanX also carries
 * the shop id and the shop user id. MallSearchGoodsAllResultsBean.ListBean extends
 * CommodityListBeanX, so both searches share that row shape.
 */
package com.callenia.common_base.model.usermodel;

import com.callenia.common_base.global.ShopModel;

import java.util.List;

public class MallSearchResultsBean {
    private List<ShopListBean> shopList;
    /**
     * Shares its name with the list inside ShopListBean but has a different element type; the X
     * suffix keeps the two nested classes apart.
     */
    private List<CommodityListBeanX> commodityList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public List<CommodityListBeanX> getCommodityList() {
        return commodityList;
    }

    public static class ShopListBean {
        private String shopId;
        private String shopUserId;
        private String shopName;
        private String shopLogo;
        private String shopCategory;
        private String commodityCategory;
        /**
         * monthlySale is a per-shop int and is not summed from commodityList here.
         */
        private int monthlySale;
        private List<CommodityListBean> commodityList;

        public String getShopId() {
            return shopId;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopCategory() {
            return shopCategory;
        }

        public String getCommodityCategory() {
            return commodityCategory;
        }

        public int getMonthlySale() {
            return monthlySale;
        }

        public List<CommodityListBean> getCommodityList() {
            return commodityList;
        }

        /**
         * Adds nothing to ShopModel.GoodsBean; it only gives the preview rows their own nested
         * type.
         */
        public static class CommodityListBean extends ShopModel.GoodsBean {
        }
    }

    /**
     * Parent of MallSearchGoodsAllResultsBean.ListBean, so any field added here also appears in
     * those rows.
     */
    public static class CommodityListBeanX {
        private String commodityId;
        private String shopId;
        private String shopUserId;
        private String commodityName;
        private String imgUrls;
        /**
         * Both prices are doubles, and nothing here checks the discount price against the original
         * price.
         */
        private double discountPrice;
        private double originalPrice;
        private int salesVolume;

        public String getCommodityId() {
            return commodityId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getSalesVolume() {
            return salesVolume;
        }
    }
}
