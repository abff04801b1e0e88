/*
 * Declares the MVP contract for a certification audit screen: the presenter asks the model for a
 * CertificationAuditBean by an int type and gives it to View.getCommitMessage, with loading,
 * finished and error callbacks around the request.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;

import io.reactivex.Observable;

public interface ICertificationAuditContract {
    interface View extends IView {
        /**
         * Returns an int, the same type that Presenter.getCommitMessage and Model.getCommitMessage
         * take.
         */
        int setType();

        void getCommitMessage(CertificationAuditBean bean);

        void loading();

        void loadedFinish();

        void loadError();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * type is an int here, unlike the String ids in the other contracts.
         */
        void getCommitMessage(int type);
    }

    interface Model extends IModel {
        Observable<CertificationAuditBean> getCommitMessage(int type);
    }
}
