/*
 * Drives the login page: one onClick sorts taps by view id, checks inputs locally and passes
 * requests to LoginPresenter. The code button starts a 60-second countdown from
 * BaseCountDownActivity and stays disabled until it ends. WeChat login takes two steps: the tap
 * sends an auth request to the WeChat app, and its answer comes back later as a LoginEvent on the
 * event bus. Success from either path reaches openMainPage, which broadcasts the close action and
 * then opens main.
 */
package com.callenia.component_login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.MyApplication;
import com.callenia.common_base.base.BaseCountDownActivity;
import com.callenia.common_base.event.LoginEvent;
import com.callenia.common_base.utils.RegUtils;
import com.callenia.component_login.R;
import com.callenia.component_login.contract.ILoginContract;
import com.callenia.component_login.presenter.LoginPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with a phone and an SMS code, or with WeChat; a new phone number gets an account.
 */
public class LoginActivity extends BaseCountDownActivity<ILoginContract.View, ILoginContract.Presenter> implements ILoginContract.View, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvLogin;
    private TextView tvPasswordLogin;
    private View ivWechat;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvPasswordLogin = (TextView) findViewById(R.id.tv_password_login);
        ivWechat = findViewById(R.id.iv_wechat);
    }

    @Override
    protected void initListener() {
        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvPasswordLogin.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public ILoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public ILoginContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // The phone is read and trimmed on every tap, even for buttons that do not use it.
        String phone = etPhone.getText().toString().trim();
        if (view.getId() == R.id.tv_get_code) {
            // An invalid phone only shows a toast. Otherwise the request is sent, then the
            // countdown starts and the button is disabled whatever the request's result, so a
            // repeat tap must wait for onCountDownFinish.
            if (checkPhone(this, phone)) {
                mPresenter.sendCode(phone);
                timeCount.start();
                tvGetCode.setEnabled(false);
            }
        } else if (view.getId() == R.id.tv_login) {
            String code = etCode.getText().toString().trim();
            // The phone is checked before the code, so an empty form reports the phone first.
            if (!checkPhone(this, phone)) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                AppToastMgr.Toast(this, "请输入验证码");
                return;
            }
            mPresenter.codeLogin(phone, code);
        } else if (view.getId() == R.id.tv_password_login) {
            CC.obtainBuilder("ComponentLogin").setActionName("whowen://account_password_login").build().call();
        } else if (view.getId() == R.id.iv_wechat) {
            // Without the WeChat app installed, no request is sent and only a toast appears.
            if (!MyApplication.mApi.isWXAppInstalled()) {
                AppToastMgr.Toast(this, "您还没有安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks WeChat for the user's info; the state "login" travels with the
            // request and comes back in WeChat's answer.
            req.scope = "snsapi_userinfo";
            req.state = "login";
            MyApplication.mApi.sendReq(req);
        }
    }

    /** Shared with WeChatBindingPhoneActivity. */
    static boolean checkPhone(Context context, String phone) {
        // Empty input and a number that RegUtils rejects each show their own toast and return
        // false; for example, "" stops at the first check.
        if (TextUtils.isEmpty(phone)) {
            AppToastMgr.Toast(context, "请输入手机号");
            return false;
        }
        if (!RegUtils.isPhone(phone)) {
            AppToastMgr.Toast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** WeChat's sign-in answer, posted by WXEntryActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A LoginEvent with isSuccess false is ignored without any message.
        if (event.isSuccess) {
            mPresenter.wxLogin(event.code);
        }
    }

    /** The pages open so far (this one too) close, then main opens. */
    @Override
    public void openMainPage() {
        openMainPage(this);
    }

    static void openMainPage(Context context) {
        Intent intent = new Intent(CLOSE_ALL_ACTION);
        // The broadcast goes out before main is opened, with "clossAll" = 1 as its extra.
        intent.putExtra("clossAll", 1);
        context.sendBroadcast(intent);
        // callAsync returns at once without waiting for ComponentMain's result.
        CC.obtainBuilder("ComponentMain").setActionName("whowen://main").build().callAsync();
    }

    @Override
    protected TimeCount createTimeCount() {
        // 60 * 1000 ms in 1000 ms steps, which is one tick a second for a minute.
        return new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onCountDownFinish() {
        // This runs when the countdown ends; only here is the code button enabled again, with its
        // retry text.
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {
        // Each tick shows the given second count with an s after it, so 42 becomes "42s".
        tvGetCode.setText(second + "s");
    }
}
