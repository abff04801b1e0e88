/*
 * Loads a single KeiDj bean from KeiExclusiveModel and hands it to an IKeiExclusiveContract view.
 * Attaching the view starts the load at once. getKeyDj shows the loading state itself, so a later
 * call shows loading again until the new result or error arrives.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IKeiExclusiveContract;
import com.callenia.component_mall.model.KeiExclusiveModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class KeiExclusivePresenter extends BasePresenterJv<IKeiExclusiveContract.View,IKeiExclusiveContract.Model> implements IKeiExclusiveContract.Presenter {

    private Context context;

    public KeiExclusivePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(IKeiExclusiveContract.View view) {
        super.attachView(view);

        getKeyDj();
    }


    @Override
    protected IKeiExclusiveContract.Model createModel() {
        return new KeiExclusiveModel();
    }

    @Override
    public void getKeyDj() {

        mView.loading();
        // The result is observed on the main thread and bound to mView by RxLife. A failure only
        // switches the view to its error state, with no message shown.
        mModel.getKeiDj()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(keiDJBean -> {

                    mView.loadFinish();

                    mView.setData(keiDJBean);
                },throwable -> {
                    mView.loadError();
                });

    }
}
