/*
 * Backs the wallet screen: getMyWallent loads the wallet and sets it on the view, getMoney submits
 * a payment password and an amount, and bindWx sends a code to the model's bindWx request. Each
 * request runs through the model, is observed on the main thread and is tied to the view's
 * lifecycle with RxLife. Attaching the view starts no load, so the view has to call getMyWallent
 * itself.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.ITheWalletContract;
import com.callenia.component_user_c.model.TheWalletModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TheWalletPresenter extends BasePresenterJv<ITheWalletContract.View, ITheWalletContract.Model>
implements ITheWalletContract.Presenter{

    private Context context;

    public TheWalletPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected ITheWalletContract.Model createModel() {
        return new TheWalletModel();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        // Three columns per row, in a grid layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * paymentPassword and money are passed on as strings without parsing; success only notifies
     * the view.
     */
    @Override
    public void getMoney(String paymentPassword, String money) {
        mModel.getMoney(paymentPassword,money)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> mView.getMoneySuccess(),throwable -> AppToastMgr.Toast(context,throwable.getMessage()));
    }

    @Override
    public void attachView(ITheWalletContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getMyWallent() {
        // The loading state set here is cleared by loadFinish on success or replaced by loadError
        // on failure.
        mView.loading();
        mModel.getMyWallent()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(myWallentBean -> {
                    mView.loadFinish();
                    mView.setWallent(myWallentBean);
                },throwable -> {
                    // A failed wallet load switches the view to its error state and shows no
                    // toast, unlike getMoney and bindWx.
                    mView.loadError();
                });
    }

    @Override
    public void bindWx(String code) {
        mModel.bindWx(code)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> mView.bindSuccess(),throwable -> {
                    AppToastMgr.Toast(context,throwable.getMessage());
                });
    }
}
