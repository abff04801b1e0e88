package com.callenia.component_login.view;

import android.os.Bundle;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_login.R;
import com.callenia.component_login.contract.IAccountPasswordLoginContract;
import com.callenia.component_login.presenter.AccountPasswordLoginPresenter;

/**
 * The password login page: its contract has no request yet; it leads to the forgotten-password page.
 */
public class AccountPasswordLoginActivity extends BaseMvpActivity<IAccountPasswordLoginContract.View, IAccountPasswordLoginContract.Presenter> implements IAccountPasswordLoginContract.View {

    private View ivBack;
    private View tvForgotPwd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_password_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvForgotPwd = findViewById(R.id.tv_forgot_pwd);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // call() runs the CC action synchronously; finish is not called, so this page stays
        // beneath the one it opens.
        tvForgotPwd.setOnClickListener(v -> CC.obtainBuilder("ComponentLogin").setActionName("whowen://forgot_pwd").build().call());
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IAccountPasswordLoginContract.Presenter createPresenter() {
        return new AccountPasswordLoginPresenter();
    }

    @Override
    public IAccountPasswordLoginContract.View createView() {
        return this;
    }
}
