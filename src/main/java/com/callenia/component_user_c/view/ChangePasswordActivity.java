/*
 * Runs a multi-step pay-password flow in which each step is a separate launch of this screen,
 * chosen by the navigation parameters type and status. Status 0 takes a new password and
 * relaunches the screen with status 1, passing the entered text along. Status 1 compares the
 * second entry with the first and, on a match, hashes the user id joined to the password and sends
 * it to the presenter. Type "2"/"3" with status 2 first checks the current password. The presenter
 * answers through setSuccess, comfirmSuccess or comfirmFaild.
 */
package com.callenia.component_user_c.view;

import android.annotation.SuppressLint;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.widget.SeparatedEditText;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IChangePasswordContract;
import com.callenia.component_user_c.presenter.ChangePasswordPresenter;
import com.callenia.shop.safekeyboard.KeyboardEditTextTouchListener;
import com.callenia.shop.safekeyboard.SafeKeyBoard;
import com.jingewenku.abrahamcaijin.commonutil.AppStringUtils;
import com.jingewenku.abrahamcaijin.commonutil.encryption.SHAUtils;

/**
 * 描述:修改密码页面
 */
public class ChangePasswordActivity extends BaseMvpActivity<IChangePasswordContract.View, IChangePasswordContract.Presenter> implements IChangePasswordContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private SeparatedEditText etInput;
    private TextView tvHint;
    private KeyboardView keyboardview;
    private TextView tvBtn;
    private SafeKeyBoard safeKeyBoard;
    private View viewTitbar;

    /**
     * Step selectors read once in initView: type picks set ("1") or change ("2"/"3") wording and
     * actions, and status picks the step inside that flow.
     */
    private String type;
    private int status;
    /**
     * Holds the first entry passed in from the status 0 step, and is empty when launched without
     * one; a status 1 step only succeeds when this is non-empty.
     */
    private String password;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing parameters fall back to "" and 0, so a bare launch matches no type case and
        // leaves the title and hint as the layout sets them.
        type = CCUtil.getNavigateParam(this, "type", "");
        status = CCUtil.getNavigateParam(this, "status", 0);
        password = CCUtil.getNavigateParam(this, "password", "");

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        etInput = findViewById(R.id.et_input);
        keyboardview = findViewById(R.id.keyboardview);
        viewTitbar = findViewById(R.id.view_titbar);
        tvBtn = findViewById(R.id.tv_btn);

        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();

        // The secure keyboard writes into etInput through keyboardview and is shown from the touch
        // listener set in initListener, so it must be built before that listener is attached.
        safeKeyBoard = SafeKeyBoard.newBuilder(this)
                .setRandom(true)
                .setUpperLetter(false)
                .setEditText(etInput)
                .setKeyboardView(keyboardview)
                .setKeyboardType(1)
                .setKeyboardState(1)
                .build();

        setView();
    }

    /**
     * Only fixes the title, hint and button text; the matching button behaviour lives in the click
     * handler, whose branches use the same type and status values.
     */
    private void setView() {
        switch (type) {
            case "1":
                tvTitle.setText("设置密码");
                if (status == 0) {
                    tvHint.setText("请设置支付密码");
                    tvBtn.setText("下一步");
                } else {
                    tvHint.setText("请再次输入密码");
                    tvBtn.setText("完成");
                }
                break;
            case "2":
            case "3":
                tvTitle.setText("修改密码");
                if (status == 0) {
                    tvHint.setText("请重新设置支付密码");
                    tvBtn.setText("下一步");
                } else if (status == 1) {
                    tvHint.setText("请再次输入密码");
                    tvBtn.setText("完成");
                } else if (status == 2) {
                    tvHint.setText("请输入支付密码，以验证身份");
                    tvBtn.setText("确定");
                }
                break;

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    public IChangePasswordContract.Presenter createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etInput.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyBoard, 1));

        // Reads the current entry without checking its length; the 6-character check happens only
        // in textCompleted, which is what turns this button on.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    //这个时候才是第一次设置密码
                    case "1":
                        if (status == 0) {
                            // Moves to the confirm step by relaunching this action with status 1
                            // and the trimmed entry, then finishing so that only one step stays
                            // open.
                            CC.obtainBuilder("ComponentUserC")
                                    .setActionName("whowen://user/password_manager")
                                    .addParam("type", "1")
                                    .addParam("status", 1)
                                    .addParam("password", etInput.getText().toString().trim())
                                    .build()
                                    .call();
                            finish();
                        } else {
                            // The confirm step succeeds only on an exact match with the first
                            // entry after trimming; for example "123456" against "123456" goes on,
                            // while "123456" against "123465" falls to the else branch.
                            if (AppStringUtils.isNotEmpty(password) && password.equals(etInput.getText().toString().trim())) {
                                // The hashed value is the user id with the password text appended.
                                // For example, id 42 and password "123456" give "42123456", which
                                // is then SHA-hashed, so the same password yields different hashes
                                // for different users.
                                String s = GlobalModel.getInstance().getUserModel(getContext()).getUser().getId() + etInput.getText().toString().trim();
                                mPresenter.setPassword(SHAUtils.encryptSHA(s.getBytes()), "1");
                            } else {
                                etInput.setText("");
                                tvHint.setText("两次输入密码不一致，请重新输入");
                                // After clearing the field the button stays off until
                                // textCompleted reports 6 characters again.
                                tvBtn.setEnabled(false);
                            }
                        }
                        break;
                    case "2":
                    case "3":
                        if (status == 0) {
                            // The confirm step is always launched as type "3", whatever type this
                            // step had.
                            CC.obtainBuilder("ComponentUserC")
                                    .setActionName("whowen://user/password_manager")
                                    .addParam("type", "3")
                                    .addParam("status", 1)
                                    .addParam("password", etInput.getText().toString().trim())
                                    .build()
                                    .call();
                            finish();
                        } else if (status == 1) {
                            if (AppStringUtils.isNotEmpty(password) && password.equals(etInput.getText().toString().trim())) {
                                String s = GlobalModel.getInstance().getUserModel(getContext()).getUser().getId() + etInput.getText().toString().trim();
                                mPresenter.setPassword(SHAUtils.encryptSHA(s.getBytes()), "2");
                            } else {
                                etInput.setText("");
                                tvHint.setText("两次输入密码不一致，请重新输入");
                                tvBtn.setEnabled(false);
                            }
                        } else if (status == 2) {
                            // Identity check before a change, using the same user-id-plus-password
                            // hash so it can be compared with the stored one.
                            String passWord = GlobalModel.getInstance().getUserModel(getContext()).getUser().getId() + etInput.getText().toString().trim();
                            mPresenter.confirmPassword(SHAUtils.encryptSHA(passWord.getBytes()));
                        }
                        break;
                }
            }
        });

        etInput.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textCompleted(CharSequence text) {
                // Enables the button only when exactly 6 characters are complete; nothing here
                // disables it again on other lengths.
                if (text.length() == 6) {
                    tvBtn.setEnabled(true);
                }
            }

            @Override
            public void textChanged(CharSequence text) {

            }
        });
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IChangePasswordContract.View createView() {
        return this;
    }

    @Override
    public void setSuccess() {
        // Only a first-time set updates the cached user with the has-pay-password flag, saves it
        // back to GlobalModel and opens the wallet; a change just closes the screen.
        if (type.equals("1")) {
            UserModel userModel = GlobalModel.getInstance().getUserModel(this);
            userModel.getUser().setHasPayPassword(1);
            GlobalModel.getInstance().setUserModel(this, userModel);
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/theWallet")
                    .build()
                    .call();
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void comfirmSuccess() {
        // Opens a type "3" step with no status, which defaults to 0, so the user goes straight to
        // entering the new password.
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/password_manager")
                .addParam("type", "3")
                .build()
                .call();
        finish();
    }

    @Override
    public void comfirmFaild() {
        // Resets the field, button and hint in one go so the user retries on this same screen.
        etInput.setText("");
        tvBtn.setEnabled(false);
        tvHint.setText("密码输入有误，请重新输入");
    }
}
