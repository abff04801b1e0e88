/*
 * Loads the delivery-to-door list as soon as the view attaches and sets up a vertical RecyclerView
 * for it. The model's result is handed whole to setView on the main thread, and errors become a
 * toast. No loading or error state is shown on the view. The request is bound to the view's
 * lifecycle.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IDeliveryTheDoorContract;
import com.callenia.component_user_c.model.DeliveryTheDoorModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 送货上门的P层
 */
public class DeliveryTheDoorPresenter extends BasePresenterJv<IDeliveryTheDoorContract.View, IDeliveryTheDoorContract.Model> implements IDeliveryTheDoorContract.Presenter {
    /**
     * Used to build the layout manager; error toasts use getContext() instead.
     */
    private Context context;

    public DeliveryTheDoorPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IDeliveryTheDoorContract.Model createModel() {
        return new DeliveryTheDoorModel();
    }

    //初始化RecyclerView
    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    //请求数据
    @Override
    public void loadData(boolean isRefresh) {
        // Each call fetches the whole list again and hands the full result to setView.
        mModel.getDeliveryTheDoor()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(deliveryTheDoorBeans -> {
                    mView.setView(deliveryTheDoorBeans);
                }, throwable -> AppToastMgr.Toast(getContext(),throwable.getMessage()));
    }

    @Override
    public void attachView(IDeliveryTheDoorContract.View view) {
        super.attachView(view);
        // Logs the attach, then starts the first load straight away with no user action.
        KLog.e("attach");
        loadData(true);
    }
}
