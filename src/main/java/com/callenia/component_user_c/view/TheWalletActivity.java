/*
 * Shows the wallet balance and a list of withdrawal amounts, and lets the user withdraw an amount
 * after entering a string in a PayPopup. The presenter fetches the wallet through getMyWallent,
 * from onResume and refreshData, and calls back setWallent, which fills the balance text and the
 * adapter. Tapping an amount marks it checked and opens the popup. The popup's callback sends a
 * SHA hash of the user id joined with the entered string, plus the amount, to the presenter's
 * getMoney. getMoneySuccess then opens the result screen, and a successful LoginEvent forwards its
 * code to bindWx.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.event.LoginEvent;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.model.usermodel.MyWallentBean;
import com.callenia.common_base.model.usermodel.WithDrawBtnBean;
import com.callenia.common_base.widget.dialog.PayPopup;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.WithDrawBtnAdapter;
import com.callenia.component_user_c.contract.ITheWalletContract;
import com.callenia.component_user_c.presenter.TheWalletPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppBigDecimal;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.encryption.SHAUtils;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */

public class TheWalletActivity extends BaseMvpActivity<ITheWalletContract.View, ITheWalletContract.Presenter> implements ITheWalletContract.View, View.OnClickListener {
    private ImageView ivBack;
    private ImageView ivSetUpThe;
    private TextView tvTheAccountBalance;
    private TextView tvWithdrawalRules;
    private RecyclerView rvList;
    /**
     * Holds the button list from the latest wallet response. Item clicks index into it, so
     * setWallent must have set it before any tap.
     */
    private List<WithDrawBtnBean> withDrawBtnBeans;

    private WithDrawBtnAdapter drawBtnAdapter;
    private View mViewTitbar;
    /**
     * Position of the last tapped amount. It is -1 until the first tap and is used to uncheck the
     * previous choice.
     */
    private int tempPosition = -1;


    @Override
    protected void refreshData() {

        // Same wallet fetch as in onResume.
        mPresenter.getMyWallent();

    }

    @Override
    protected void initListener() {

        ivBack.setOnClickListener(this);
        ivSetUpThe.setOnClickListener(this);
        tvWithdrawalRules.setOnClickListener(this);

    }

    @Override
    protected void initView(final Bundle savedInstanceState) {

        mViewTitbar = findViewById(R.id.view_titbar);

        ImmersionBar.with(this)
                .statusBarView(mViewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSetUpThe = (ImageView) findViewById(R.id.iv_set_up_the);
        tvTheAccountBalance = (TextView) findViewById(R.id.tv_the_account_balance);
        tvWithdrawalRules = (TextView) findViewById(R.id.tv_withdrawal_rules);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        initRecyclerView();


    }

    private void initRecyclerView() {
        // The presenter configures the RecyclerView before the adapter is attached. The adapter
        // starts empty and receives its data in setWallent.
        mPresenter.initRecyclerView(rvList);
        drawBtnAdapter = new WithDrawBtnAdapter(new ArrayList<WithDrawBtnBean>());
        rvList.setAdapter(drawBtnAdapter);
        drawBtnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                KLog.e("点击");
                // Keeps a single item checked. On the first tap, or a repeat tap on the same
                // position, only that item is checked; otherwise the new item is checked and the
                // previous one unchecked. For example, tapping position 0 and then 2 checks 2,
                // unchecks 0 and leaves tempPosition at 2.
                if (tempPosition == -1 || tempPosition == position) {
                    withDrawBtnBeans.get(position).setChecked(true);
                } else {
                    withDrawBtnBeans.get(position).setChecked(true);
                    withDrawBtnBeans.get(tempPosition).setChecked(false);
                }
                tempPosition = position;
                // money is final because the popup callback reads it later.
                final int money = withDrawBtnBeans.get(position).getMoney();
                adapter.notifyDataSetChanged();


                new XPopup.Builder(getContext())
                        .asCustom(new PayPopup(money, getContext()) {
                            @Override
                            public void getText(String s) {
                                // The string from the popup is appended to the logged-in user id
                                // and hashed with SHA. The hash is sent with the amount converted
                                // to text.
                                String str = GlobalModel.getInstance().getUserModel(getContext()).getUser().getId() + s;
                                mPresenter.getMoney(SHAUtils.encryptSHA(str.getBytes()), String.valueOf(money));
                            }


                        })
                        .show();
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_the_wallet;
    }

    @Override
    public ITheWalletContract.Presenter createPresenter() {
        return new TheWalletPresenter(this);
    }

    @Override
    public ITheWalletContract.View createView() {
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        } else if (v.getId() == R.id.iv_set_up_the) {
            // Opens the payment settings action of the same component through CC.
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/paymentSettings")
                    .build()
                    .call();

        } else if (v.getId() == R.id.tv_withdrawal_rules) {
//            提现规则
            CC.obtainBuilder("ComponentApp")
                    .setActionName("http://www.wallet-site.example/static/module/app/txgz.html")
                    .build().call();
        }
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void loadError() {
        showErrorView();
    }

    @Override
    public void setWallent(MyWallentBean myWallentBean) {
        withDrawBtnBeans = myWallentBean.getBtn();
        // The balance string becomes a BigDecimal for AppBigDecimal.formatMoney. A string that is
        // not a valid decimal makes the constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(myWallentBean.getBalance());
        tvTheAccountBalance.setText(AppBigDecimal.formatMoney(bigDecimal));
        drawBtnAdapter.setNewData(myWallentBean.getBtn());
        drawBtnAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Fetches again on every resume, so the balance updates after returning from payment
        // settings or from the withdrawal result screen.
        mPresenter.getMyWallent();
    }

    @Override
    public void getMoneySuccess() {

        // After a successful withdrawal, opens the certification audit action with certifyType 2
        // and the result title.
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/certificationAudit")
                .addParam("certifyType", 2)
                .addParam("title", "提现结果")

                .build().call();

    }

    @Override
    public void bindSuccess() {
        AppToastMgr.Toast(this, "绑定成功");
    }

    /**
     * Runs on the main thread. Only a successful LoginEvent passes its code to the presenter's
     * bindWx.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(LoginEvent event) {
        KLog.e("登录成功");
        if (event.isSuccess) {
            mPresenter.bindWx(event.code);
        }

    }

}
