/*
 * Declares the MVP contract for a shop page. The presenter loads the shop's ShopDetailBean by
 * shopId and shopUserId and its category list by shopId, and sends them to the view through
 * setShopDetail and setCategoryData. The view supplies both ids itself through getShopId and
 * getShopUserId. Loading, finish and error hints frame each request.
 */
package com.callenia.component_mall.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopDetailBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

public interface IShopDetailContract {
    interface View extends IView {

        void loading();

        /**
         * 加载完成
         */
        void loadingFinish();

        /**
         * 网络请求错误
         */
        void error();


        /**
         * 获取shopId
         *
         * @return
         */
        String getShopId();

        /**
         * 获取user_id
         *
         * @return
         */
        String getShopUserId();

        /**
         * 设置店铺数据
         *
         * @param data
         */
        void setShopDetail(ShopDetailBean data);

        /**
         * 设置商品分类数据
         *
         * @param data
         */
        void setCategoryData(List<ShopCategoryBean> data);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * 获取店铺信息
         */
        void getShopDetail(String shopId, String shopUserId);

        /**
         * 获取店铺分类
         */
        void getShopCategory(String shopId);

    }

    interface Model extends IModel {
        Observable<ShopDetailBean> getShopDetail(String shopId, String shopUserId);

        /**
         * Categories come wrapped in a PageList even though no page arguments are passed.
         * setCategoryData takes a plain List, so the presenter takes the items out first.
         */
        Observable<PageList<ShopCategoryBean>> getShopCategory(String shopId);
    }
}
