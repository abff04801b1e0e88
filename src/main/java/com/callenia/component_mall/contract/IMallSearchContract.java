/*
 * Declares the MVP contract for the mall search entry page. The model fetches hot search words as
 * a HotLabelsBean for the view's setData. The presenter also declares calls to save, return and
 * delete the search history.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.HotLabelsBean;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IMallSearchContract {


    interface View extends IView {
        void setData(HotLabelsBean data);
    }

    interface Presenter extends IPresenter<View> {
        void initRecyclerView(RecyclerView recyclerView);

        void saveHistory(String keyword);

        /**
         * Returns an ArrayList of keywords straight to the caller rather than through a view
         * callback.
         */
        ArrayList<String> getHistory();

        void deleteHistory();

        void loadData();

    }


    interface Model extends IModel {

        Observable<HotLabelsBean> getHomeSearchHotWord();
    }
}
