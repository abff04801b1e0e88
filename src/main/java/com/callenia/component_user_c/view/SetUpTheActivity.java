/*
 * Shows the user settings screen, sends each tapped row either to another component through CC
 * routing or to a local action, and handles cache clearing and logout on this screen. initView
 * binds the views, styles the status bar, and fills in the version label and current cache size.
 * initListener reads the fields that initView assigns, so it must run after initView. onClick
 * chooses what to do by the tapped view's id.
 */
package com.callenia.component_user_c.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.common_base.sqlite.VideoTagHistory;
import com.callenia.common_base.utils.DataCleanManager;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.ISetUpTheContract;
import com.callenia.component_user_c.presenter.SetUpThePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;

import org.litepal.LitePal;

/**
 * 设置页
 */
public class SetUpTheActivity extends BaseMvpActivity<ISetUpTheContract.View, ISetUpTheContract.Presenter> implements ISetUpTheContract.View, View.OnClickListener {

    /**
     * Spacer under the status bar; ImmersionBar sizes it so the page content starts below the
     * status bar.
     */
    private View viewTitbar;
    private ImageView ivBack;
    private RelativeLayout rlReceivingAddressManagement;//收货地址管理
    private RelativeLayout rlAccountNumberAndSecurity;//账号与安全
    private RelativeLayout rlPrivacySettings;//隐私设置
    private RelativeLayout rlGeneralSettings;//通用设置
    private RelativeLayout rlClearTheCache;//清除缓存
    /**
     * Holds the total cache size text; it is set once in initView and set again after each
     * confirmed clear.
     */
    private TextView tvTheCacheSize;
    private RelativeLayout rlFeedbackAndHelp;//反馈帮助
    private RelativeLayout rlTheConvention;//服务公约
    private RelativeLayout rlUserAgreement;//用户协议
    private RelativeLayout rlPrivacyPolicy;//隐私政策
    private RelativeLayout rlAboutTheCompany;//关于公司
    private RelativeLayout rlLogOut;//退出登录
    private TextView tvTheVersionNumber;

    @Override
    protected void initListener() {

        // The back button and every row share this activity as their listener, so onClick is the
        // only place to change what a tap does.
        ivBack.setOnClickListener(this);
        rlReceivingAddressManagement.setOnClickListener(this);
        rlAccountNumberAndSecurity.setOnClickListener(this);
        rlPrivacySettings.setOnClickListener(this);
        rlGeneralSettings.setOnClickListener(this);
        rlClearTheCache.setOnClickListener(this);
        rlFeedbackAndHelp.setOnClickListener(this);
        rlTheConvention.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        rlAboutTheCompany.setOnClickListener(this);
        rlLogOut.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be bound before the ImmersionBar chain, which takes it as the status bar view.
        viewTitbar = findViewById(R.id.view_titbar);
        //修改状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();

        ivBack = findViewById(R.id.iv_back);
        rlReceivingAddressManagement = findViewById(R.id.rl_receiving_address_management);
        rlAccountNumberAndSecurity = findViewById(R.id.rl_account_number_and_security);
        rlPrivacySettings = findViewById(R.id.rl_privacy_settings);
        rlGeneralSettings = findViewById(R.id.rl_general_Settings);
        rlClearTheCache = findViewById(R.id.rl_clear_the_cache);
        tvTheCacheSize = findViewById(R.id.tv_the_cache_size);
        rlFeedbackAndHelp = findViewById(R.id.rl_feedback_and_help);
        rlTheConvention = findViewById(R.id.rl_the_convention);
        rlUserAgreement = findViewById(R.id.rl_user_agreement);
        rlPrivacyPolicy = findViewById(R.id.rl_privacy_policy);
        rlAboutTheCompany = findViewById(R.id.rl_about_the_company);
        rlLogOut = findViewById(R.id.rl_log_out);
        tvTheVersionNumber = findViewById(R.id.tv_the_version_number);

        // Writes the installed app's version name into a fixed label format.
        tvTheVersionNumber.setText(String.format("\u524b\u8857 %s", AppApplicationMgr.getVersionName(this)));

        // getTotalCacheSize can throw, and the exception is only printed; if it fails, the label
        // keeps whatever text the layout gives it.
        try {
            tvTheCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to reload here: everything the screen shows is set in initView.
     */
    @Override
    protected void refreshData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_up_the;
    }

    @Override
    public ISetUpTheContract.Presenter createPresenter() {
        return new SetUpThePresenter();
    }

    @Override
    public ISetUpTheContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Ids that match no branch are ignored; several rows have no action at all.
        if (view.getId() == R.id.iv_back) {//返回
            finish();
        } else if (view.getId() == R.id.rl_receiving_address_management) {//收货地址管理
            // call() runs the route synchronously on the calling thread; the component name and
            // action string together select the target page.
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/addressList")
                    .build()
                    .call();
        } else if (view.getId() == R.id.rl_account_number_and_security) {//账号与安全
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/accountAndSecurity")
                    .build()
                    .call();
        } else if (view.getId() == R.id.rl_privacy_settings) {//隐私设置
        } else if (view.getId() == R.id.rl_general_Settings) {//通用设置
        } else if (view.getId() == R.id.rl_clear_the_cache) {//清除缓存
            // The clearing below runs only when the user confirms; dismissing the dialog leaves
            // the cache and history untouched.
            new XPopup.Builder(getContext())
                    .asCustom(new NormalAlertDialog(getContext(), "确认清除缓存吗?", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // File caches are cleared first, then every row of both local history
                            // tables is deleted, and only then is the size measured again, so the
                            // label shows what remains after clearing.
                            DataCleanManager.clearAllCache(getContext());
                            //清除本地历史记录
                            LitePal.deleteAll(LocalHistory.class);
                            LitePal.deleteAll(VideoTagHistory.class);
                            try {
                                tvTheCacheSize.setText(DataCleanManager.getTotalCacheSize(getContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }))
                    .show();

        } else if (view.getId() == R.id.rl_feedback_and_help) {//反馈帮助
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/feedback")
                    .build()
                    .call();
        } else if (view.getId() == R.id.rl_the_convention) {//服务公约

        } else if (view.getId() == R.id.rl_user_agreement) {//用户协议
            // The agreement and privacy rows pass the page address as the action name to
            // ComponentApp.
            CC.obtainBuilder("ComponentApp")
                    .setActionName("http://www.shop.example/static/module/app/agreement.html")
                    .build()
                    .call();
        } else if (view.getId() == R.id.rl_privacy_policy) {//隐私政策
            CC.obtainBuilder("ComponentApp")
                    .setActionName("http://www.shop.example/static/module/app/yszc.html")
                    .build()
                    .call();
        } else if (view.getId() == R.id.rl_about_the_company) {//关于公司
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/about")
                    .build()
                    .call();
        } else if (view.getId() == R.id.rl_log_out) {//退出登录
            // Logout order: drop the stored user_token, end the analytics profile, broadcast on
            // the base activity's action with extra clossAll set to 1 for receivers of that
            // action, open login asynchronously, then close this screen.
            AppSharePreferenceMgr.remove(this, "user_token");
            //友盟登出
            MobclickAgent.onProfileSignOff();
            Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
            intent.putExtra("clossAll", 1);
            sendBroadcast(intent);

            // callAsync returns at once, so finish() runs without waiting for the login route.
            CC.obtainBuilder("ComponentLogin")
                    .setActionName("whowen://login")
                    .build()
                    .callAsync();

            finish();
        }
    }

}
