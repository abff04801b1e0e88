/*
 * Shows the outcome of a certification or application, chosen by the "certifyType" navigation
 * parameter, with its title taken from "title". For type 2, initView sets the success image and
 * text and nothing is fetched; for any other type, refreshData asks the presenter for the review
 * record. The record arrives in getCommitMessage, which shows the state for approval status 1, 2
 * or 3, writes the status into the stored user model and broadcasts an update. On failure, a
 * recertification button opens the real-name flow through CC and closes this screen.
 */
package com.callenia.component_user_c.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.ICertificationAuditContract;
import com.callenia.component_user_c.presenter.CertificationAuditPresenter;

public class CertificationAuditActivity extends BaseMvpActivity<ICertificationAuditContract.View, ICertificationAuditContract.Presenter> implements ICertificationAuditContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivReviewTheStatus;
    private TextView tvReviewTheStatus;
    private TextView tvRecertification;
    /**
     * Set from "certifyType" in initView; refreshData reads it and setType returns it.
     */
    private int type;
    private String title;

    @Override
    protected void refreshData() {
        // Fetches the review state for the current type; type 2 (a withdrawal result) has none.
        if (type != 2) {
            mPresenter.getCommitMessage(type);
        }
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvRecertification.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If a parameter is missing, the type falls back to 1 and the title to "实名认证".
        type = CCUtil.getNavigateParam(this, "certifyType", 1);
        title = CCUtil.getNavigateParam(this, "title", "实名认证");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivReviewTheStatus = (ImageView) findViewById(R.id.iv_review_the_status);
        tvReviewTheStatus = (TextView) findViewById(R.id.tv_review_the_status);
        tvRecertification = (TextView) findViewById(R.id.tv_recertification);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Type 2 shows the success state straight away.
        if (type == 2) {
            ivReviewTheStatus.setImageResource(R.mipmap.review_the_success_img);
            tvReviewTheStatus.setText("已申请成功\n24小时到账");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_certification_audit;
    }

    @Override
    public ICertificationAuditContract.Presenter createPresenter() {
        return new CertificationAuditPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_recertification) { //跳转实名认证页面
            // Calls the real-name action of the ComponentUserC component, then finishes so this
            // result screen is not left on the back stack.
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/realNameAuthenticationOne").build().call();
            finish();

        }
    }

    /**
     * Exposes the type read in initView through the view contract.
     */
    @Override
    public int setType() {
        return type;
    }

    @Override
    public void getCommitMessage(CertificationAuditBean certificationAuditBean) {
        // Only statuses 1 to 3 change the image and text; any other value leaves the screen as the
        // layout first drew it.
        if (certificationAuditBean.getApproveStatus() == 2) { //当前认证失败
            ivReviewTheStatus.setImageResource(R.mipmap.audit_failure_img);
            tvReviewTheStatus.setText("很遗憾\n您的认证未能通过");
            // The recertification button is made visible only in the failure case.
            tvRecertification.setVisibility(View.VISIBLE);
        } else if (certificationAuditBean.getApproveStatus() == 1) { //当前认证成功
            ivReviewTheStatus.setImageResource(R.mipmap.review_the_success_img);
            tvReviewTheStatus.setText("恭喜您\n已经认证成功");
        } else if (certificationAuditBean.getApproveStatus() == 3) { //当前在认证
            ivReviewTheStatus.setImageResource(R.mipmap.in_the_review_img);
            tvReviewTheStatus.setText("耐心等待\n认证还在审核当中");
        }
        // The status is saved as isValidUser for every reply, including values outside 1 to 3, by
        // reading the user model, updating its user and writing it back.
        UserModel userModel = GlobalModel.getInstance().getUserModel(this);
        UserInfoModel userInfoModel = userModel.getUser();
        userInfoModel.setIsValidUser(certificationAuditBean.getApproveStatus());
        userModel.setUser(userInfoModel);
        GlobalModel.getInstance().setUserModel(this, userModel);
        //发送广播更新
        Intent intent = new Intent("com.callenia.component_user_c.view.RealNameAuthenticationActivity");
        intent.putExtra("closs", 1);
        sendBroadcast(intent);
    }

    /**
     * These presenter callbacks switch between the base class's loading, content and error views.
     */
    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadedFinish() {
        showContentView();
    }

    @Override
    public void loadError() {
        showErrorView();
    }

    @Override
    public ICertificationAuditContract.View createView() {
        return this;
    }
}
