/*
 * Shows a payment settings screen with a back button and two rows that open other screens of the
 * ComponentUserC component through CC action names. The listeners are attached to views looked up
 * in initView, and onClick picks the action by view id.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IPaymentSettingsContract;
import com.callenia.component_user_c.presenter.PaymentSettingsPresenter;

public class PaymentSettingsActivity extends BaseMvpActivity<IPaymentSettingsContract.View,
        IPaymentSettingsContract.Presenter> implements IPaymentSettingsContract.View, View.OnClickListener {

    private View viewTitbar;
    private ImageView ivBack;
    private RelativeLayout rlBill;
    private RelativeLayout rlPaymentManagement;

    /**
     * Needs initView to have run first, since these view fields are only assigned there.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        rlBill.setOnClickListener(this);
        rlPaymentManagement.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        // Makes viewTitbar fill the status bar area, with dark status bar icons on the page
        // background color.
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlBill = (RelativeLayout) findViewById(R.id.rl_bill);
        rlPaymentManagement = (RelativeLayout) findViewById(R.id.rl_payment_management);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment_settings;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IPaymentSettingsContract.Presenter createPresenter() {
        return new PaymentSettingsPresenter();
    }

    @Override
    public IPaymentSettingsContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this listener, so the id decides the action; any other
        // id does nothing.
        if (v.getId() == R.id.iv_back){
            finish();
        }else if (v.getId() == R.id.rl_bill){
            // Routes by component name plus action path; the result of call() is ignored, so a
            // failed route gives no feedback here.
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/bill").build().call();
        }else if (v.getId() == R.id.rl_payment_management){
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/paymentManagement").build().call();
        }
    }
}
