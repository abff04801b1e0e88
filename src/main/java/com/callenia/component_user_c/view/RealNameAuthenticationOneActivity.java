/*
 * Collects a real name and an ID number and submits them through the presenter. Two TextWatchers
 * keep nameIsOk and cardIdIsOk current, and updateBtnState enables the submit view only when both
 * are true. When the presenter answers through setUrl, the screen starts the next CC action with
 * that url and closes itself. The manual check link also opens its screen and then closes this
 * one.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IRealNameAuthenticationOneContract;
import com.callenia.component_user_c.presenter.RealNameAuthenticationOnePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr;

public class RealNameAuthenticationOneActivity extends BaseMvpActivity<IRealNameAuthenticationOneContract.View,
        IRealNameAuthenticationOneContract.Presenter> implements IRealNameAuthenticationOneContract.View, View.OnClickListener {


    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvArtificialValidation;
    private EditText etRealName;
    private EditText etIdNumber;
    private TextView tvFaceScan;
    private TextView tvAgreement;
    /**
     * Both flags start false. Nothing sets tvFaceScan's enabled state until a watcher fires, so it
     * keeps the layout's state until the first edit.
     */
    private boolean nameIsOk=false;
    private boolean cardIdIsOk=false;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvArtificialValidation.setOnClickListener(this);
        tvFaceScan.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvArtificialValidation = (TextView) findViewById(R.id.tv_artificial_validation);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);
        tvFaceScan = (TextView) findViewById(R.id.tv_face_scan);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);

        initNameWatcher();

        initIDCardWatcher();

    }

    private void initIDCardWatcher() {
        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the whole text on every edit. For example, typing the last digit of a
                // valid number turns the flag true, and deleting a digit turns it false again.
                if (AppValidationMgr.isIDCard(s.toString())){
                    cardIdIsOk=true;
                }else {
                    cardIdIsOk=false;
                }
                updateBtnState();
            }
        });
    }
    /**
     * Both watchers call this, so the button always reflects the latest pair of flags; for
     * example, name "A" with an invalid ID leaves it disabled.
     */
    private  void updateBtnState(){
        if (nameIsOk&&cardIdIsOk){
            tvFaceScan.setEnabled(true);
        }else {
            tvFaceScan.setEnabled(false);
        }
    }

    private void initNameWatcher() {
        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts, including spaces only, because the length is checked
                // without trimming.
                if (s.toString().length()>0){
                    nameIsOk=true;
                }else {
                    nameIsOk = false;
                }
                updateBtnState();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_name_authentication_one;
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IRealNameAuthenticationOneContract.Presenter createPresenter() {
        return new RealNameAuthenticationOnePresenter();
    }

    @Override
    public IRealNameAuthenticationOneContract.View createView() {
        return this;
    }

    /**
     * The face scan view sends the current field text unchanged to updateCard; the flags only
     * control whether the view is enabled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_back){
            finish();
        }else if (v.getId()==R.id.tv_artificial_validation){
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/artificialValidation").build().call();
            // Closes this form after starting the manual check screen, so pressing back does not
            // return to it.
            finish();
        }else if (v.getId()==R.id.tv_agreement){
        }else if (v.getId()==R.id.tv_face_scan){
            //提交
              mPresenter.updateCard(etRealName.getText().toString(),etIdNumber.getText().toString());
        }
    }

    @Override
    public void setUrl(String url) {
        // Passes the presenter's url as a navigation param named url, then finishes so this form
        // drops out of the back stack.
        CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/realNameAuthentication").addParam("url",url).build().call();
        finish();
    }
}
