/*
 * Declares the MVP contract for the customer service contact screen: the presenter sets up a
 * RecyclerView and loads a CustomerService object through the model as an Observable, and the view
 * takes that object through setData.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.CustomerService;

import io.reactivex.Observable;

/**
 * Describe:  联系客服的contract
 */
public interface IPlatformForCustomerServiceContract {
    interface View extends IView {
       void setData(CustomerService data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Takes no arguments, as Model.getCustomerService takes none.
         */
        void loadData();

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {
        Observable<CustomerService> getCustomerService();
    }
}
