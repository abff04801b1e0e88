package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_user_c.contract.IUserWorkContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Works list data source. type is forwarded unchanged, so the caller owns the type codes.
 */
public class UserWorkModel extends DefaultDisposablePoolImpl implements IUserWorkContract.Model {


    @Override
    public Observable<List<TikTokBean>> getWorks(String dpId, int type) {
        return UserService.getMyWorks(dpId, type);
    }
}
