/*
 * Declares the MVP contract for a paged list of IndustryCategoryListBean for one industry. The
 * presenter requests a page from the model by industryId, page and pageSize, then passes the items
 * to the view's list callbacks. The isRefresh flag stays with the presenter because the Model call
 * has no such parameter.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.IndustryCategoryListBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 相应行业的分类数据
 */
public interface IIndustryCategoryContract {

    /**
     * The four status callbacks (loading, loadingFinish, showError, refreshFinish) are separate
     * from the three that deliver a list.
     */
    interface View extends IView {

        void loadingFinish();

        void showError();

        void loading();

        void operaLoadMore(List<IndustryCategoryListBean> data);

        void loadMoreData(List<IndustryCategoryListBean> data);

        void setNewData(List<IndustryCategoryListBean> data);

        void refreshFinish();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 根据行业获取商品列表
         *
         * @param industryId 行业id
         * @param page       当前页
         * @param pageSize   每页条数
         * @param isRefresh  是否刷新数据 true 是
         */
        void getCategoryList(String industryId, int page, int pageSize, boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {
        /**
         * The result is a PageList wrapper rather than a bare list, so the presenter takes the
         * items out before calling the view.
         */
        Observable<PageList<IndustryCategoryListBean>> getCategoryList(String industryId, int page, int pageSize);
    }
}
