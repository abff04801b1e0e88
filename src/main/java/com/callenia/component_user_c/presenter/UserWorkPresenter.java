/*
 * Loads a user's works into a three-column grid. Attaching asks the view for its type. loadData
 * requests the works for a userId and type and, on the main thread, either ends the loading state
 * and replaces the list or shows the network-error state on any failure.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IUserWorkContract;
import com.callenia.component_user_c.model.UserWorkModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserWorkPresenter extends BasePresenterJv<IUserWorkContract.View, IUserWorkContract.Model> implements IUserWorkContract.Presenter {

    private Context context;

    public UserWorkPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IUserWorkContract.Model createModel() {
        return new UserWorkModel();
    }

    @Override
    public void attachView(IUserWorkContract.View view) {
        super.attachView(view);
        mView.getType();
    }

    @Override
    public void initRecycler(RecyclerView rlvWork) {
        // Three spans per row, scrolling vertically, so for example nine items fill three rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvWork.setLayoutManager(manager);
    }

    @Override
    public void loadData(String userId, int type, boolean isRefresh) {
        // Only the userId and type reach the model.
        mModel.getWorks(userId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(beans -> {
                    // The loading view is ended before the new list is set, on every successful
                    // response, including an empty one.
                    mView.loadFinish();
                    mView.setNewData(beans);
                },e->{
                    mView.showNetError();
                });
    }
}
