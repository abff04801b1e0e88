/*
 * Identity-verification form that collects a real name and an ID number and shows the document
 * type. Two text watchers recompute a validity flag on each edit and call updateBtnState, which
 * enables the face-scan button only when both flags hold. A click on that button sends the raw
 * name and number to the presenter. The presenter calls back setUserInfo to fill the name hint and
 * document type, and comfimSuccess to open the password manager and close this screen.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.VerifyMyIdentityBean;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IVerifyMyIdentityContract;
import com.callenia.component_user_c.presenter.VerifyMyIdentityPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr;

public class VerifyMyIdentityActivity extends BaseMvpActivity< IVerifyMyIdentityContract.View, IVerifyMyIdentityContract.Presenter> implements IVerifyMyIdentityContract.View, View.OnClickListener {

    private View viewTitbar;
    private ImageView ivBack;
    //真实姓名
    private EditText etRealName;
    //证件类型
    private TextView tvDocumentType;
    //证件号码
    private EditText etIdNumber;
    //人脸识别
    private TextView tvFaceScan;

    /**
     * Both flags start false and change only in the watchers, so until the first edit the button
     * keeps whatever enabled state the layout gives it.
     */
    private boolean nameIsOk = false;
    private boolean cardIdIsOk = false;//身份证是否合法的

    @Override
    public IVerifyMyIdentityContract.Presenter createPresenter() {
        return new VerifyMyIdentityPresenter();
    }

    @Override
    public IVerifyMyIdentityContract.View createView() {
        return this;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_my_identity;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvFaceScan.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        // Colours the status bar through viewTitbar with dark icons, so it has to run after the
        // layout is set and before the other views are used.
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();
        ivBack = findViewById(R.id.iv_back);
        etRealName = findViewById(R.id.et_real_name);
        tvDocumentType = findViewById(R.id.tv_document_type);
        etIdNumber = findViewById(R.id.et_id_number);
        tvFaceScan = findViewById(R.id.tv_face_scan);

        initNameWatcher();
        initIDCardWatcher();

    }

    //姓名输入框
    private void initNameWatcher() {
        etRealName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts, even spaces only; clearing the field sets the flag
                // back to false.
                if (s.toString().length() > 0) {
                    nameIsOk = true;
                } else {
                    nameIsOk = false;
                }
                updateBtnState();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    //身份证号码输入框
    private void initIDCardWatcher() {
        etIdNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Checked on every keystroke, so a number that is still being typed fails and
                // keeps the button disabled until the whole number passes isIDCard.
                if (AppValidationMgr.isIDCard(s.toString())) {
                    cardIdIsOk = true;
                } else {
                    cardIdIsOk = false;
                }
                updateBtnState();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    private void updateBtnState() {
        // Both checks must pass; changing either field to invalid disables the button again.
        if (nameIsOk == true && cardIdIsOk == true) {
            tvFaceScan.setEnabled(true);
        } else {
            tvFaceScan.setEnabled(false);
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();

        } else if (v.getId() == R.id.tv_face_scan) {
            // The presenter is called only when isFastClick returns true.
            if (ClickUtils.isFastClick()) {
                // Sends the text exactly as entered, without trimming.
                mPresenter.getCompareMessage(etRealName.getText().toString(), etIdNumber.getText().toString());
            }

        }
    }

    @Override
    public void setUserInfo(VerifyMyIdentityBean datas) {
        if (datas != null) {
            // The name from the server becomes part of the hint, not the field text, so the user
            // still has to type the full name before nameIsOk turns true.
            SpannableString ss1 = new SpannableString(datas.getName() + "（请输入完整姓名）");//定义hint的值
            // 14 sp over the whole hint, whatever text size the EditText uses.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
            ss1.setSpan(ass, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etRealName.setHint(new SpannableString(ss1));
            tvDocumentType.setText(datas.getIdCardType());
        }

    }

    @Override
    public void comfimSuccess() {
        // Passes type "2" to the password-manager action, then finishes so this form is not left
        // on the back stack.
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/password_manager")
                .addParam("type", "2")
                .build().call();
        finish();
    }
}
