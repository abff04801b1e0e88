package com.callenia.common_base.model.usermodel;

import java.util.List;

public class MallSearchGoodsAllResultsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String commodityId;
        private String shopId;
        private String shopUserId;
        private String commodityName;
        private String imgUrls;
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
