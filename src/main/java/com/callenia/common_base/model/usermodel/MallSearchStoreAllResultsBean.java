package com.callenia.common_base.model.usermodel;

import java.util.List;

public class MallSearchStoreAllResultsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String shopId;
        private String shopUserId;
        private String shopName;
        private String shopLogo;
        private String shopCategory;
        private String commodityCategory;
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

        public static class CommodityListBean {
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
}
