/*
 * Defines the contract between screen, presenter and data layer for saving or deleting a user
 * address: each Model call returns an Observable of Integer, and the View only needs a way to
 * close itself.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ITheNewAddressContract {
    interface Model extends IModel {
        /**
         * Map is raw, so the compiler does not check its key or value types; callers and the Model
         * must agree on them.
         */
        Observable<Integer> saveUserAddress(Map map);

        Observable<Integer> deleteUserAddress(String addressId);
    }

    interface View extends IView {
        void finishActivity();
    }

    interface Presenter extends IPresenter<View> {
        void saveUserAddress(Map map);

        void deleteUserAddress(String addressId);
    }
}
