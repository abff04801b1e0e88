/*
 * Feedback data layer: it loads feedback and help data and submits a feedback entry through
 * UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.FeedbackAndHelpBean;
import com.callenia.component_user_c.contract.IFeedbackAndHelpContract;

import io.reactivex.Observable;

public class FeedbackAndHelpModel extends DefaultDisposablePoolImpl implements IFeedbackAndHelpContract.Model {

    @Override
    public Observable<FeedbackAndHelpBean> getFeedbackData() {
        // Fetches through UserService.getFeedbackList and returns it as a single
        // FeedbackAndHelpBean rather than a list.
        return UserService.getFeedbackList();
    }

    /**
     * feedbackId and feedbackDetails are forwarded unchanged; neither is checked for empty values
     * here.
     */
    @Override
    public Observable<String> addFeedback(String feedbackId, String feedbackDetails) {
        return UserService.addFeedback(feedbackId,feedbackDetails);
    }
}
