/*
 * Declares the MVP contract for a product's paged review list. The presenter asks the model for a
 * PageList of ProductEvaluateBean by productId, page and pageSize, then hands the items to the
 * view's list callbacks. The isRefresh flag exists only on the Presenter call, so the choice
 * between setNewData and the load-more callbacks rests with the presenter.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ProductEvaluateBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

public interface IProductEvaluateContract {

    /**
     * Apart from loadData and the three list callbacks, the methods only switch status hints:
     * loading, loadfinish, loaderror and finishRefresh.
     */
    interface View extends IView {
        /**
         * 加载数据
         */
        void loadData();

        /**
         * 加载更多的数据
         */
        void loadMoreData(List<ProductEvaluateBean> data);

        /**
         * 加载完成
         */
        void loadfinish();

        /**
         * 加载失败
         */
        void loaderror();

        /**
         * 数据加载中
         */
        void loading();

        /**
         * 刷新加载结束提示
         */
        void finishRefresh();

        /**
         * 设置全新的数据
         *
         * @param data
         */
        void setNewData(List<ProductEvaluateBean> data);

        /**
         * 进行加载更多处理
         *
         * @param data
         */
        void operaLoadMore(List<ProductEvaluateBean> data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 根据商品id获取到评论列表
         * 刷新或者加载更多  只需要当前页码和加载条数即可
         *
         * @param productId 商品id
         * @param page      当前页码
         * @param pageSize  加载条数
         */
        void getEvaluateList(String productId, int page, int pageSize, boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {
        /**
         * Takes the same paging arguments as the Presenter call, minus isRefresh. The result comes
         * as a PageList, while the view callbacks take a plain List.
         */
        Observable<PageList<ProductEvaluateBean>> getEvaluateList(String productId, int page, int pageSize);
    }
}
