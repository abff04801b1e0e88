/*
 * Shows a bill-detail screen. It sets the layout, tints the status bar through a spacer view, and
 * looks up the order number, amount, type, withdrawal method and date fields. The back button
 * closes the screen. The presenter is created without a view reference.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.ITheBillingDetailsContract;
import com.callenia.component_user_c.presenter.TheBillingDetailsPresenter;

/**
 * 账单详情
 */
public class TheBillingDetailsActivity extends BaseMvpActivity<ITheBillingDetailsContract.View, ITheBillingDetailsContract.Presenter> implements ITheBillingDetailsContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTheOrderNumber, tvMoney, tvTypeInfo, tvWithdrawalWay, tvDateInfo, tvMoneyNumber;

    @Override
    protected void initListener() {
        // ivBack is assigned in initView, so this must run after it.
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = (View) findViewById(R.id.view_titbar);
        // The status bar styling is set up before the remaining views are looked up, using the
        // spacer view as the bar's background.
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTheOrderNumber = (TextView) findViewById(R.id.tv_the_order_number);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvTypeInfo = (TextView) findViewById(R.id.tv_type_info);
        tvWithdrawalWay = (TextView) findViewById(R.id.tv_withdrawal_way);
        tvDateInfo = (TextView) findViewById(R.id.tv_date_info);
        tvMoneyNumber = (TextView) findViewById(R.id.tv_money_number);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_the_billing_details;
    }

    @Override
    public ITheBillingDetailsContract.Presenter createPresenter() {
        // The presenter receives no view here, unlike presenters constructed with the activity.
        return new TheBillingDetailsPresenter();
    }

    @Override
    public ITheBillingDetailsContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so this is the only branch.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
