/*
 * Account and security settings page. Each onResume asks the presenter to load account data, and
 * setData keeps the phone number and access token it returns. When a number is known, the
 * bind-phone button asks the presenter to send a code, and showDialog presents a code-entry popup;
 * otherwise the button opens the binding screen directly. startIntent closes that popup, if there
 * is one, and opens the binding screen. Account settings open through CC with the stored access
 * token.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.AccountAndSecurityBean;
import com.callenia.common_base.widget.dialog.ReplaceThePhoneDialog;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IAccountAndSecurityContract;
import com.callenia.component_user_c.presenter.AccountAndSecurityPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr;
import com.lxj.xpopup.XPopup;

public class AccountAndSecurityActivity extends BaseMvpActivity<IAccountAndSecurityContract.View, IAccountAndSecurityContract.Presenter> implements IAccountAndSecurityContract.View, View.OnClickListener {

    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvSave;
    private TextView tvPhone;//手机号
    private TextView tvBindMobilePhoneNumber;//绑定手机号
    private TextView tvSetThePassword;//设置登录密码
    private LinearLayout llAccountSettings;//账号管理
    /**
     * Set only from a non-empty phone in setData; while it is null or empty, the bind button opens
     * the binding screen instead of sending a code.
     */
    private String phone;
    /**
     * Passed to account settings as-is, so it is null until setData has received a non-empty
     * token.
     */
    private String accessToken;
    private ReplaceThePhoneDialog dialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_and_security;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvBindMobilePhoneNumber.setOnClickListener(this);
        tvSetThePassword.setOnClickListener(this);
        llAccountSettings.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar=(View) findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack=(ImageView)findViewById(R.id.iv_back);
        tvSave=(TextView)findViewById(R.id.tv_save);
        tvPhone=(TextView)findViewById(R.id.tv_phone);
        tvBindMobilePhoneNumber=(TextView)findViewById(R.id.tv_bind_mobile_phone_number);
        tvSetThePassword=(TextView)findViewById(R.id.tv_set_the_password);
        llAccountSettings=(LinearLayout)findViewById(R.id.ll_account_settings);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IAccountAndSecurityContract.Presenter createPresenter() {
        return new AccountAndSecurityPresenter();
    }

    @Override
    public IAccountAndSecurityContract.View createView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so a number bound on the binding screen appears when the user
        // returns.
        mPresenter.loadData(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_save) {

        } else if (v.getId() == R.id.tv_bind_mobile_phone_number) {
            // A known phone means a change flow, so a code goes to the current number first.
            if (!TextUtils.isEmpty(phone)) {
                mPresenter.sendCode(phone);
            } else {
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/bindingMobilePhone")
                        .build()
                        .call();
            }
        } else if (v.getId() == R.id.tv_set_the_password) {

        } else if (v.getId() == R.id.ll_account_settings) {
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/accountSettings")
                    .addParam("accessToken", accessToken)
                    .build()
                    .call();
        }
    }

    @Override
    public void setData(AccountAndSecurityBean bean) {
        // Empty values leave the earlier phone and token in place rather than clearing them.
        if (!TextUtils.isEmpty(bean.getPhone())) {
            phone = bean.getPhone();
            // The number is shown masked by phoneNoHide, while the full number is kept in phone
            // for sendCode.
            tvPhone.setText(AppValidationMgr.phoneNoHide(bean.getPhone()));
            tvPhone.setVisibility(View.VISIBLE);
            tvBindMobilePhoneNumber.setHint("更换");
        }
        if(!TextUtils.isEmpty(bean.getAccessToken())){
            accessToken=bean.getAccessToken();
        }
    }

    @Override
    public void showDialog() {

        // A new dialog is built on each call and kept in the field, so startIntent can dismiss the
        // latest one.
        dialog = new ReplaceThePhoneDialog(this, AppValidationMgr.phoneNoHide(phone) + "已发送验证码");
        // Back presses and outside taps do not dismiss this popup.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();

        dialog.setSaveClickListener(new ReplaceThePhoneDialog.onSaveClickListener() {
            @Override
            public void onSaveClickListener(String code) {
                if (TextUtils.isEmpty(code)) {
                    AppToastMgr.Toast(AccountAndSecurityActivity.this, "请输入验证码");
                    return;
                }
                // Codes shorter than six characters are rejected here, for example 12345; 123456
                // or anything longer goes to verifyCode.
                if (code.length() < 6) {
                    AppToastMgr.Toast(AccountAndSecurityActivity.this, "请输入正确的验证码");
                    return;
                }
                mPresenter.verifyCode(code);
            }
        });
    }

    @Override
    public void startIntent() {
        // dialog is null if showDialog never ran, and this check skips the dismiss in that case.
        if(dialog != null)
            dialog.dismiss();
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/bindingMobilePhone")
                .build()
                .call();
    }
}
