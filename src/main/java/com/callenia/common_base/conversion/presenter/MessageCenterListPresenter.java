/*
 * Connects the chat client to its server as soon as a view attaches, using the token stored for
 * the current user. On a successful connection it registers a user info provider that looks users
 * up through UserService and pushes each result into the library's cache asynchronously.
 * Connection failures and lookup errors are only logged, and nothing is reported to the view.
 */
package com.callenia.common_base.conversion.presenter;

import android.content.Context;
import android.net.Uri;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.conversion.contract.IMessageCenterListContract;
import com.callenia.common_base.conversion.model.MessageCenterListModel;
import com.callenia.common_base.global.GlobalModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class MessageCenterListPresenter extends BasePresenterJv<IMessageCenterListContract.View, IMessageCenterListContract.Model> implements IMessageCenterListContract.Presenter {

    /**
     * Kept for the presenter's whole life, because connect reads the stored user through it.
     */
    private Context context;

    public MessageCenterListPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IMessageCenterListContract.Model createModel() {
        return new MessageCenterListModel();
    }

    @Override //绑定view  mView 保存view
    public void attachView(IMessageCenterListContract.View view) {
        super.attachView(view);

        // Every attach starts a new connection attempt, so attaching twice connects twice.
        connect();
    }

    /**
     * 连接服务器
     */
    @Override
    public void connect() {
        // The chain assumes getUserModel and getUser both return non-null; otherwise this line
        // throws a NullPointerException before connecting.
        String token = GlobalModel.getInstance().getUserModel(context).getUser().getRongCloudToken();
        RongIMClient.connect(token, new RongIMClient.ConnectCallbackEx() {
            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                KLog.e("token无效");
            }

            /**
             * 连接融云成功
             *
             * @param userid 当前 userid
             */
            @Override
            public void onSuccess(String userid) {
                KLog.e("连接成功", userid);
                // The provider is registered only after a successful connection; the second
                // argument true asks the library to cache the user info it receives.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        // The asked user's own info is fetched by id and handed to the library's
                        // cache when it arrives; null tells the library it comes later.
                        UserService.getUserInfo(s).subscribe(userInfoBean -> RongIM.getInstance().refreshUserInfoCache(
                                new UserInfo(userInfoBean.getId(), userInfoBean.getName(), Uri.parse(userInfoBean.getAvatar()))),
                                throwable -> KLog.e("用户信息获取失败", s));
                        return null;
                    }
                }, true);
            }

            /**
             * 连接融云失败
             *
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                KLog.e("连接错误",errorCode);
            }

            // The database open status is ignored; only the connection outcome is acted on.
            @Override
            public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }
}
