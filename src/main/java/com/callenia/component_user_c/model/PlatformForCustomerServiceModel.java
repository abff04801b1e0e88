/*
 * Customer-service data layer: it fetches the platform customer-service record, a CustomerService
 * object, from UserService and returns it unchanged.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.CustomerService;
import com.callenia.component_user_c.contract.IPlatformForCustomerServiceContract;

import io.reactivex.Observable;

public class PlatformForCustomerServiceModel extends DefaultDisposablePoolImpl implements IPlatformForCustomerServiceContract.Model {

    @Override
    public Observable<CustomerService> getCustomerService() {
        return UserService.getCustomerService();
    }
}
