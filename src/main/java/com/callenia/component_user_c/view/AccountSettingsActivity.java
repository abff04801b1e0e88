/*
 * Shows a single bind/unbind button and sends the choice to the presenter's bindWeChat. The
 * accessToken navigation parameter decides which state the button starts in. A bind sends the
 * stored openid and an unbind sends an empty string. When the presenter calls back into this
 * view's bindWeChat(), the local token flips between empty and the openid and the button is
 * redrawn. accessToken is the only state that the click handler and the callback share, so it has
 * to match the last state the view was told about.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IAccountSettingsContract;
import com.callenia.component_user_c.presenter.AccountSettingsPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 账号设置界面
 */
public class AccountSettingsActivity extends BaseMvpActivity<IAccountSettingsContract.View,
                                    IAccountSettingsContract.Presenter> implements IAccountSettingsContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTheBinding;
    /**
     * Empty means unbound and non-empty means bound. It is seeded from the navigation parameter
     * and afterwards replaced only in bindWeChat(), with either the user's openid or an empty
     * string.
     */
    private String accessToken;
    /**
     * Loaded once in initView. Its openid is both the value a bind request sends and the value the
     * token takes after the callback.
     */
    private UserModel userModel;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
       ivBack.setOnClickListener(this);
       tvTheBinding.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing parameter falls back to the empty default, so a caller that passes nothing
        // opens the screen in the bind state.
        accessToken = CCUtil.getNavigateParam(this, "accessToken", "");
        viewTitbar = (View) findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        // onClick dereferences userModel, so it must be loaded before any tap can arrive.
        userModel = GlobalModel.getInstance().getUserModel(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTheBinding = (TextView) findViewById(R.id.tv_the_binding);
        // This branch is the same as the one in bindWeChat() below, so a change to the button's
        // look or text has to be made in both places.
        if (TextUtils.isEmpty(accessToken)){
            tvTheBinding.setBackgroundResource(R.drawable.bg_btn_yes_login_radius);
            tvTheBinding.setText("绑定");
        }else {
            tvTheBinding.setBackgroundResource(R.drawable.bg_btn_no_login_radius);
            tvTheBinding.setText("解绑");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_settings;
    }

    @Override
    public IAccountSettingsContract.Presenter createPresenter() {
        return new AccountSettingsPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }else if (view.getId() == R.id.tv_the_binding){
            // Binding sends the user's openid; accessToken follows when the presenter calls
            // bindWeChat(), so a refused bind leaves the button as it was.
            if (TextUtils.isEmpty(accessToken)){
                mPresenter.bindWeChat(userModel.getOpenid());
            }else {
                // Unbinding asks for confirmation first; if the dialog is dismissed without
                // confirming, nothing is sent.
                new XPopup.Builder(getContext())
                        .asCustom(new NormalAlertDialog(getContext(), "确定解绑?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                               // Unbinding reuses bindWeChat with an empty string.
                               mPresenter.bindWeChat("");
                            }
                        })).show();
            }
        }
    }

    @Override
    public void bindWeChat() {
        // The server accepted the bind or the unbind: token and button switch over.
        accessToken = TextUtils.isEmpty(accessToken) ? userModel.getOpenid() : "";
        // Example: starting unbound, the token is empty, so the line above sets it to the openid
        // and this branch shows the unbind style. A second callback sets it back to empty and
        // shows the bind style.
        if (TextUtils.isEmpty(accessToken)) {
            tvTheBinding.setBackgroundResource(R.drawable.bg_btn_yes_login_radius);
            tvTheBinding.setText("绑定");
        } else {
            tvTheBinding.setBackgroundResource(R.drawable.bg_btn_no_login_radius);
            tvTheBinding.setText("解绑");
        }
    }

    @Override
    public IAccountSettingsContract.View createView() {
        return this;
    }
}
