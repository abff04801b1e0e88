/*
 * Declares the three roles for a list screen built from home page entries. The presenter sets up a
 * RecyclerView and loads entries by type, the model returns them as an Observable list, and the
 * view takes new data and the loading, error and refresh-finished signals.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.HomePageBaseModel;

import io.reactivex.Observable;

import java.util.List;

public interface IActiveListContract {
    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView rv);

        /**
         * The type string has to reach the model's getHomePageData, which is the only input that
         * picks the list.
         */
        void loadData(boolean isLoadMore, String type);
    }

    interface Model extends IModel {
        /**
         * Takes no page number, so the type alone selects which list comes back.
         */
        Observable<List<HomePageBaseModel>> getHomePageData(String type);
    }

    interface View extends IView {
        void loadError();

        void loadFinish();

        void setNewData(List<HomePageBaseModel> data);

        void loadData();

        void finishRefresh();

        void showLoading();
    }
}
