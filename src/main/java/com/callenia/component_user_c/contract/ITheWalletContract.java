/*
 * Defines the wallet contract: the Presenter loads wallet data, binds WeChat through a code, and
 * requests a withdrawal. The Model returns Observables for these calls, and the View receives the
 * data plus loading, error and finish callbacks.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.MyWallentBean;

import io.reactivex.Observable;

public interface ITheWalletContract {

    interface Model extends IModel{
        /**
         * Emits the MyWallentBean that the View receives through setWallent.
         */
        Observable<MyWallentBean> getMyWallent();

        Observable<String> bindWx(String code);

        /**
         * Password and amount are both plain strings, so no numeric check is enforced by this
         * interface.
         */
        Observable<String> getMoney(String paymentPassword,String money);
    }

    interface View extends IView
    {
        /**
         * These three callbacks let the Presenter report request state separately from the success
         * callbacks below.
         */
        void loading();
        void loadError();
        void loadFinish();
        
        void setWallent(MyWallentBean myWallentBean);

        void bindSuccess();

        void getMoneySuccess();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * The Presenter sets up the list itself, so the View passes in its RecyclerView rather
         * than an adapter.
         */
        void initRecyclerView(RecyclerView recyclerView);

        void getMyWallent();

        void bindWx(String code);

        void getMoney(String paymentPassword,String money);
    }
}
