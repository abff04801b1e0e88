/*
 * Shows payment settings: the real-name verification status plus entries for changing or
 * recovering the payment password, each opening another action through a CC component call.
 * onResume reloads the current user from GlobalModel and sets the status label. onClick is
 * registered for all four clickable views and dispatches on the view id. Because onResume runs
 * before the user can tap anything, the userInfoModel read in onClick has already been loaded by
 * then.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IPaymentManagementContract;
import com.callenia.component_user_c.presenter.PaymentManagementPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

public class PaymentManagementActivity extends BaseMvpActivity<IPaymentManagementContract.View, IPaymentManagementContract.Presenter> implements IPaymentManagementContract.View, View.OnClickListener {


    private View viewTitbar;
    private ImageView ivBack;
    private RelativeLayout rlRealNameAuthentication;
    private TextView tvUnauthorized;
    private RelativeLayout rlChangeThePaymentPassword;
    private RelativeLayout rlForgetThePaymentPassword;
    /**
     * Reloaded on every resume, so the status reflects verification finished on other screens.
     */
    private UserInfoModel userInfoModel;

    @Override
    protected void initListener() {
        // The activity handles all four clicks itself in onClick.
        ivBack.setOnClickListener(this);
        rlRealNameAuthentication.setOnClickListener(this);
        rlChangeThePaymentPassword.setOnClickListener(this);
        rlForgetThePaymentPassword.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();
        ivBack = findViewById(R.id.iv_back);
        rlRealNameAuthentication = findViewById(R.id.rl_real_name_authentication);
        tvUnauthorized = findViewById(R.id.tv_unauthorized);
        rlChangeThePaymentPassword = findViewById(R.id.rl_change_the_payment_password);
        rlForgetThePaymentPassword = findViewById(R.id.rl_forget_the_payment_password);

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment_management;
    }

    @Override
    public IPaymentManagementContract.Presenter createPresenter() {
        return new PaymentManagementPresenter();
    }

    @Override
    public IPaymentManagementContract.View createView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        userInfoModel = GlobalModel.getInstance().getUserModel(this).getUser();
        KLog.json(new Gson().toJson(userInfoModel));

        // Maps status codes 0 to 3 to labels; any other value leaves the label unchanged.
        switch(userInfoModel.getIsValidUser()){
            case 0:
                tvUnauthorized.setText("未认证");
                break;
            case 1:
                tvUnauthorized.setText("已认证");
                break;
            case 2:
                tvUnauthorized.setText("认证失败");
                break;
            case 3:
                tvUnauthorized.setText("审核中");
                break;
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.iv_back){
            finish();
        }else if(v.getId()==R.id.rl_real_name_authentication){
            // Unverified users (status 0) start the verification flow. Every other status,
            // including failed and under review, opens the audit action with certifyType 0.
            if(userInfoModel.getIsValidUser()==0){
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/realNameAuthenticationOne")
                        .build()
                        .call();
            }else{
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/certificationAudit")
                        .addParam("certifyType",0)
                        .build()
                        .call();

            }
        }else if(v.getId()==R.id.rl_change_the_payment_password){
            // type is passed as the String "3" and status as the int 2.
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/password_manager")
                    .addParam("type","3")
                    .addParam("status",2)
                    .build()
                    .call();
        }else if(v.getId()==R.id.rl_forget_the_payment_password){
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/verifyMyIdentity")
                    .build()
                    .call();
        }
    }

}
