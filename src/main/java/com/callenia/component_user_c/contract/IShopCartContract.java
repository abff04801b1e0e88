/*
 * Declares the MVP contract for the shopping cart. The presenter sets up a RecyclerView and loads
 * ShopCartDataModel items from the model, which the view takes through updateUi. It also changes
 * one cart item's quantity, deletes items, and fetches a SubmitOrdersListModel for given cart ids,
 * the type View.setOrderData takes.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.ShopCartDataModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;

import io.reactivex.Observable;

import java.util.List;

public interface IShopCartContract {
    interface View extends IView {
        void updateUi(List<ShopCartDataModel> list);

        void initAdapter();

        void showLoading();

        void loadFinish();

        void setOrderData(SubmitOrdersListModel data);
    }

    interface Presenter extends IPresenter<View> {
        void loadData(boolean refresh);

        void initRecycler(RecyclerView recyclerView);

        void updateCartNum(String cartId,int quantity);

        /**
         * Takes its ids as one String, cartIds, as do Model.deleteCart and
         * getSubmitOrdersListData, while updateCartNum takes a single cartId. The presenter call
         * is deleCartNum, and its model counterpart is deleteCart.
         */
        void deleCartNum(String cartIds);

        void getSubmitOrdersListData(String cartIds);
    }

    interface Model extends IModel {
        Observable<List<ShopCartDataModel>> getCartData();

        Observable<String> deleteCart(String cartIds);

        Observable<SubmitOrdersListModel> getSubmitOrdersListData(String cartIds);

        Observable<String> updateCartNum(String cartId, int quantity);
    }
}
