/*
 * Declares the contract for a video search page. The model returns popular searches as an
 * Observable that the view receives through setData. The presenter also manages a keyword history
 * and sets up a RecyclerView.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.VideoSearchBean;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IVideoSearchContract {
    interface Presenter extends IPresenter<View> {
        void loadData();

        /**
         * History reading, saving and deleting have no model counterpart; only popular searches
         * come from the model.
         */
        ArrayList<String> getHistory();

        void deleteHistory();

        void saveHistory(String keyword);

        void initRecyclerView(RecyclerView rv);
    }
    interface Model extends IModel {
        Observable<VideoSearchBean> getVideoSearchesPopular();
    }
    interface View extends IView {
        void setData(VideoSearchBean data);
    }
}
