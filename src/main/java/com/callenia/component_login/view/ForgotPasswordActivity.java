package com.callenia.component_login.view;

import android.os.Bundle;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_login.R;
import com.callenia.component_login.contract.IForgotPasswordContract;
import com.callenia.component_login.presenter.ForgotPasswordPresenter;

/**
 * The forgotten-password page: its contract has no request; it leads to the reset page.
 */
public class ForgotPasswordActivity extends BaseMvpActivity<IForgotPasswordContract.View, IForgotPasswordContract.Presenter> implements IForgotPasswordContract.View {

    private View ivBack;
    private View tvToReset;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvToReset = findViewById(R.id.tv_to_reset);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // The synchronous CC call opens the reset page; this page is not finished and stays under
        // it.
        tvToReset.setOnClickListener(v -> CC.obtainBuilder("ComponentLogin").setActionName("whowen://to_reset_your_password").build().call());
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IForgotPasswordContract.Presenter createPresenter() {
        return new ForgotPasswordPresenter();
    }

    @Override
    public IForgotPasswordContract.View createView() {
        return this;
    }
}
