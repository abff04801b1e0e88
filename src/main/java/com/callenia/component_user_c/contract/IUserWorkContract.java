/*
 * Defines the contract for a user's works list. It matches the dynamic-feed contract, but the load
 * also takes an int type that is passed on to the Model's getWorks.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.TikTokBean;

import io.reactivex.Observable;

import java.util.List;

public interface IUserWorkContract {

    interface Model extends IModel {
        Observable<List<TikTokBean>> getWorks(String userId, int type);
    }

    interface View extends IView {
        void setNewData(List<TikTokBean> list);

        void getType();

        void showLoading();

        void loadFinish();

        void showNetError();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * userId, type and isSwipeRefresh together pick which list is loaded and whether it is a
         * refresh.
         */
        void loadData(String userId, int type, boolean isSwipeRefresh);

        void initRecycler(RecyclerView recyclerView);
    }
}
