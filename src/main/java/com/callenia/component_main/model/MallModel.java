/*
 * Backs the mall screen by sending each request to a service. Home page entries by type go to
 * MallService, and order counts and the certification record come from UserService. Each method
 * returns the service's Observable unchanged.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.HomePageBaseModel;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;
import com.callenia.common_base.model.usermodel.OrderNumBean;
import com.callenia.component_main.contract.IMallContract;

import io.reactivex.Observable;

import java.util.List;

public class MallModel extends DefaultDisposablePoolImpl implements IMallContract.Model {
    @Override
    public Observable<List<HomePageBaseModel>> getHomePageData(String type) {
        return MallService.getHomePageIndex(type);
    }

    @Override
    public Observable<OrderNumBean> getOrderNum() {
        return UserService.getOrderNum();
    }

    @Override
    public Observable<CertificationAuditBean> getCommitMessage() {
        // Always passes 0, because the interface method takes no argument that callers could use
        // to change it.
        return UserService.getCommitMessage(0);

    }
}
