/*
 * Declares the MVP contract for a delivery address list: the presenter sets up a RecyclerView,
 * fetches UserAddressList entries from the model as an Observable, and hands them to View.setView.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.UserAddressList;

import io.reactivex.Observable;

import java.util.List;

public interface IDeliveryTheDoorContract {

    interface View extends IView {

        void setView(List<UserAddressList> userAddressList);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * refresh stays with the presenter, since Model.getDeliveryTheDoor takes no arguments.
         */
        void loadData(boolean refresh);

        void initRecycler(RecyclerView recyclerView);

    }

    interface Model extends IModel {
        Observable<List<UserAddressList>> getDeliveryTheDoor();
    }
}
