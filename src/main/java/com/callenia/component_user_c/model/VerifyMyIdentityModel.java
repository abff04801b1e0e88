/*
 * Identity-check data source with two calls. One loads a VerifyMyIdentityBean; the other sends a
 * name and idCord for comparison and yields a String result. Both return the UserService
 * Observable directly.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.VerifyMyIdentityBean;
import com.callenia.component_user_c.contract.IVerifyMyIdentityContract;

import io.reactivex.Observable;

public class VerifyMyIdentityModel extends DefaultDisposablePoolImpl implements IVerifyMyIdentityContract.Model {
    @Override
    public Observable<VerifyMyIdentityBean> getName() {
        return UserService.getName();
    }


    //身份校验结果


    @Override
    public Observable<String> getCompareMessage(String name, String idCord) {
        return UserService.getCompareMessage(name, idCord);
    }
}
