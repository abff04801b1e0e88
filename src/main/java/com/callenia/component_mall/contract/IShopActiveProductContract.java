/*
 * Declares the MVP contract for a shop's paged product list. The presenter passes type, shopId,
 * shopUserId, sort, page and pageSize to the model and gives ShopActiveProductBean items to the
 * view through setNewData, loadData or operaLoadMore. The isRefresh flag stays with the presenter
 * because the Model call has no such parameter.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ShopActiveProductBean;
import com.callenia.common_base.net.PageList;

import io.reactivex.Observable;

import java.util.List;

public interface IShopActiveProductContract {
    interface View extends IView {
        /**
         * 结束显示动画显示完成
         */
        void finishLoad();

        void loadData(List<ShopActiveProductBean> data);

        void setNewData(List<ShopActiveProductBean> data);

        void operaLoadMore(List<ShopActiveProductBean> data);

        void gettype();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取店铺商品列表
         *
         * @param shopId     店铺id
         * @param sort       综合排序	综合排序：ZHPX; 按价格排序：JGPX;
         * @param page       当前页
         * @param pageSize   每页条数
         * @param isRefresh
         */
        void getProductList(int type, String shopId, String shopUserId, String sort, int page, int pageSize, boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);
    }


    interface Model extends IModel {
        /**
         * type comes before shopId here, as in the Presenter call, though the Presenter's javadoc
         * leaves it out. The PageList result must be unwrapped for the view's List callbacks.
         */
        Observable<PageList<ShopActiveProductBean>> getShopActiveProduct(int type, String shopId, String shopUserId, String sort, int page, int pageSize);
    }
}
