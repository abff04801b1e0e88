/*
 * Saves or deletes one user address through the model and closes the screen with finishActivity
 * once the request succeeds. Both results are observed on the main thread and bound to the view
 * with RxLife; a failure shows the error message as a toast and the screen stays open.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.ITheNewAddressContract;
import com.callenia.component_user_c.model.TheNewAddressModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class TheNewAddressPresenter extends BasePresenterJv<ITheNewAddressContract.View, ITheNewAddressContract.Model>
implements ITheNewAddressContract.Presenter{
    @Override
    protected ITheNewAddressContract.Model createModel() {
        return new TheNewAddressModel();
    }

    @Override
    public void deleteUserAddress(String addressId) {
        mModel.deleteUserAddress(addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(integer -> mView.finishActivity(),throwable -> AppToastMgr.Toast(getContext(),throwable.getMessage()));
    }

    @Override
    public void saveUserAddress(Map map) {
        mModel.saveUserAddress(map)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(integer -> mView.finishActivity(),throwable -> AppToastMgr.Toast(getContext(),throwable.getMessage()));
    }
}
