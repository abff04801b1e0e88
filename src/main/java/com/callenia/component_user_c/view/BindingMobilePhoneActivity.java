/*
 * Binds a new mobile number after SMS verification. Two watchers on the phone field run on each
 * edit: one shows the clear icon while the field has text, the other enables the get-code button
 * only while RegUtils.isPhone accepts the number. Tapping get-code asks the presenter to send a
 * code and starts the countdown inherited from BaseCountDownActivity. It also locks the phone
 * field and clear icon until onCountDownFinish unlocks them. Save checks the trimmed number and
 * code in turn, shows a toast for the first failure, and only then passes both to the presenter's
 * replaceNewPhone; finishActivity lets the presenter close the screen.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseCountDownActivity;
import com.callenia.common_base.utils.RegUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IBindingMobilePhoneContract;
import com.callenia.component_user_c.presenter.BindingMobilePhonePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

public class BindingMobilePhoneActivity extends BaseCountDownActivity<IBindingMobilePhoneContract.View, IBindingMobilePhoneContract.Presenter> implements IBindingMobilePhoneContract.View, View.OnClickListener  {
    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvSave;
    private EditText etInputPhone;
    private ImageView ivDelete;
    private TextView tvGetVerificationCodeBtn;
    private EditText etInputVerificationCode;

    /**
     * The countdown lasts 60 000 milliseconds and ticks every 1000 ms; both values are passed to
     * createTimeCount.
     */
    private final int TOTALTIME = 60 * 1000;
    private final int TIMEINTERVAL = 1000;

    /**
     * True while the current phone text passes RegUtils.isPhone; it decides whether the get-code
     * button is enabled.
     */
    private boolean phoneIsOk = false;
    public BindingMobilePhoneActivity() {
        super();
    }

    /**
     * This screen has nothing to load, so refreshData does nothing.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvGetVerificationCodeBtn.setOnClickListener(this);
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon goes INVISIBLE rather than GONE, so it keeps its space in the
                // layout when the field is empty.
                if (s.toString().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSave = (TextView) findViewById(R.id.tv_save);
        etInputPhone = (EditText) findViewById(R.id.et_input_phone);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        tvGetVerificationCodeBtn = (TextView) findViewById(R.id.tv_get_verification_code_btn);
        etInputVerificationCode = (EditText) findViewById(R.id.et_input_verification_code);
        initPhoneWatcher();
    }

    /**
     * 手机号监听
     */
    private void initPhoneWatcher() {
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is checked again on every edit, so deleting one digit from a valid
                // number disables the get-code button again.
                if (RegUtils.isPhone(s.toString())) {
                    phoneIsOk = true;
                } else {
                    phoneIsOk = false;
                }
                updateGetCode();
            }
        });
    }

    //更新获取验证码信息
    private void updateGetCode() {
        if (phoneIsOk) {
            tvGetVerificationCodeBtn.setEnabled(true);
        } else {
            tvGetVerificationCodeBtn.setEnabled(false);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_binding_mobile_phone;
    }

    @Override
    public IBindingMobilePhoneContract.Presenter createPresenter() {
        return new BindingMobilePhonePresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_save) {
            // The checks run in order and stop at the first failure: empty number, invalid number,
            // empty code, then a code shorter than 6 characters.
            if (TextUtils.isEmpty(etInputPhone.getText().toString().trim())) {
                AppToastMgr.Toast(this, "请输入手机号");
                return;
            }
            if (!RegUtils.isPhone(etInputPhone.getText().toString().trim())) {
                AppToastMgr.Toast(this, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(etInputVerificationCode.getText().toString().trim())) {
                AppToastMgr.Toast(this, "请输入验证码");
                return;
            }
            // Only a minimum length is checked: "12345" is rejected, while "123456" and any longer
            // code pass.
            if (etInputVerificationCode.getText().toString().trim().length() < 6) {
                AppToastMgr.Toast(this, "请输入正确的验证码");
                return;
            }
            mPresenter.replaceNewPhone(etInputPhone.getText().toString().trim(), etInputVerificationCode.getText().toString().trim());
        } else if (view.getId() == R.id.iv_delete) {
            // Clearing the text fires both watchers, which hides the icon and disables the
            // get-code button.
            etInputPhone.setText("");
        } else if (view.getId() == R.id.tv_get_verification_code_btn) {
            mPresenter.sendCode(etInputPhone.getText().toString().trim());
            timeCount.start();
            tvGetVerificationCodeBtn.setEnabled(false);
            // Locking the field and its clear icon keeps the number the code was sent to unchanged
            // until the countdown finishes.
            etInputPhone.setFocusable(false);
            etInputPhone.setFocusableInTouchMode(false);
            ivDelete.setEnabled(false);
        }
    }

    @Override
    protected TimeCount createTimeCount() {
        return new TimeCount(TOTALTIME, TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {
        // When the countdown ends, the button reads "重新获取" and is enabled again, and the phone
        // field and clear icon accept input again.
        tvGetVerificationCodeBtn.setText("重新获取");
        tvGetVerificationCodeBtn.setEnabled(true);
        etInputPhone.setFocusable(true);
        etInputPhone.setFocusableInTouchMode(true);
        ivDelete.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long millisUntilFinished) {
        // Each tick writes the remaining value from the countdown on the button, followed by "s".
        tvGetVerificationCodeBtn.setText(millisUntilFinished + "s");
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public IBindingMobilePhoneContract.View createView() {
        return this;
    }
}
