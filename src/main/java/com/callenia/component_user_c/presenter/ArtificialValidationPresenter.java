/*
 * Manual validation flow in two steps. uploadFile sends the image and hands the returned FileModel
 * to the view through getPhotoData. getInitByPerson submits name, phone, id card and picture, then
 * starts the next activity on success. The presenter does not link the two steps, so the caller
 * supplies the picture value itself. Both calls deliver callbacks on the main thread through
 * RxLife-bound subscriptions and show errors as toasts.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IArtificialValidationContract;
import com.callenia.component_user_c.model.ArtificialValidationModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class ArtificialValidationPresenter extends BasePresenterJv<IArtificialValidationContract.View, IArtificialValidationContract.Model> implements IArtificialValidationContract.Presenter {


    @Override
    protected IArtificialValidationContract.Model createModel() {
        return new ArtificialValidationModel();
    }

    @Override
    public void uploadFile(File file) {
        mModel.uploadFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(fileModel -> {
                    mView.getPhotoData(fileModel);
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }


    @Override
    public void getInitByPerson(String name, String phone, String idCard, String pic) {
        // Arguments are in the order name, phone, id card, image URL, and that order must be
        // kept.
        mModel.getInitByPerson(name, phone, idCard, pic)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    // The result value is ignored; only a successful completion moves the screen
                    // on.
                    mView.startIntentActivity();
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }
}
