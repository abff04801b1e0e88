/*
 * Runs the binding page the way LoginActivity runs its SMS login, reusing that class's checkPhone
 * and openMainPage. The WeChat data arrives as the CC navigate param wxData, and its user name is
 * shown at once. The same object later supplies the openid, token and avatar for the binding
 * request. A 60-second countdown keeps the code button disabled after each send. Every tap, back
 * included, goes through one onClick that branches on the view id.
 */
package com.callenia.component_login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.billy.cc.core.component.CCUtil;
import com.callenia.common_base.base.BaseCountDownActivity;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_login.R;
import com.callenia.component_login.contract.IWeChatBindingPhoneContract;
import com.callenia.component_login.presenter.WeChatBindingPhonePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

/**
 * A WeChat account the server does not know yet (its 8001 answer, param wxData) is bound to a phone checked
 * by an SMS code.
 */
public class WeChatBindingPhoneActivity extends BaseCountDownActivity<IWeChatBindingPhoneContract.View, IWeChatBindingPhoneContract.Presenter> implements IWeChatBindingPhoneContract.View, View.OnClickListener {

    private View ivBack;
    private TextView tvWechatName;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvBind;
    private UserModel wxData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_binding_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvWechatName = (TextView) findViewById(R.id.tv_wechat_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvBind = (TextView) findViewById(R.id.tv_bind);
        // wxData is read once in initView and kept for the page's lifetime; the bind tap reads it
        // again.
        wxData = CCUtil.getNavigateParam(this, "wxData", null);
        tvWechatName.setText(wxData.getUser().getName());
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvBind.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IWeChatBindingPhoneContract.Presenter createPresenter() {
        return new WeChatBindingPhonePresenter();
    }

    @Override
    public IWeChatBindingPhoneContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_get_code) {
            // Same order as on the login page: the request goes first, then the countdown starts
            // and the button is disabled, whether or not sending succeeds.
            if (LoginActivity.checkPhone(this, phone)) {
                mPresenter.sendCode(phone);
                timeCount.start();
                tvGetCode.setEnabled(false);
            }
        } else if (view.getId() == R.id.tv_bind) {
            String code = etCode.getText().toString().trim();
            if (!LoginActivity.checkPhone(this, phone)) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                AppToastMgr.Toast(this, "请输入验证码");
                return;
            }
            // The token of wxData goes in the unionId slot, and WeChatBindingPhoneModel passes it
            // to the server as the access token; the avatar is passed along too.
            mPresenter.bindingPhone(phone, code, wxData.getOpenid(), wxData.getToken(), wxData.getUser().getAvatar());
        }
    }

    /** The pages open so far (the login page and this one) close, then main opens. */
    @Override
    public void openMainPage() {
        LoginActivity.openMainPage(this);
    }

    @Override
    protected TimeCount createTimeCount() {
        // 60 seconds, ticking once a second, the same as on the login page.
        return new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onCountDownFinish() {
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {
        tvGetCode.setText(second + "s");
    }
}
