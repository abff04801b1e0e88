/*
 * Loads the customer service data as soon as the view is attached and shows it both through the
 * view and through a list adapter. initRecycler builds the vertical list and its adapter, which
 * loadData later fills from the response's service list. The response is observed on the main
 * thread and tied to the view's lifecycle with RxLife, and a failure only shows a toast with the
 * error message.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.PlatformForCustomerServiceAdapter;
import com.callenia.component_user_c.contract.IPlatformForCustomerServiceContract;
import com.callenia.component_user_c.model.PlatformForCustomerServiceModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class PlatformForCustomerServicePresenter extends BasePresenterJv<IPlatformForCustomerServiceContract.View, IPlatformForCustomerServiceContract.Model>
implements IPlatformForCustomerServiceContract.Presenter{
    private Context context;
    /**
     * Created only in initRecycler and read in loadData's success callback, so initRecycler has to
     * run before the first response arrives.
     */
    private PlatformForCustomerServiceAdapter adapter;

    public PlatformForCustomerServicePresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IPlatformForCustomerServiceContract.Model createModel() {
        return new PlatformForCustomerServiceModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list; rows appear only once loadData supplies data.
        adapter = new PlatformForCustomerServiceAdapter(R.layout.item_platform_for_customer_service,new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void attachView(IPlatformForCustomerServiceContract.View view) {
        super.attachView(view);
        loadData();
    }

    @Override
    public void loadData() {
        mModel.getCustomerService()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(customerService -> {
                    mView.setData(customerService);
                    // The whole response goes to the view, while only its customer service list
                    // goes to the adapter.
                    adapter.setNewData(customerService.getCustomerServices());
                },throwable -> {
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }
}
