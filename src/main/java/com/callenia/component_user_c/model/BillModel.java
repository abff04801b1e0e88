/*
 * Bill data layer: it fetches a page of bill data for a date string and forwards it to
 * UserService.getMessage.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.BillBean;
import com.callenia.component_user_c.contract.IBillContract;

import io.reactivex.Observable;

public class BillModel extends DefaultDisposablePoolImpl implements IBillContract.Model {

    @Override
    public Observable<BillBean> getMessage(String date, int pageNum, int pageSize) {
        return UserService.getMessage(date,pageNum,pageSize);
    }
}
