/*
 * Wallet data source with three calls: it loads the wallet bean, submits getMoney with a payment
 * password and an amount, and binds WeChat from an auth code. All three are direct UserService
 * calls.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.MyWallentBean;
import com.callenia.component_user_c.contract.ITheWalletContract;

import io.reactivex.Observable;

public class TheWalletModel extends DefaultDisposablePoolImpl implements ITheWalletContract.Model {

    @Override
    public Observable<MyWallentBean> getMyWallent() {
        return UserService.getWallentBean();
    }

    @Override
    public Observable<String> getMoney(String paymentPassword, String money) {
        // Both the password and the amount stay strings, and no parsing or validation of money
        // happens here.
        return UserService.getMoney(paymentPassword, money);
    }

    @Override
    public Observable<String> bindWx(String code) {
        return UserService.walletbindWeChat(code);
    }
}
