/*
 * Drives a refund-application screen: when the view attaches it reads the order id from the view
 * and loads that order's refund details, then passes them back through setView. It also gives the
 * screen's two lists their layout managers, a vertical one for the refund items and a horizontal
 * one for picked pictures. Uploading a chosen file and submitting the refund each go through the
 * model. Results arrive on the Android main thread, bound to the view's lifecycle by RxLife, and
 * any failure is shown as a toast of the error message.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IToApplyForARefundContract;
import com.callenia.component_user_c.model.ToApplyForARefundModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class ToApplyForARefundPresenter extends BasePresenterJv<IToApplyForARefundContract.View, IToApplyForARefundContract.Model> implements IToApplyForARefundContract.Presenter {

    private Context context;

    public ToApplyForARefundPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IToApplyForARefundContract.Model createModel() {
        return new ToApplyForARefundModel();
    }

    @Override
    public void initRecycler(RecyclerView rlvToApplyForARefund) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvToApplyForARefund.setLayoutManager(manager);
    }

    @Override
    public void attachView(IToApplyForARefundContract.View view) {
        super.attachView(view);
        // Loading starts right after the base attach, so the view must already be able to return
        // its order id at this point.
        loadData(mView.getOrderId());
    }

    @Override
    public void loadData(String orderId) {
        mModel.getRefundDetailsList(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(beans -> {
                    mView.setView(beans);
                },
                e->{
                    AppToastMgr.Toast(getContext(),e.getMessage());
                });
    }

    @Override
    public void initRecyclerPictureSelector(RecyclerView rlvPictureSelector) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rlvPictureSelector.setLayoutManager(manager);
    }

    @Override
    public void uploadFile(File file) {
        mModel.uploadFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    // On success the model's upload result goes back to the view through
                    // getPhotoData; the presenter stores nothing.
                    mView.getPhotoData(data);
                },e->{
                    AppToastMgr.Toast(getContext(),e.getMessage());
                });
    }

    @Override
    public void submitOrderRefund(String refundParam) {
        mModel.submitOrderRefund(refundParam)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(beans -> {
                    // A successful submit closes the page, and the returned value is not used.
                    mView.finishPage();
                },e->{
                    AppToastMgr.Toast(getContext(),e.getMessage());
                });
    }
}
