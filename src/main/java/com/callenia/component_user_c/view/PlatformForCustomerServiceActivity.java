/*
 * Shows a customer service screen with an answer list that the presenter sets up and a phone
 * number that opens the dialer. The presenter receives this view in its constructor. setData
 * stores the CustomerService it is given and shows its phone number. A tap on the number later
 * reads that stored object, so dialing depends on setData having been called first. Back closes
 * the screen.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.CustomerService;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IPlatformForCustomerServiceContract;
import com.callenia.component_user_c.presenter.PlatformForCustomerServicePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PlatformForCustomerServiceActivity extends BaseMvpActivity<IPlatformForCustomerServiceContract.View,
        IPlatformForCustomerServiceContract.Presenter> implements IPlatformForCustomerServiceContract.View, View.OnClickListener {

    private View mViewTitbar;
    private ImageView ivBack;
    private TextView tvPhoneNumber;
    private RecyclerView rlvTheAnswer;
    /**
     * Assigned only in setData; the dial handler builds its tel: URI from this object's phone.
     */
    private CustomerService customerService;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvPhoneNumber.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(mViewTitbar)
                .statusBarDarkFont(true)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        rlvTheAnswer = (RecyclerView) findViewById(R.id.rlv_the_answer);
        initRecyclerView();
    }

    /**
     * List setup is handed to the presenter, so mPresenter must already exist when initView runs.
     */
    private void initRecyclerView() {
        mPresenter.initRecycler(rlvTheAnswer);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_platform_for_customer_service;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IPlatformForCustomerServiceContract.Presenter createPresenter() {
        return new PlatformForCustomerServicePresenter(this);
    }

    @Override
    public IPlatformForCustomerServiceContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen; of the other views, only the phone number acts.
        if (v.getId() == R.id.iv_back){
            finish();
        }else {
            if (v.getId() == R.id.tv_phone_number){
                // CALL_PHONE is requested on each tap. The subscriber gets true only when it is
                // granted, and then opens the dialer with a tel: URI; for example, phone 4001234
                // gives tel:4001234. A denial shows a toast asking the user to grant the
                // permission.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe( b -> {
                            if (b){
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:"+customerService.getPhone());
                                intent.setData(data);
                                startActivity(intent);
                            }else {
                                AppToastMgr.Toast(this, "请授予相关权限");
                            }
                        });
            }
        }
    }

    @Override
    public void setData(CustomerService customerService) {
        this.customerService = customerService;
        // Shows the phone text as received; the same value is later used for the tel: URI.
        tvPhoneNumber.setText(customerService.getPhone());
    }
}
