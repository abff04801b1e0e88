/*
 * Declares the MVP contract for the feedback and help screen: the presenter loads a
 * FeedbackAndHelpBean from the model for View.setData, and published sends a feedback id with its
 * details text through Model.addFeedback.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.FeedbackAndHelpBean;

import io.reactivex.Observable;

/**
 * Describe: 意见反馈和帮助的contract
 */
public interface IFeedbackAndHelpContract {

    interface Model extends IModel {
        Observable<FeedbackAndHelpBean> getFeedbackData();

        Observable<String> addFeedback(String feedbackId, String feedbackDetails);
    }

    interface View extends IView {

        void setData(FeedbackAndHelpBean data);

        void finishActivity();

        void loadFinish();

        void showLoading();

        void showNetError();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView recyclerView);

        void loadData();

        /**
         * Arguments match Model.addFeedback in order, feedbackId then feedbackDetails.
         */
        void published(String feedbackId, String feedbackDetails);
    }
}
