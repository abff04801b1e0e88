/*
 * Declares the MVP contract for a product's question-and-answer list. The presenter asks the model
 * for a PageList page of ProductQaBean, then drives the view's status and list callbacks. New
 * questions are posted through the model. The Presenter's getQaList carries an isRefresh flag that
 * the Model call lacks, so that flag stays with the presenter.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ProductQaBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 问大家 列表
 */
public interface IAskEveryOneContract {

    /**
     * Callbacks split into status hints and data delivery. setNewData, loadMoreData and
     * operaLoadMore all take the same List of ProductQaBean.
     */
    interface View extends IView {

        /**
         * 刷新完成的提示回调
         */
        void refresh();

        /**
         * 加载完成
         */
        void loadfinish();

        /**
         * 加载失败
         */
        void loaderror();

        /**
         * 加载更多的回调
         */
        void loading();

        /**
         * 完成刷新功能
         */
        void finishRefresh();

        /**
         * 设置全新的数据
         *
         * @param data
         */
        void setNewData(List<ProductQaBean> data);

        /**
         * 加载更多数据
         *
         * @param data
         */
        void loadMoreData(List<ProductQaBean> data);

        /**
         * 进行加载更多处理
         *
         * @param data
         */
        void operaLoadMore(List<ProductQaBean> data);

    }

    interface Presenter extends IPresenter<View> {
        /**
         * 加载更新的数据方法
         */
        void getQaList(String productId, int page, int pageSize, boolean isRefresh);

        /**
         * 初始化RecyclerView的数据
         *
         * @param recyclerView
         */
        void initRecycler(RecyclerView recyclerView);

        /**
         * 提交提问
         */
        void commitQuestion(String productId, String qaType, String qaInfo);
    }


    interface Model extends IModel {
        /**
         * The model takes only productId and the paging numbers. The result comes in a PageList,
         * while the view callbacks take a plain List, so the presenter takes the items out before
         * calling the view.
         */
        Observable<PageList<ProductQaBean>> getQaList(String productId, int page, int pageSize);

        /**
         * The result is a plain String, not a bean.
         */
        Observable<String> commitQuestion(String productId, String qaType, String qaInfo);
    }

}
