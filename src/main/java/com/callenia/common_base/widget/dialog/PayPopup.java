/*
 * Subclasses supply getText, which receives the password. onCreate shows the amount as ¥ followed
 * by StringUtils.moneyFormat(money) and listens to the SeparatedEditText. When the field reports
 * completion, the text goes to getText and the popup closes. onShow focuses the field and asks for
 * the soft keyboard.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.SeparatedEditText;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Pay password popup: shows the amount and a six-digit password field; once six digits are in,
 * it hands them to getText and closes.
 */
public abstract class PayPopup extends CenterPopupView {
    private int money;
    /**
     * Assigned in onCreate and used in onShow, so onShow depends on onCreate having run first.
     */
    private SeparatedEditText etPwd;

    public PayPopup(int money, @NonNull Context context) {
        super(context);
        this.money = money;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMoney = findViewById(R.id.tv_money);
        tvMoney.setText("¥" + StringUtils.moneyFormat(money));
        etPwd = findViewById(R.id.et_pwd);
        etPwd.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            // Intermediate changes are ignored; only the completed entry is passed on.
            @Override
            public void textChanged(CharSequence changeText) {
            }

            @Override
            public void textCompleted(CharSequence text) {
                // getText runs before dismiss, while the popup is still showing.
                getText(text.toString());
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        etPwd.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posting delays the keyboard request until the queued focus and layout work has run.
        post(() -> imm.showSoftInput(etPwd, 0));
    }

    public abstract void getText(String pwd);
}
