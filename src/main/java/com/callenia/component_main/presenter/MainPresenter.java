/*
 * Presenter for the main screen. On attach it connects to the RongIM chat service with the
 * logged-in user's token, then asks Bugly to check for an app upgrade. Once connected, it
 * registers a user info provider that fetches a user's name and avatar through the model and
 * pushes them into RongIM's user cache. Connection results are only logged.
 */
package com.callenia.component_main.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_main.contract.IMainContract;
import com.callenia.component_main.model.MainModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.tencent.bugly.beta.Beta;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class MainPresenter extends BasePresenterJv<IMainContract.View, IMainContract.Model> implements IMainContract.Presenter {


    @Override
    protected IMainContract.Model createModel() {
        return new MainModel();
    }

    @Override
    public void attachView(IMainContract.View view) {
        super.attachView(view);
        // connect only starts the connection and reports back through callbacks, so the upgrade
        // check runs without waiting for it.
        connect();
        //检查更新
        Beta.checkUpgrade();
    }

    @Override
    public void connect() {
        // When no user model is stored, no connection is made and no provider is registered. The
        // token is read from the user held inside that same global model.
        if (GlobalModel.getInstance().getUserModel(getContext()) != null) {
            String token = GlobalModel.getInstance().getUserModel(getContext()).getUser().getRongCloudToken();
            KLog.e(token);
            RongIMClient.connect(token, new RongIMClient.ConnectCallbackEx() {
                @Override
                public void onTokenIncorrect() {
                    KLog.e("token无效");
                }

                @Override
                public void onSuccess(String s) {
                    KLog.e("连接成功", new Gson().toJson(GlobalModel.getInstance().getUserModel(getContext())));
                    // 设置用户信息的提供者
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                        @Override
                        public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
                            // The asked user's own name and avatar are fetched by id; the chat gets
                            // them through the user info cache once they arrive, so none is
                            // returned here.
                            mModel.getUserInfo(userId)
                                    .subscribe(data -> {
                                        // The avatar string goes through Uri.parse, and the cache
                                        // entry uses the id returned by the model rather than the
                                        // requested userId.
                                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.getId(), data.getName(), Uri.parse(data.getAvatar())));
                                    }, throwable -> {
                                    });
                            return null;
                        }
                    }, true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    KLog.e("连接错误", errorCode);
                }

                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }
    }
}
