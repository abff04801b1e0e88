/*
 * Backs the edit-profile screen: it uploads a chosen file and updates the user's profile fields.
 * The upload result goes back to the view through getPhotoData. The user returned by updateUser is
 * merged into the user model kept by GlobalModel. Errors from either call appear only as toasts,
 * and both callbacks run on the main thread within the view's lifecycle.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_user_c.contract.IEditDataContract;
import com.callenia.component_user_c.model.EditDataModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

/**
 * @Description 编辑个人资料的P层
 */

public class EditDataPresenter extends BasePresenterJv<IEditDataContract.View, IEditDataContract.Model> implements IEditDataContract.Presenter {

    @Override
    protected IEditDataContract.Model createModel() {
        return new EditDataModel();
    }

    @Override
    public void uploadFile(File file) {
        // The file goes to the model as given; the view hears about it only on success.
        mModel.uploadFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(fileModel -> {
                    mView.getPhotoData(fileModel);
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }

    @Override
    public void updateUser(String headImg, String birthday, String nickName, int sex, String remark) {
        // The view is not notified on success; the returned user is stored through GlobalModel.
        mModel.updateUser(headImg, birthday, nickName, sex, remark)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userModel -> {
                    // The stored user is read first, then its user part is replaced with the
                    // server's answer and the result is written back. This keeps the saved model
                    // in step with the update without building a new one.
                    UserModel user = GlobalModel.getInstance().getUserModel(getContext());
                    user.setUser(userModel);
                    GlobalModel.getInstance().setUserModel(getContext(), user);

                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }
}
