/*
 * Withdrawal screen that inflates activity_withdrawal and creates a WithdrawalPresenter paired
 * with itself as the view. Its view setup, listener and refresh hooks do nothing, so the screen
 * shows only the layout.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;

import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IWithdrawalContract;
import com.callenia.component_user_c.presenter.WithdrawalPresenter;

public class WithdrawalActivity extends BaseMvpActivity<IWithdrawalContract.View, IWithdrawalContract.Presenter> implements IWithdrawalContract.View {


    @Override
    public IWithdrawalContract.Presenter createPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    public IWithdrawalContract.View createView() {
        return this;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void refreshData() {

    }
}
