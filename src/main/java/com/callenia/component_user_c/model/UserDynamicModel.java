/*
 * Loads a user's dynamic feed as a list of TikTokBean for the given dpId. It returns the
 * Observable from UserService.getMyDynamic without any transformation or threading.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_user_c.contract.IUserDynamicContract;

import io.reactivex.Observable;

import java.util.List;

public class UserDynamicModel extends DefaultDisposablePoolImpl implements IUserDynamicContract.Model {

    @Override
    public Observable<List<TikTokBean>> getDynamicWorks(String dpId) {
        return UserService.getMyDynamic(dpId);
    }
}
