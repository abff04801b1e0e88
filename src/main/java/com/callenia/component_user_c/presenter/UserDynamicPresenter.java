/*
 * Loads a user's dynamic-works list into a vertically laid out RecyclerView. On attach it only
 * asks the view for its type. loadData then requests the works for a userId; on success it tells
 * the view to finish loading before replacing its data, and any error switches the view to its
 * network-error state.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IUserDynamicContract;
import com.callenia.component_user_c.model.UserDynamicModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserDynamicPresenter extends BasePresenterJv<IUserDynamicContract.View, IUserDynamicContract.Model> implements IUserDynamicContract.Presenter {

    private Context context;

    public UserDynamicPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IUserDynamicContract.Model createModel() {
        return new UserDynamicModel();
    }

    @Override
    public void attachView(IUserDynamicContract.View view) {
        super.attachView(view);
        // No request is made here. The list is fetched only when loadData is called with a userId.
        mView.getType();
    }

    @Override
    public void initRecycler(RecyclerView rlvDynamicWorks) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvDynamicWorks.setLayoutManager(manager);
    }

    @Override
    public void loadData(String userId, boolean isRefresh) {
        mModel.getDynamicWorks(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(beans -> {
                    // loadFinish comes before setNewData, so the content state is shown before the
                    // list is filled; isRefresh does not change this path.
                    mView.loadFinish();
                    mView.setNewData(beans);
                },e->{
                    mView.showNetError();
                });
    }
}
