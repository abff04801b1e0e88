package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ShopCategoryProductBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

/**
 * Products of one category inside a shop, shown in a list with refresh and load-more.
 */
public interface IShopCategoryProductContract {
    interface View extends IView {
        /**
         * 加载数据
         */
        void loadData();

        /**
         * 显示加载完成的提示语
         */
        void loadfinish();

        /**
         * 显示重新加载提示
         */
        void loaderror();

        /**
         * 显示加载中提示
         */
        void loading();

        /**
         * 刷新数据完成，显示提示语
         */
        void finishRefresh();

        /**
         * 设置全新的数据
         *
         * @param data
         */
        void setNewData(List<ShopCategoryProductBean> data);

        /**
         * 加载更多数据
         *
         * @param data
         */
        void loadMoreData(List<ShopCategoryProductBean> data);

        /**
         * 进行加载更多处理
         *
         * @param data
         */
        void operaLoadMore(List<ShopCategoryProductBean> data);
    }


    /**
     * getCategoryList also takes sort and isRefresh. isRefresh stays in the presenter because
     * the model call has no such parameter.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 初始化recycler 方法封装
         */
        void initRecycler(RecyclerView recyclerView);

        /**
         * 获取分类下的商品
         *
         * @param shopId
         * @param categoryId
         * @param page
         * @param pageSize
         */
        void getCategoryList(String shopId, String categoryId, String sort, int page, int pageSize, boolean isRefresh);
    }

    interface Model extends IModel {
        /**
         * Argument order matches the presenter's getCategoryList, without isRefresh.
         */
        Observable<PageList<ShopCategoryProductBean>> getCategoryList(String shopId, String categoryId, String sort, int page, int pageSize);
    }
}
