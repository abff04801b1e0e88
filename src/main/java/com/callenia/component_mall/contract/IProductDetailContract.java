/*
 * The presenter uses a product id for the detail and SKU loads. Results reach the view as a
 * ProductDetailBean through initData and a ProductDetailSkuBean through setSkuData, and the view
 * supplies its own product id through getPdid. Adding to the cart yields only a String from the
 * model. createOrder's SubmitOrdersListModel goes to setOrderData, and showToast carries plain
 * messages.
 */
package com.callenia.component_mall.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.common_base.model.mallmodel.ProductDetailSkuBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;

import io.reactivex.Observable;

/**
 * Product detail page: loads the detail and its SKUs, adds to the cart, and creates an order.
 */
public interface IProductDetailContract {

    interface View extends IView {

        void showLoading();

        void showLoadFinish();

        void showErrView();

        void initData(ProductDetailBean bean);

        String getPdid();

        void setSkuData(ProductDetailSkuBean probean);

        void setOrderData(SubmitOrdersListModel model);

        void showToast(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void loadDetailData(String productId);

        void loadDetailSku(String productId);

        /**
         * The Presenter method is selectGoodToCart while the Model's is selectGoodsToCart. Both
         * take skuId and goodCount.
         */
        void selectGoodToCart(String skuId, int goodCount);

        void createOrder(String orderParam);

    }


    interface Model extends IModel {

        Observable<String> selectGoodsToCart(String skuId, int goodCount);

        Observable<SubmitOrdersListModel> generateConfirmOrder(String orderParam);

        Observable<ProductDetailBean> getProductDetail(String productId);

        Observable<ProductDetailSkuBean> getProductSku(String productId);

    }
}
