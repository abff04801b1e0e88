/*
 * Shows refund progress for the order named by the orderId navigation param. A timeline adapter
 * fills the main list. Its header shows status, state, amount and account, and its footer holds a
 * goods list, the reason, the order number and contact buttons. The presenter gets this view at
 * construction and can read getOrderId. Its RefundScheduleBean arrives in setView, which fills the
 * header, the footer and both adapters, and which the contact and call handlers later read.
 * Contacting the merchant first fetches user info; setUserInfo then opens a RongIM private chat.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.RefundScheduleAdapter;
import com.callenia.component_user_c.adapter.RefundScheduleGoodsAdapter;
import com.callenia.component_user_c.contract.IRefundScheduleContract;
import com.callenia.component_user_c.presenter.RefundSchedulePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class RefundScheduleActivity extends BaseMvpActivity<IRefundScheduleContract.View,
        IRefundScheduleContract.Presenter> implements IRefundScheduleContract.View, View.OnClickListener {

    private View viewTitbar;
    private ImageView ivBack;
    private ImageView ivCustomerService;
    private RecyclerView rlvGoodsList;
    private RefundScheduleAdapter adapter;
    /**
     * From navigation param orderId, or empty if absent; used to cancel the refund and returned to
     * the presenter by getOrderId.
     */
    private String orderId;
    private TextView tvTheOrderStatus;
    private TextView tvBillingState;
    private TextView tvTheRefundAmount;
    private TextView tvRefundAccount;
    private RecyclerView rlvGoods;
    private TextView tvARefundReason;
    private TextView tvTheOrderNumber;
    private LinearLayout llContactTheMerchant;
    private LinearLayout llMakeAPhoneCall;
    /**
     * Set by setView. The contact and call handlers read the shop user id and phone from it, so
     * they depend on setView having run.
     */
    private RefundScheduleBean refundScheduleBean;
    private RefundScheduleGoodsAdapter refundScheduleGoodsAdapter;
    private RelativeLayout rlItemLayout;
    private TextView tvCancelTheComplaint;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivCustomerService.setOnClickListener(this);
        tvCancelTheComplaint.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderId = CCUtil.getNavigateParam(this,"orderId","");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivCustomerService = (ImageView) findViewById(R.id.iv_customer_service);
        rlvGoodsList = (RecyclerView) findViewById(R.id.rlv_goods_list);
        tvCancelTheComplaint = (TextView) findViewById(R.id.tv_cancel_the_complaint);
        rlItemLayout = (RelativeLayout) findViewById(R.id.rl_item_layout);
        initRecyclerView();
    }

    /**
     * The presenter prepares the list first; the adapter with its header and footer is attached
     * afterward.
     */
    private void initRecyclerView() {
        mPresenter.initRecycler(rlvGoodsList);
        initAdapter();
    }

    /**
     * Header and footer are inflated before any data arrives, so the TextViews they hold exist by
     * the time setView writes to them.
     */
    private void initAdapter() {
        adapter = new RefundScheduleAdapter(R.layout.item_the_timeline,new ArrayList<>());
        rlvGoodsList.setAdapter(adapter);
        adapter.setHeaderView(getHeaderView());
        adapter.setFooterView(getFooterView());
    }

    private View getHeaderView(){
        View inflate = View.inflate(this, R.layout.item_refund_schedule_header, null);
        tvTheOrderStatus = inflate.findViewById(R.id.tv_the_order_status);
        tvBillingState = inflate.findViewById(R.id.tv_billing_state);
        tvTheRefundAmount = inflate.findViewById(R.id.tv_the_refund_amount);
        tvRefundAccount = inflate.findViewById(R.id.tv_refund_account);
        return inflate;
    }

    /**
     * The footer's contact buttons get this activity as listener right after inflation, not in
     * initListener.
     */
    private View getFooterView(){
        View inflate = View.inflate(this, R.layout.item_refund_schedule_footer, null);
        rlvGoods = inflate.findViewById(R.id.rlv_goods);
        tvARefundReason = inflate.findViewById(R.id.tv_a_refund_reason);
        tvTheOrderNumber = inflate.findViewById(R.id.tv_the_order_number);
        llContactTheMerchant = inflate.findViewById(R.id.ll_contact_the_merchant);
        llMakeAPhoneCall = inflate.findViewById(R.id.ll_make_a_phone_call);
        initGoodsRecyclerView();
        llContactTheMerchant.setOnClickListener(this);
        llMakeAPhoneCall.setOnClickListener(this);
        return inflate;
    }

    /**
     * A separate vertical list inside the footer for the refunded goods; it starts empty and is
     * filled by setView.
     */
    private void initGoodsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvGoods.setLayoutManager(layoutManager);
        refundScheduleGoodsAdapter = new RefundScheduleGoodsAdapter(R.layout.item_refund_schedule_goods,new ArrayList<>());
        rlvGoods.setAdapter(refundScheduleGoodsAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refund_schedule;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IRefundScheduleContract.Presenter createPresenter() {
        return new RefundSchedulePresenter(this);
    }

    @Override
    public IRefundScheduleContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            finish();
        }else if (v.getId() == R.id.iv_customer_service){
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/pfcs").build().call();
        }else if (v.getId() == R.id.ll_contact_the_merchant){
            //联系商家
            if (ClickUtils.isFastClick()) {
                // Requests the shop user's info only when ClickUtils.isFastClick returns true; the
                // reply arrives in setUserInfo.
                mPresenter.getUserInfo(refundScheduleBean.getShopUserId());
            }
        }else if (v.getId() == R.id.ll_make_a_phone_call){
            //打电话
            RxPermissions rxPermissions = new RxPermissions(this);
            // CALL_PHONE is requested on each tap. If it is granted, the dialer opens with tel:
            // plus the shop phone; otherwise a toast asks for the permission.
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe( b -> {
                        if (b){
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:"+refundScheduleBean.getShopPhone());
                            intent.setData(data);
                            startActivity(intent);
                        }else {
                            AppToastMgr.Toast(this, "请授予相关权限");
                        }
                    });
        }else if (v.getId() == R.id.tv_cancel_the_complaint){
            // Cancels with the orderId from navigation, not the order id held in
            // refundScheduleBean.
            mPresenter.cancelOrderRefund(orderId);
        }
    }

    @Override
    public void setView(RefundScheduleBean refundScheduleBean) {
        this.refundScheduleBean = refundScheduleBean;
        // A lastType of 1 shows rl_item_layout; any other value hides it.
        if (refundScheduleBean.getLastType()==1){
            rlItemLayout.setVisibility(View.VISIBLE);
        }else {
            rlItemLayout.setVisibility(View.GONE);
        }
        tvTheOrderStatus.setText(refundScheduleBean.getLastTitle());
        tvBillingState.setText(refundScheduleBean.getLastInfo());
        // The refund amount goes through StringUtils.moneyFormat before it is displayed.
        tvTheRefundAmount.setText(StringUtils.moneyFormat(refundScheduleBean.getRefundMoney()));
        tvRefundAccount.setText(refundScheduleBean.getRefundAccount());
        tvARefundReason.setText(refundScheduleBean.getRefundReason());
        tvTheOrderNumber.setText(refundScheduleBean.getOrderId());
        // setNewData replaces each adapter's list: timeline entries go to the main list and goods
        // to the footer list.
        adapter.setNewData(refundScheduleBean.getRefundInfo());
        refundScheduleGoodsAdapter.setNewData(refundScheduleBean.getRefundGoods());

    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        // Caches the merchant's id, name and avatar in RongIM before opening the chat, so the chat
        // can show them. Uri.parse needs a non-null avatar string.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoBean.getId(), userInfoBean.getName(), Uri.parse(userInfoBean.getAvatar())));
        RongIM.getInstance().startPrivateChat(getContext(), userInfoBean.getId(), userInfoBean.getName());
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * These three methods map presenter states onto the base class's loading, content and error
     * views.
     */
    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }
}
