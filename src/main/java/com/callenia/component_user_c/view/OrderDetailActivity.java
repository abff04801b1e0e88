/*
 * Shows one order's details and lets the buyer act on it by status: pay, cancel, delete, review,
 * ask for a refund, chat with or phone the shop. The order id comes from the navigation params.
 * The presenter reloads the order on every onResume and hands it to setDataToUi, which fills the
 * goods list, the header and footer views built in initAdapter, and the bottom bar. Status codes
 * 1, 2, 3, 4, 5 and 8 choose what is shown. In status 1 a countdown runs and a payment method can
 * be picked. Paying goes orderToPay, then payCallBack, then wxPay or aliPay, and both share the
 * FastPay callBack, which reloads, finishes or toasts.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.fastpay.FastPay;
import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.alipay.AliPay;
import com.callenia.common_base.fastpay.alipay.AliPayInfoImpli;
import com.callenia.common_base.fastpay.wxpay.WXPay;
import com.callenia.common_base.fastpay.wxpay.WXPayInfoImpli;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.OrderDetailBean;
import com.callenia.common_base.model.usermodel.PayListModel;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.common_base.widget.dialog.TheVerificationCodeDialog;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.OrderDetailAdapter;
import com.callenia.component_user_c.adapter.PayAdapter;
import com.callenia.component_user_c.contract.IOrderDetailContract;
import com.callenia.component_user_c.presenter.OrderDetailPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/******************************
 * 类描述：订单详情
 ******************************/
public class OrderDetailActivity extends BaseMvpActivity<IOrderDetailContract.View, IOrderDetailContract.Presenter> implements IOrderDetailContract.View, View.OnClickListener {

    /**
     * Fields through mTvRefund belong to the header view and are assigned in getHeadView; mRvCart
     * through mTvRedEdgeBtnState come from the activity layout in initView; mTvProductNum through
     * mFlContactQs come from the footer view in getFootView.
     */
    private TextView mTvOrderStatus;
    private TextView mTvOrderStatusHint;
    private TextView mTvOrderStatusTime;
    private ImageView mIvQrcode;
    private TextView mTvFlag;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private LinearLayout mLlPayMethod;
    private RecyclerView mRvPayMethod;
    private TextView mTvBrand;
    private TextView mTvRefund;
    private RecyclerView mRvCart;
    private FlexboxLayout mRlBottom;
    private TextView mTvPrice;
    private TextView mTvRedBtnState;
    private TextView mTvGrayBtnState;
    private TextView mTvRedEdgeBtnState;
    private TextView mTvProductNum;
    private TextView mTvXj;
    private TextView mTvPsf;
    private TextView mTvSfPrice;
    private LinearLayout mLlPsInfo;
    private TextView mTvPsMethod;
    private TextView mTvPsName;
    private TextView mTvPsDetail;
    private TextView mTvRemark;
    private TextView mTvThMethod;
    private TextView mTvOrderid;
    private TextView mTvXdTime;
    private TextView mTvFkDh;
    private TextView mTvFkTime;
    private TextView mTvPayMethod;
    private TextView mTvCloseTime;
    private FlexboxLayout mFlCallPhone;
    private FlexboxLayout mFlContact;
    private FlexboxLayout mFlCallPhoneQs;
    private FlexboxLayout mFlContactQs;
    /**
     * At most one countdown is kept; initHeader cancels it before each load and onDestroy cancels
     * it, so no tick or cancelOrder call comes from a stale timer.
     */
    private CountDownTimer countDownTimer;

    private FlexboxLayout mFlPayMethod;
    private FlexboxLayout mFlFkDh;
    private FlexboxLayout mFlFkTime;
    private FlexboxLayout flPrice;
    private FlexboxLayout mFlCloseTime;
    /**
     * Milliseconds left before an unpaid order closes, copied from the loaded order and passed
     * straight to CountDownTimer as its duration; TIMEINTERVAL makes it tick once per second.
     */
    private long TOTALTIME = 0;
    private final int TIMEINTERVAL = 1000;

