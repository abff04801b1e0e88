/*
 * Declares the MVP contract for the address list: the presenter sets up a RecyclerView, fetches
 * the user's UserAddressList entries from the model as an Observable for View.updateUi, and marks
 * one address as default by its id.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.UserAddressList;

import io.reactivex.Observable;

import java.util.List;

/**
 * Describe: 地址管理的contract
 */
public interface IAddressManagementContract {

    interface View extends IView {

        void updateUi(List<UserAddressList> userAddressList);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * isRefresh is not passed on, because Model.getUserAddressList takes no paging or refresh
         * arguments and returns the list in a single call.
         */
        void loadData(boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);

        void setDefaultAddress(String userAddressId);
    }

    interface Model extends IModel {
        Observable<List<UserAddressList>> getUserAddressList();

        Observable<String> setDefaultAddress(String userAddressId);
    }
}
