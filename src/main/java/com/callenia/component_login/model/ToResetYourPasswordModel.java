package com.callenia.component_login.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.net.BaseResponse;
import com.callenia.component_login.contract.IToResetYourPasswordContract;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.AbstractParser;

public class ToResetYourPasswordModel extends DefaultDisposablePoolImpl implements IToResetYourPasswordContract.Model {

    /**
     * The whole answer (code, msg) comes back, not only its data: a new password is sent to the
     * logged-in user's phone by SMS.
     */
    @Override
    public Observable<BaseResponse<String>> getToResetYourPassword() {
        return RxHttp.postForm("/login/resetPassword")
                .setDomainTomallIfAbsent()
                .asParser(new AbstractParser<BaseResponse<String>>() {
                    @Override
                    public BaseResponse<String> onParse(Response response) throws IOException {
                        return convert(response, mType);
                    }
                });
    }
}
