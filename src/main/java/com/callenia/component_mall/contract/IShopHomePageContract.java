/*
 * Declares the MVP contract for a shop's home page. The presenter loads three sets by shop id: the
 * shop cards, the home categories, and a page of hot products that also needs shopUserId. Each set
 * goes to its own view setter. initRecycler takes a listType string along with the RecyclerView.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.CardBean;
import com.callenia.common_base.model.mallmodel.ShopHomeCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

public interface IShopHomePageContract {

    /**
     * getType returns void, so any list type the view works out must reach the presenter some
     * other way, such as initRecycler's listType.
     */
    interface View extends IView {
        /**
         * 获取listtype 主要是为了区分非精选下边数据
         */
        void getType();

        void setShopCard(List<CardBean> data);

        void setCategoryBean(List<ShopHomeCategoryBean> data);

        void setHotProduct(List<ShopHotProductBean> data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 设置RecyclerView相关属性
         *
         * @param listType
         */
        void initRecycler(RecyclerView recyclerView, String listType);

        /**
         * 获取店铺卡数据
         *
         * @param shopId
         */
        void getShopCard(String shopId);

        /**
         * 获取分类数据
         *
         * @param shopId
         */
        void getShopCategory(String shopId);

        /**
         * 获取热销商品
         *
         * @param shopId
         * @param shopUserId
         * @param page
         * @param pageSize
         */
        void getHotProduct(String shopId, String shopUserId, int page, int pageSize);
    }


    interface Model extends IModel {

        /**
         * Cards and categories come as plain Lists that match setShopCard and setCategoryBean
         * directly. Hot products come in a PageList that must be unwrapped for setHotProduct.
         */
        Observable<List<CardBean>> getShopCard(String shopId);

        Observable<List<ShopHomeCategoryBean>> getShopCategory(String shopId);

        /**
         * shopUserId is passed through unchanged.
         */
        Observable<PageList<ShopHotProductBean>> getHotProduct(String shopId, String shopUserId, int page, int pageSize);
    }
}
