/*
 * Fetches one user's profile on request: getUserInfo passes the userId to the model, observes the
 * result on the main thread under the view's RxLife-bound lifecycle, and hands it to setUserInfo.
 * Nothing is loaded on attach, so the view must call getUserInfo itself.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IUserDetailContract;
import com.callenia.component_user_c.model.UserDetailModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserDetailPresenter extends BasePresenterJv<IUserDetailContract.View, IUserDetailContract.Model> implements IUserDetailContract.Presenter {

    private Context context;

    public UserDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(IUserDetailContract.View view) {
        super.attachView(view);
    }

    @Override
    protected IUserDetailContract.Model createModel() {
        return new UserDetailModel();
    }

    @Override
    public void getUserInfo(String userId) {
        mModel.getUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(beans -> {
                    mView.setUserInfo(beans);
                },e->{
                    // Errors are toasted with the Context given to the constructor.
                    AppToastMgr.Toast(context,e.getMessage());
                });
    }
}
