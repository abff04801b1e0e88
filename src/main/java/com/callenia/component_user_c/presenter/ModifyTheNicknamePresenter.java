/*
 * Submits a nickname change by sending all five profile fields through the model's updateUser.
 * Success closes the screen, and failure shows the error message as a toast. Unlike the
 * edit-profile presenter, this one does not write the returned user to GlobalModel.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IModifyTheNicknameContract;
import com.callenia.component_user_c.model.ModifyTheNicknameModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 修改昵称的P层
 */
public class ModifyTheNicknamePresenter extends BasePresenterJv<IModifyTheNicknameContract.View, IModifyTheNicknameContract.Model> implements IModifyTheNicknameContract.Presenter {
    @Override
    protected IModifyTheNicknameContract.Model createModel() {
        return new ModifyTheNicknameModel();
    }

    @Override
    public void updateUser(String headImg, String birthday, String nickName, int sex, String remark) {
        // Every field goes into the request as given, not just the nickname, so the caller
        // supplies the current values for the rest.
        mModel.updateUser(headImg, birthday, nickName, sex, remark)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userModel -> {
                    mView.finishActivity();
                }, throwable -> AppToastMgr.Toast(getContext(),throwable.getMessage()));
    }
}
