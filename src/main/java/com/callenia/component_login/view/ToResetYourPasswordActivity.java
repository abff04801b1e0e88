/*
 * Shows the reset page. Back closes it, and the reset button calls the presenter's requestData
 * with no input from the page. The presenter decides when the page ends: it calls pageFinish only
 * on its success code, so after a failed reset the user stays here to try again or go back.
 */
package com.callenia.component_login.view;

import android.os.Bundle;
import android.view.View;

import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_login.R;
import com.callenia.component_login.contract.IToResetYourPasswordContract;
import com.callenia.component_login.presenter.ToResetYourPasswordPresenter;

/**
 * Resets the logged-in user's password: the server sends a new one by SMS, then the page closes.
 */
public class ToResetYourPasswordActivity extends BaseMvpActivity<IToResetYourPasswordContract.View, IToResetYourPasswordContract.Presenter> implements IToResetYourPasswordContract.View {

    private View ivBack;
    private View tvReset;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_to_reset_your_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvReset = findViewById(R.id.tv_reset);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // No local check comes first; each tap sends a new reset request.
        tvReset.setOnClickListener(v -> mPresenter.requestData());
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IToResetYourPasswordContract.Presenter createPresenter() {
        return new ToResetYourPasswordPresenter();
    }

    @Override
    public IToResetYourPasswordContract.View createView() {
        return this;
    }

    @Override
    public void pageFinish() {
        finish();
    }
}
