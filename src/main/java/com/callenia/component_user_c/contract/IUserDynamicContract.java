/*
 * Defines the contract for a user's dynamic feed: the Presenter loads a list of TikTokBean by user
 * id and passes it to setNewData. Loading, finish and network-error callbacks let the View show
 * request state.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.TikTokBean;

import io.reactivex.Observable;

import java.util.List;

public interface IUserDynamicContract {

    interface Model extends IModel {
        Observable<List<TikTokBean>> getDynamicWorks(String userId);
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
         * isSwipeRefresh tells the Presenter whether the load came from a pull-to-refresh rather
         * than a first load.
         */
        void loadData(String userId, boolean isSwipeRefresh);

        void initRecycler(RecyclerView recyclerView);
    }
}