    private OrderDetailAdapter detailAdapter;
    private ImageView mIvBack;
    private View mViewTitbar;
    /**
     * Read once in initView and used for every presenter call and every navigation made from this
     * screen.
     */
    private String orderId;
    /**
     * Starts as an empty bean so the QR dialog and cancelSuccess do not meet null before the first
     * load; setDataToUi replaces it.
     */
    private OrderDetailBean orderDetailBean = new OrderDetailBean();

    @Override
    public IOrderDetailContract.Presenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public IOrderDetailContract.View createView() {
        return this;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The third argument is the fallback, so a missing param leaves an empty id rather than
        // null.
        orderId = CCUtil.getNavigateParam(this, "orderId", "");
        mIvBack = findViewById(R.id.iv_back);
        mRvCart = findViewById(R.id.rv_cart);
        mRlBottom = findViewById(R.id.rl_bottom);
        mTvPrice = findViewById(R.id.tv_price);
        mTvRedBtnState = findViewById(R.id.tv_red_btn_state);
        mTvGrayBtnState = findViewById(R.id.tv_gray_btn_state);
        mTvRedEdgeBtnState = findViewById(R.id.tv_red_edge_btn_state);
        flPrice = findViewById(R.id.fl_price);
        mViewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarDarkFont(true)
                .statusBarView(mViewTitbar).init();
        // The presenter sets up the cart list's layout before initAdapter attaches the adapter
        // with its header and footer.
        mPresenter.initGoodsRecyclerView(mRvCart);
        initAdapter();

        // The empty state stays until the presenter calls loadFinish, which shows the content.
        showEmptyView();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        // mIvQrcode is assigned only in getHeadView, so this listener depends on initView having
        // already run initAdapter.
        mIvQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the QR data from the latest loaded order at tap time, not from the order
                // shown when the listener was set.
                new XPopup.Builder(getContext()).asCustom(new TheVerificationCodeDialog(getContext(), orderDetailBean.getQr(), orderDetailBean.getQRText())).show();
            }
        });
    }

    /**
     * 格式化时间
     *
     * @param l 剩余秒数
     */
    private void formatLongToTimeStr(long l) {
        // Splits a count of seconds into hours, minutes and seconds, e.g. 3725 gives minute 62 and
        // second 5, then hour 1 and minute 2, shown as 01时02分05秒.
        long hour = 0;
        long minute = 0;
        long second = 0;
        second = l;
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        // The status is read from the latest loaded order at each tick; statuses other than 1 and
        // 5 leave the text unchanged.
        if (orderDetailBean != null) {
            switch (orderDetailBean.getOrderStatus()) {
                case 1:
                    mTvOrderStatusTime.setText("剩余" +
                            getTwoLength(hour) + "时" + getTwoLength(minute) + "分" +
                            getTwoLength(second) + "秒自动关闭订单");
                    break;
                case 5:
                    mTvOrderStatusTime.setText("剩余：" +
                            getTwoLength(hour) + "小时" + getTwoLength(minute) + "分" +
                            getTwoLength(second) + "秒自动关闭订单");
                    break;
            }
        }
    }

    /**
     * Pads single digits to two places, e.g. 7 gives "07", while 12 stays "12".
     */
    private static String getTwoLength(final long data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here; other buttons get their own listeners in initBottom,
        // initHeader and initFooter.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initAdapter() {
        // The adapter starts empty; header and footer are added once here, and each load later
        // swaps only the goods via setNewData.
        detailAdapter = new OrderDetailAdapter(new ArrayList<>());
        mRvCart.setAdapter(detailAdapter);
        detailAdapter.addHeaderView(getHeadView());
        detailAdapter.addFooterView(getFootView());
    }


    private View getFootView() {
        // Inflated once per activity, so the footer fields keep pointing at the same views across
        // reloads.
        View inflate = View.inflate(this, R.layout.foot_order_detail, null);
        mTvProductNum = inflate.findViewById(R.id.tv_product_num);
        mTvXj = inflate.findViewById(R.id.tv_xj);
        mTvPsf = inflate.findViewById(R.id.tv_psf);
        mTvSfPrice = inflate.findViewById(R.id.tv_sf_price);
        mFlContact = inflate.findViewById(R.id.fl_contact);
        mFlCallPhone = inflate.findViewById(R.id.fl_call_phone);
        mLlPsInfo = inflate.findViewById(R.id.ll_ps_info);
        mTvPsMethod = inflate.findViewById(R.id.tv_ps_method);
        mTvPsName = inflate.findViewById(R.id.tv_ps_name);
        mTvPsDetail = inflate.findViewById(R.id.tv_ps_detail);
        mFlContactQs = inflate.findViewById(R.id.fl_contact_qs);
        mFlCallPhoneQs = inflate.findViewById(R.id.fl_call_phone_qs);
        mTvRemark = inflate.findViewById(R.id.tv_remark);
        mTvThMethod = inflate.findViewById(R.id.tv_th_method);
        mTvOrderid = inflate.findViewById(R.id.tv_orderid);
        mTvXdTime = inflate.findViewById(R.id.tv_xd_time);
        mFlFkDh = inflate.findViewById(R.id.fl_fk_dh);
        mTvFkDh = inflate.findViewById(R.id.tv_fk_dh);
        mFlFkTime = inflate.findViewById(R.id.fl_fk_time);
        mTvFkTime = inflate.findViewById(R.id.tv_fk_time);
        mFlPayMethod = inflate.findViewById(R.id.fl_pay_method);
        mTvPayMethod = inflate.findViewById(R.id.tv_pay_method);
        mFlCloseTime = inflate.findViewById(R.id.fl_close_time);
        mTvCloseTime = inflate.findViewById(R.id.tv_close_time);
        return inflate;
    }

    private View getHeadView() {
        // The header fields assigned here are used by initListener, initHeader and initFooter.
        View inflate = View.inflate(this, R.layout.head_order_detail, null);
        mTvOrderStatus = inflate.findViewById(R.id.tv_order_status);
        mTvOrderStatusHint = inflate.findViewById(R.id.tv_order_status_hint);
        mTvOrderStatusTime = inflate.findViewById(R.id.tv_order_status_time);
        mIvQrcode = inflate.findViewById(R.id.iv_qrcode);
        mTvFlag = inflate.findViewById(R.id.tv_flag);
        mTvName = inflate.findViewById(R.id.tv_name);
        mTvPhone = inflate.findViewById(R.id.tv_phone);
        mTvAddress = inflate.findViewById(R.id.tv_address);
        mLlPayMethod = inflate.findViewById(R.id.ll_pay_method);
        mRvPayMethod = inflate.findViewById(R.id.rv_pay_method);
        mTvBrand = inflate.findViewById(R.id.tv_brand);
        mTvRefund = inflate.findViewById(R.id.tv_refund);
        return inflate;
    }

    //支付列表图片和图标
    private String[] titles = new String[]{WXPAY, ALIPAY};
    /**
     * Parallel to titles: getPayList pairs titles[i] with picurls[i], so both arrays must keep the
     * same length and order.
     */
    private int[] picurls = new int[]{R.mipmap.wechat_img, R.mipmap.pay_treasure_img};
    private PayAdapter payAdapter;
    private OnItemClickListener payItemListener;
    /**
     * The selected payment method; the pay button switches on its title, and initHeader resets it
     * to the first entry on each unpaid load.
     */
    PayListModel model = new PayListModel();

    /**
     * Builds new model objects on every call, so two calls never return the same instances.
     */
    private List<PayListModel> getPayList() {
        ArrayList<PayListModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            PayListModel m = new PayListModel();
            m.title = titles[i];
            m.picurl = picurls[i];
            list.add(m);
        }
        return list;
    }

    @Override
    public String getOrderId() {
        // Gives the presenter the id read in initView.
        return orderId;
    }


    @Override
    public void setDataToUi(OrderDetailBean bean) {
        // Stored first because tick formatting, the QR dialog and cancelSuccess read the current
        // order later.
        this.orderDetailBean = bean;
        detailAdapter.setNewData(bean.getGoods());
        // initHeader runs before initFooter and initBottom, so the payment choice and the tag
        // visibility are set before the footer and bottom bar use them.
        initHeader(bean);
        initFooter(bean);
        initBottom(bean);
    }

    private void initBottom(OrderDetailBean bean) {
        // Status 2 (awaiting pickup) and 4 hide the bar; any status not handled below keeps the
        // bar visible with whatever buttons it already had.
        if (bean.getOrderStatus() == 2 || bean.getOrderStatus() == 4) {
            mRlBottom.setVisibility(View.GONE);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            // Every visible bar shows the order total, even though status 5 then hides the price
            // block.
            mTvPrice.setText(StringUtils.moneyFormat(bean.getTotal()));
            if (bean.getOrderStatus() == 1) {//等待付款
                mTvRedBtnState.setVisibility(View.VISIBLE);
                mTvGrayBtnState.setVisibility(View.VISIBLE);
                mTvRedEdgeBtnState.setVisibility(View.GONE);
                mTvRedBtnState.setText("付款");
                mTvGrayBtnState.setText("取消订单");
                // setOnClickListener replaces the earlier listener, so repeated loads do not stack
                // click handlers on these buttons.
                mTvRedBtnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KLog.e("立即付款");

                        // Code 1 means WeChat and 2 means Alipay; payCallBack maps the same codes
                        // back to wxPay and aliPay.
                        switch (model.title) {//支付
                            case WXPAY://微信支付
                                // WeChat payment is started only when WeChat is installed;
                                // otherwise a toast is shown and no request is sent.
                                if (isWeixinAvilible(getContext())) {
                                    mPresenter.orderToPay(orderId, 1);
                                } else {
                                    AppToastMgr.Toast(OrderDetailActivity.this, "你还没有安装微信！！！");
                                    return;
                                }
                                break;
                            case ALIPAY://支付宝
                                mPresenter.orderToPay(orderId, 2);
                                break;
                        }
                    }
                });
                mTvGrayBtnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KLog.e("取消订单");
                        // Cancelling asks for confirmation first; cancelSuccess then reloads the
                        // order or closes the screen.
                        new XPopup.Builder(getContext()).asCustom(new NormalAlertDialog(getContext(), "确认取消该订单吗?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.cancelOrder(orderId);
                            }
                        })).show();
                    }
                });
            } else if (bean.getOrderStatus() == 3) {//等待评价
                mTvRedBtnState.setVisibility(View.GONE);
                mTvGrayBtnState.setVisibility(View.GONE);
                mTvRedEdgeBtnState.setVisibility(View.VISIBLE);
                mTvRedEdgeBtnState.setText("评价");
                mTvRedEdgeBtnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the review page of the same component with this order's id;
                        // onResume reloads the order when the user comes back.
                        CC.obtainBuilder("ComponentUserC")
                                .setActionName("whowen://user/evaluate")
                                .addParam("orderId", orderId)
                                .build()
                                .call();
                    }
                });
            } else if (bean.getOrderStatus() == 5) {//等待接单
                mTvRedBtnState.setVisibility(View.GONE);
                mTvGrayBtnState.setVisibility(View.VISIBLE);
                mTvRedEdgeBtnState.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so the price block keeps its space in the bar while
                // hidden.
                flPrice.setVisibility(View.INVISIBLE);
                mTvGrayBtnState.setText("取消订单");
                mTvGrayBtnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(getContext()).asCustom(new NormalAlertDialog(getContext(), "确认取消该订单吗?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.cancelOrder(orderId);
                            }
                        })).show();
                    }
                });
            } else if (bean.getOrderStatus() == 8) {//订单关闭
                mTvRedBtnState.setVisibility(View.GONE);
                mTvGrayBtnState.setVisibility(View.VISIBLE);
                mTvRedEdgeBtnState.setVisibility(View.GONE);
                // A closed order can only be deleted; a successful delete calls delOrder, which
                // closes this screen.
                mTvGrayBtnState.setText("删除订单");
                mTvGrayBtnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(getContext()).asCustom(new NormalAlertDialog(getContext(), "确认删除该订单吗?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.deleteOrder(orderId);
                            }
                        })).show();
                    }
                });
            }
        }
    }

    /**
     * Holds the chosen payment model in a one-slot array; it is declared after titles, so
     * titles.length is already set when this array is sized.
     */
    PayListModel[] tempModel = new PayListModel[titles.length];

    @SuppressLint("DefaultLocale")
    private void initFooter(OrderDetailBean bean) {
        // The goods count is formatted with %d, so getGoodsTotalCount must return an integer type.
        mTvProductNum.setText(String.format("共计%d件商品", bean.getGoodsTotalCount()));
        mTvXj.setText(StringUtils.moneyFormat(bean.getGoodsTotal()));
        mTvPsf.setText(StringUtils.moneyFormat(bean.getDeliveryFeeTotal()));
        mTvSfPrice.setText(StringUtils.moneyFormat(bean.getTotal()));

        // Self-pickup "1" and delivery "2" both hide the delivery block; any other value hides the
        // pickup/delivery tag that initHeader shows for "1" and "2".
        if (bean.getIsSelfTake().equals("1")) {
            mLlPsInfo.setVisibility(View.GONE);
        } else if (bean.getIsSelfTake().equals("2")) {
            mLlPsInfo.setVisibility(View.GONE);
        } else {
            mTvFlag.setVisibility(View.GONE);
        }
        mTvRemark.setText(TextUtils.isEmpty(bean.getRemake()) ? "无" : bean.getRemake());
        mTvOrderid.setText(bean.getOrderId());
        mTvXdTime.setText(bean.getGenerateOrderTime());
        // An unpaid order has no payment data yet, so the payment method, payment number, payment
        // time and close time rows are all hidden.
        if (bean.getOrderStatus() == 1) {
            mFlPayMethod.setVisibility(View.GONE);
            mFlFkDh.setVisibility(View.GONE);
            mFlFkTime.setVisibility(View.GONE);
            mFlCloseTime.setVisibility(View.GONE);
        } else {
            mFlPayMethod.setVisibility(View.VISIBLE);
            mTvPayMethod.setText(bean.getPayType());
            if (bean.getIsSelfTake().equals("1")) {
                mTvThMethod.setText("门店自提");
            } else {
                mTvThMethod.setText("派送到家");
            }
            // Shown and then decided again just below: only a closed order (status 8) keeps the
            // close time row.
            mFlCloseTime.setVisibility(View.VISIBLE);
            mFlFkDh.setVisibility(View.VISIBLE);
            if (bean.getOrderStatus() == 8) {
                mFlCloseTime.setVisibility(View.VISIBLE);
            } else {
                mFlCloseTime.setVisibility(View.GONE);
            }
            mFlFkTime.setVisibility(View.VISIBLE);
            mTvFkDh.setText(bean.getPaySn());
            mTvFkTime.setText(bean.getPayTime());
            mTvCloseTime.setText(bean.getCancelTime());
        }
        mFlContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop's user info is fetched only when ClickUtils.isFastClick() returns true;
                // setUserInfo then opens the chat.
                if (ClickUtils.isFastClick()) {
                    mPresenter.getUserInfo(bean.getShopUserId());
                }
            }
        });
        mFlCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CALL_PHONE is requested even though ACTION_DIAL only opens the dialer; a refusal
                // shows a toast and dials nothing.
                new RxPermissions(OrderDetailActivity.this)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // The shop number is put in a tel: URI, e.g. 12345 becomes
                                // tel:12345.
                                Uri data = Uri.parse("tel:" + bean.getShopPhone());
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                AppToastMgr.Toast(OrderDetailActivity.this, "请授予相关权限");
                            }
                        });
            }
        });
    }

    private void initHeader(OrderDetailBean bean) {
        // Copied for every status, but only status 1 starts a timer with it.
        TOTALTIME = bean.getTimeLeft();
        // Each load counts from the time left it brings, so the countdown of an earlier load stops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (bean.getOrderStatus() == 1) {
            // A time left of 0 starts no timer, and the status text later hides the countdown
            // line.
            if (TOTALTIME != 0) {
                KLog.e("倒计时开启");
                countDownTimer = new CountDownTimer(TOTALTIME, TIMEINTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The timer reports milliseconds, so they are cut to whole seconds, e.g.
                        // 90500 ms shows 00时01分30秒.
                        formatLongToTimeStr(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out the app asks the presenter to cancel the order;
                        // cancelSuccess then reloads it because its status is 1, not 5.
                        mPresenter.cancelOrder(orderId);
                    }
                }.start();
            }
        }
        // Only awaiting pickup orders (status 2) get the refund button.
        if (bean.getOrderStatus() == 2) {
            mTvRefund.setVisibility(View.VISIBLE);
            mTvRefund.setText("退款");
            mTvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/refund")
                            .addParam("orderId", orderId)
                            .build()
                            .call();
                    // The screen closes as soon as the refund page is opened, so it is not left
                    // behind in the back stack.
                    finish();
                }
            });
        } else {
            mTvRefund.setVisibility(View.GONE);
        }
        if (bean.getOrderStatus() == 1) {
            mLlPayMethod.setVisibility(View.VISIBLE);
            // A new PayAdapter is built on each unpaid load, which also resets the selection to
            // the first entry.
            mPresenter.initPayRecyclerView(mRvPayMethod);
            payAdapter = new PayAdapter(getPayList());
            mRvPayMethod.setAdapter(payAdapter);
            //设置默认选中项
            payAdapter.setItemSel(0);
            // Takes the first entry from a fresh list, which matches the adapter's selected item 0
            // by title but is a different object.
            tempModel[0] = getPayList().get(0);
            model = tempModel[0];
            // The list's listener of an earlier load goes, so a tap is handled once.
            mRvPayMethod.removeOnItemTouchListener(payItemListener);
            payItemListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Moves the highlight and stores the tapped model; the pay button reads model
                    // only when pressed.
                    payAdapter.setItemSel(position);
                    //获取改变后的状态
                    tempModel[0] = (PayListModel) (adapter.getData().get(position));
                    model = tempModel[0];
                }
            };
            mRvPayMethod.addOnItemTouchListener(payItemListener);
        } else {
            mLlPayMethod.setVisibility(View.GONE);
        }

        // Colours the tag by delivery type: blue for pickup "1", red for delivery "2"; any other
        // value hides it.
        if (bean.getIsSelfTake().equals("1")) {
            mTvFlag.setVisibility(View.VISIBLE);
            mTvFlag.setText("自提");
            mTvFlag.setTextColor(getResources().getColor(R.color.c4057fd));
        } else if (bean.getIsSelfTake().equals("2")) {
            mTvFlag.setVisibility(View.VISIBLE);
            mTvFlag.setText("派送");
            mTvFlag.setTextColor(getResources().getColor(R.color.cFB4A4A));
        } else {
            mTvFlag.setVisibility(View.GONE);
        }

        mTvName.setText(bean.getName());
        mTvPhone.setText(bean.getPhone());
        mTvAddress.setText(bean.getAddress());
        mTvBrand.setText(bean.getShopName());
        // Status 1 unpaid, 2 awaiting pickup, 3 and 4 completed, 5 awaiting shop acceptance, 8
        // closed; other codes leave the header texts as they were.
        switch (bean.getOrderStatus()) {
            case 1://1待付款,2待提货,3已完成,5待接单,8订单关闭
                mTvOrderStatus.setText("等待买家付款");
                mTvOrderStatusHint.setVisibility(View.GONE);
                // The countdown line is shown only when a timer was started, matching the check in
                // the timer set-up above.
                if (bean.getTimeLeft() != 0) {
                    mTvOrderStatusTime.setVisibility(View.VISIBLE);
                } else {
                    mTvOrderStatusTime.setVisibility(View.GONE);
                }
                mIvQrcode.setVisibility(View.GONE);
                break;
            case 2://待提货
                mTvOrderStatus.setText("待提货");
                mTvOrderStatusTime.setVisibility(View.GONE);
                mTvOrderStatusHint.setVisibility(View.VISIBLE);
                if (bean.getIsSelfTake().equals("1")) {
                    mTvOrderStatusHint.setText("等待门店自提");
                } else {
                    mTvOrderStatusHint.setText("配送中…");
                }
                mIvQrcode.setVisibility(View.VISIBLE);
                // The pickup QR image loads asynchronously with a placeholder; tapping it opens
                // the larger dialog set in initListener.
                GlideApp.with(this).load(bean.getQr()).placeholder(R.mipmap.image_place_holder).into(mIvQrcode);
                break;
            case 5://待接单
                mTvOrderStatus.setText("等待商家接单");
                mTvOrderStatusHint.setVisibility(View.GONE);
                mTvOrderStatusTime.setVisibility(View.GONE);
                mIvQrcode.setVisibility(View.GONE);
                break;
            case 3://已完成
            case 4:
                mTvOrderStatus.setText("订单完成");
                mTvOrderStatusTime.setVisibility(View.GONE);
                mTvOrderStatusHint.setVisibility(View.VISIBLE);
                mTvOrderStatusHint.setText("买家已提货");
                mIvQrcode.setVisibility(View.GONE);
                break;
            case 8://订单关闭
                mTvOrderStatus.setText("订单关闭");
                mTvOrderStatusHint.setVisibility(View.GONE);
                mTvOrderStatusTime.setVisibility(View.GONE);
                mIvQrcode.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void loadFinish() {
        // Swaps the empty or loading state shown by initView and showLoading for the loaded
        // content.
        showContentView();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        // Updates the chat library's user cache with the shop user's name and avatar before
        // opening a private chat with that user.
        UserInfo userInfo = new UserInfo(userInfoBean.getId(), userInfoBean.getName(), Uri.parse(userInfoBean.getAvatar()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongIM.getInstance().startPrivateChat(getContext(), userInfoBean.getId(), userInfoBean.getName());
    }

    @Override
    public void cancelSuccess() {
        // An order cancelled while awaiting acceptance (status 5) closes the screen; any other
        // status is reloaded to show its new state.
        if (orderDetailBean.getOrderStatus() == 5) {//取消订单成功之后
            finish();
        } else {
            mPresenter.loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so results from payment, review or refund pages
        // show up without extra calls.
        mPresenter.loadData();
    }

    /**
     * Shared by both payment routes; success reloads and closes, failure only shows a toast and
     * keeps the screen, and cancel closes with a toast.
     */
    FastPayCallBack callBack = new FastPayCallBack() {
        @Override
        public void success() {
            mPresenter.loadData();
            finish();
        }

        @Override
        public void faild() {
            KLog.e("支付失败");
            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void cancel() {
            KLog.e("支付取消");
            // finish is called before the toast; the toast uses the context, which is still valid
            // while the activity is finishing.
            finish();
            Toast.makeText(getContext(), "支付取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loading() {

        }
    };

    /**
     * 支付调起结果
     */
    @Override
    public void payCallBack(GenerateOrder generateOrder, int type) {
        // Codes 1 and 2 match those sent by the pay button; any other code starts no payment.
        switch (type) {
            case 1://微信支付
                wxPay(generateOrder);
                break;
            case 2://支付宝
                aliPay(generateOrder);
                break;
        }
    }

    @Override
    public void delOrder() {
        finish();
    }

    private void aliPay(GenerateOrder string) {
        AliPay aliPay = new AliPay();
        AliPayInfoImpli aliPayInfoImpli = new AliPayInfoImpli();
        // Alipay needs only the signed order string from the server response, which is handed over
        // unchanged.
        aliPayInfoImpli.setOrderInfo(string.getAliPayInfo());
        FastPay.pay(aliPay, this, aliPayInfoImpli, callBack);
    }

    private void wxPay(GenerateOrder string) {
        // The app id given to getInstance and the one set on the pay info below are the same
        // string and must stay equal.
        WXPay instance = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setAppid("YOUR_WECHAT_APP_ID");
        // Each field of the server's WeChat prepay data is copied one to one; getPackageX supplies
        // the package value.
        wxPayInfoImpli.setNonceStr(string.getWeChatPayInfo().getNoncestr());
        wxPayInfoImpli.setPackageValue(string.getWeChatPayInfo().getPackageX());
        wxPayInfoImpli.setPartnerid(string.getWeChatPayInfo().getPartnerid());
        wxPayInfoImpli.setPrepayId(string.getWeChatPayInfo().getPrepayid());
        wxPayInfoImpli.setSign(string.getWeChatPayInfo().getSign());
        wxPayInfoImpli.setTimestamp(string.getWeChatPayInfo().getTimestamp());
        instance.fastPay(this, wxPayInfoImpli, callBack);
    }


    /**
     * @param context
     * @return 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package; a null list or no match returns false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // com.tencent.mm is the package name of the WeChat app.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These strings are both the labels shown in the payment list and the cases the pay button
     * switches on.
     */
    public static final String WXPAY = "微信支付";
    public static final String ALIPAY = "支付宝";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a running timer from calling cancelOrder after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
