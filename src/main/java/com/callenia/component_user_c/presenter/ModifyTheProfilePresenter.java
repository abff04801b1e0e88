/*
 * Submits the profile text through the model's updateUser, carrying all five profile fields in one
 * request. The screen closes on success; a failure leaves it open and toasts the error message.
 * The returned user is not stored anywhere here.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IModifyTheProfileContract;
import com.callenia.component_user_c.model.ModifyTheProfileModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 修改签名的P层
 */
public class ModifyTheProfilePresenter extends BasePresenterJv<IModifyTheProfileContract.View, IModifyTheProfileContract.Model> implements IModifyTheProfileContract.Presenter {
    @Override
    protected IModifyTheProfileContract.Model createModel() {
        return new ModifyTheProfileModel();
    }

    @Override
    public void updateUser(String headImg, String birthday, String nickName, int sex, String remark) {
        // Only the caller decides which field changes; the other four are sent as passed in.
        mModel.updateUser(headImg, birthday, nickName, sex, remark)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userModel -> {
                    mView.finishActivity();
                }, throwable -> AppToastMgr.Toast(getContext(),throwable.getMessage()));
    }
}
