/*
 * Declares the MVP contract for submitting an order. The view supplies cart ids through
 * getCartIds, and the model loads the matching SubmitOrdersListModel, the type View.setView takes.
 * The presenter generates an order from a SubmitOrderModel and a pay type, and the view takes a
 * GenerateOrder with a pay type in toPay.
 */
package com.callenia.component_user_c.contract;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.SubmitOrderModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;

import io.reactivex.Observable;

public interface ISubmitOrdersContract {
    interface View extends IView {

        void setView(SubmitOrdersListModel data);

        void finishActivity();

        void toPay(GenerateOrder order, int payType);

        String getCartIds();
    }

    interface Presenter extends IPresenter<View> {

        void initRecycler(RecyclerView recyclerView);

        void loadData(String cartIds);

        void isDeal(String orderId);

        /**
         * payType stays with the presenter, since Model.getGenerateOrder receives only the
         * SubmitOrderModel.
         */
        void generateOrder(int payType, SubmitOrderModel submitOrder);

        /**
         * Takes a Context and returns a boolean directly instead of an Observable from the model,
         * so the answer is available as soon as the call returns.
         */
        boolean isWeixinAvilible(Context context);
    }

    interface Model extends IModel {

        Observable<SubmitOrdersListModel> getSubmitOrdersListData(String cartIds);

        Observable<GenerateOrder> getGenerateOrder(SubmitOrderModel  model);

        Observable<String> isDeal(String orderId);
    }
}
