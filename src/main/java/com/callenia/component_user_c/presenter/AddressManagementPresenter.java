/*
 * Address list presenter. Attaching the view loads the user's addresses and passes them to
 * updateUi, and setDefaultAddress sends an id to the model. Both requests observe on the main
 * thread, are bound to the view with RxLife, and surface errors as toasts of the throwable
 * message. The stored context is used only to build the vertical list layout.
 */
package com.callenia.component_user_c.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IAddressManagementContract;
import com.callenia.component_user_c.model.AddressManagementModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressManagementPresenter extends BasePresenterJv<IAddressManagementContract.View, IAddressManagementContract.Model> implements IAddressManagementContract.Presenter {

    private Context context;

    public AddressManagementPresenter(Context context){
        this.context = context;
    }

    @Override
    protected IAddressManagementContract.Model createModel() {
        return new AddressManagementModel();
    }

    @Override
    public void attachView(IAddressManagementContract.View view) {
        super.attachView(view);
        loadData(true);
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The subscribe result is not kept, which is what CheckResult would flag; the RxLife binding
     * to the view governs when the subscription ends.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadData(boolean showDialog) {
        mModel.getUserAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userAddressList ->
                        mView.updateUi(userAddressList), throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });

    }

    @Override
    public void setDefaultAddress(String id) {
        mModel.setDefaultAddress(id).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {

                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());

                });
    }
}
