package com.callenia.component_login.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_login.contract.IWeChatBindingPhoneContract;

import io.reactivex.Observable;

public class WeChatBindingPhoneModel extends DefaultDisposablePoolImpl implements IWeChatBindingPhoneContract.Model {

    /**
     * The service takes (accessToken, type, openid, phone, code): the WeChat token goes as the access
     * token and type 1 marks a WeChat account; the head picture is the server's own.
     */
    @Override
    public Observable<UserModel> bindingPhone(String phone, String code, String openId, String unionId, String headUrl) {
        return UserService.bindingPhone(unionId, "1", openId, phone, code);
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return UserService.getSendPersonalSms(phone);
    }
}
