package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;
import com.callenia.component_user_c.contract.ICertificationAuditContract;

import io.reactivex.Observable;

public class CertificationAuditModel extends DefaultDisposablePoolImpl implements ICertificationAuditContract.Model {

    /**
     * type is an int, unlike the String ids most models in this package take.
     */
    @Override
    public Observable<CertificationAuditBean> getCommitMessage(int type) {
        return UserService.getCommitMessage(type);
    }
}
