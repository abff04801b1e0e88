/*
 * Runs the order-confirmation screen: it renders shop goods and price totals, lets the user switch
 * between two fulfilment modes and two payment methods, builds the order request and starts
 * payment. Data arrives either directly as the "saleInfo" navigation parameter or through the
 * presenter, which reads the "goodsInfo" string via getCartIds and answers with setView. The pay
 * button sends a SubmitOrderModel to the presenter; its toPay callback launches WeChat or Alipay.
 * The fields isSelfTake, payType, isDeal and generateOrder carry state between the click handlers,
 * the presenter callbacks and onResume.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.fastpay.FastPay;
import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.alipay.AliPay;
import com.callenia.common_base.fastpay.alipay.AliPayInfoImpli;
import com.callenia.common_base.fastpay.wxpay.WXPay;
import com.callenia.common_base.fastpay.wxpay.WXPayInfoImpli;
import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.SubmitGoodsAndShop;
import com.callenia.common_base.model.usermodel.SubmitGoodsItemModel;
import com.callenia.common_base.model.usermodel.SubmitOrderModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.SubmitOrdersAdapter;
import com.callenia.component_user_c.contract.ISubmitOrdersContract;
import com.callenia.component_user_c.presenter.SubmitOrdersPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppBigDecimal;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The header and footer widgets live inside the adapter's header and footer views, so they stay
 * null until initAdapter has run.
 */
public class SubmitOrdersActivity extends BaseMvpActivity<ISubmitOrdersContract.View, ISubmitOrdersContract.Presenter> implements ISubmitOrdersContract.View, View.OnClickListener {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private View mViewTitbar;
    private ImageView ivBack;
    private RecyclerView rlvStoreList;
    private TextView tvRealPay, tvToPayFor;
    //头布局
    private TextView tvStoresToThe, tvCarrierName, tvCarrierPhone, tvTheAddressDetails;
    private ImageView ivSwitch;
    private LinearLayout llYesAddressAdded;
    private CheckBox weChatCheckStateCb, payTreasureCheckStateCb;
    //尾巴
    private TextView tvSubtotalAmount, tvCoupons, tvTheShippingFee, tvAmountOfRealPay;

    private SubmitOrdersAdapter adapter;
    private SubmitOrdersListModel submitOrdersListModel;
    private String goodsInfo;
    private SubmitOrdersListModel saleInfo;

    /**
     * Fulfilment mode: 1 shows the store line with the address row hidden and leaves the delivery
     * fee out of the total; 2 shows the chosen address and adds the delivery fee.
     */
    private int isSelfTake = 1;
    private UserAddressList userAddressList;
    /**
     * 1微信支付
     * 2支付宝支付
     */
    private int payType = 1;
    /**
     * Set only in toPay; until then onResume has no trade number to check.
     */
    private GenerateOrder generateOrder;
    /**
     * Becomes 1 once an order request has been sent, which lets onResume query the payment status.
     */
    private int isDeal = 0;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvToPayFor.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // goodsInfo defaults to "" and saleInfo to null, so the two checks below can tell which
        // entry path was used.
        goodsInfo = CCUtil.getNavigateParam(this,"goodsInfo","");
        saleInfo = CCUtil.getNavigateParam(this,"saleInfo",null);
        KLog.e(goodsInfo);
        mViewTitbar = (View) findViewById(R.id.view_titbar);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlvStoreList = (RecyclerView) findViewById(R.id.rlv_store_list);
        tvRealPay = (TextView) findViewById(R.id.tv_real_pay);
        tvToPayFor = (TextView) findViewById(R.id.tv_to_pay_for);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(mViewTitbar)
                .statusBarDarkFont(true).init();
        // The adapter, header and footer must exist before setView runs, because setView writes
        // into all three.
        initRecyclerView();//初始化RecyclerView
        // With neither input the screen closes. With only saleInfo the model is rendered at once.
        // When goodsInfo is present nothing is drawn here; the content comes later through
        // setView.
        if(goodsInfo.isEmpty() && saleInfo == null){
            finish();
        }else if(goodsInfo.isEmpty()){
            setView(saleInfo);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The presenter configures the RecyclerView before the adapter is attached to it.
        mPresenter.initRecycler(rlvStoreList);
        initAdapter();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        adapter = new SubmitOrdersAdapter(R.layout.item_submit_orders, new ArrayList<>());
        rlvStoreList.setAdapter(adapter);
        //设置头部
        adapter.setHeaderView(getHeaderView());
        //设置底部
        adapter.setFooterView(getFooterView());
    }

    /**
     * 获得头部
     */
    private View getHeaderView() {
        View headerView = View.inflate(this, R.layout.item_submit_order_header, null);
        tvStoresToThe = (TextView) headerView.findViewById(R.id.tv_stores_to_the);
        llYesAddressAdded = (LinearLayout) headerView.findViewById(R.id.ll_yes_address_added);
        tvCarrierName = (TextView) headerView.findViewById(R.id.tv_carrier_name);
        tvCarrierPhone = (TextView) headerView.findViewById(R.id.tv_carrier_phone);
        tvTheAddressDetails = (TextView) headerView.findViewById(R.id.tv_the_address_details);
        ivSwitch = (ImageView) headerView.findViewById(R.id.iv_switch);
        weChatCheckStateCb = (CheckBox) headerView.findViewById(R.id.we_chat_check_state_cb);
        payTreasureCheckStateCb = (CheckBox) headerView.findViewById(R.id.pay_treasure_check_state_cb);
        ivSwitch.setOnClickListener(this);
        llYesAddressAdded.setOnClickListener(this);
        // payType is assigned after both setChecked calls. Unchecking the other box fires that
        // box's listener, which sets payType to 0. Because this assignment comes last, it
        // overwrites that 0 and leaves the final value at 1.
        weChatCheckStateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weChatCheckStateCb.setChecked(true);
                    payTreasureCheckStateCb.setChecked(false);
                    payType = 1;
                } else {
                    payType = 0;
                }
            }
        });
        // Mirrors the WeChat listener; the final assignment of 2 again comes after the other box's
        // unchecked callback has reset payType to 0.
        payTreasureCheckStateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weChatCheckStateCb.setChecked(false);
                    payTreasureCheckStateCb.setChecked(true);
                    payType = 2;
                } else {
                    payType = 0;
                }
            }
        });
        return headerView;
    }

    /**
     * 获得尾巴
     */
    private View getFooterView() {
        View footerView = View.inflate(this, R.layout.item_submit_orders_footer, null);
        tvSubtotalAmount = (TextView) footerView.findViewById(R.id.tv_subtotal_amount);
        tvCoupons = (TextView) footerView.findViewById(R.id.tv_coupons);
        tvTheShippingFee = (TextView) footerView.findViewById(R.id.tv_the_shipping_fee);
        tvAmountOfRealPay = (TextView) footerView.findViewById(R.id.tv_amount_of_real_pay);
        return footerView;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_submit_orders;
    }

    @Override
    public ISubmitOrdersContract.Presenter createPresenter() {
        return new SubmitOrdersPresenter(this);
    }

    @Override
    public ISubmitOrdersContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Handles four views: the back button, the address row, the fulfilment switch, and the pay
        // button.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_yes_address_added) {
            // Tapping the address row re-opens the address picker only in mode 2. In mode 1 the
            // row is hidden, so the tap does nothing.
            if (isSelfTake == 2) {
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/deliveryTheDoor")
                        .build()
                        .callAsyncCallbackOnMainThread(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                // The picker returns its choice under the key "json"; it is stored
                                // so the pay step can send its id.
                                userAddressList = (UserAddressList) result.getDataItem("json");
                                KLog.e(new Gson().toJson(userAddressList));
                                isSelfTake = 2;
                                ivSwitch.setImageResource(R.mipmap.outside_to_send_img);
                                tvStoresToThe.setVisibility(View.GONE);
                                llYesAddressAdded.setVisibility(View.VISIBLE);
                                tvCarrierName.setText(userAddressList.getReceiver());
                                tvCarrierPhone.setText(userAddressList.getPhone());
                                tvTheAddressDetails.setText(userAddressList.getAddress());
                            }
                        });
            }
        } else if (v.getId() == R.id.iv_switch) {
            // From mode 1, the screen switches to mode 2 only once the picker has returned an
            // address. The reverse switch happens at once and hides the address row.
            if (isSelfTake == 1) {
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/deliveryTheDoor")
                        .build()
                        .callAsyncCallbackOnMainThread(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                userAddressList = (UserAddressList) result.getDataItem("json");
                                KLog.e(new Gson().toJson(userAddressList));
                                // isSelfTake is set before setView, so the recomputed totals
                                // already include the delivery fee.
                                isSelfTake = 2;
                                setView(submitOrdersListModel);
                                ivSwitch.setImageResource(R.mipmap.outside_to_send_img);
                                tvStoresToThe.setVisibility(View.GONE);
                                llYesAddressAdded.setVisibility(View.VISIBLE);
                                tvCarrierName.setText(userAddressList.getReceiver());
                                tvCarrierPhone.setText(userAddressList.getPhone());
                                tvTheAddressDetails.setText(userAddressList.getAddress());
                            }
                        });
            } else {
                isSelfTake = 1;
                // The totals are recalculated for mode 1, which drops the delivery fee.
                setView(submitOrdersListModel);
                ivSwitch.setImageResource(R.mipmap.since_the_lift_img);
                tvStoresToThe.setVisibility(View.VISIBLE);
                llYesAddressAdded.setVisibility(View.INVISIBLE);
            }
        } else if (v.getId() == R.id.tv_to_pay_for) {
            //去支付
            if (ClickUtils.isFastClick()) {
                if (payType == 0) {
                    AppToastMgr.shortToast(this, "请选择支付方式");
                    return;
                }
                //创建订单
                SubmitOrderModel submitOrderModel = new SubmitOrderModel();
                // An address id is sent only in mode 2; mode 1 sends an empty string.
                if (isSelfTake == 2) {
                    submitOrderModel.setAddressId(userAddressList.getId());
                } else {
                    submitOrderModel.setAddressId("");
                }
                submitOrderModel.setIsSelfTake(isSelfTake);
                submitOrderModel.setPayType(payType);
                List<SubmitOrderModel.OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
                // The model is rebuilt as one OrderGoodsBean per shop, carrying the shop id and
                // remark. Each item inside it holds the SKU id and the quantity. For example, two
                // shops with three and one items give two beans with content lists of sizes 3 and
                // 1.
                for (SubmitGoodsAndShop submitGoodsAndShop : submitOrdersListModel.getGoods()) {
                    SubmitOrderModel.OrderGoodsBean orderGoodsBean = new SubmitOrderModel.OrderGoodsBean();
                    orderGoodsBean.setShopId(submitGoodsAndShop.getShopId());
                    orderGoodsBean.setRemake(submitGoodsAndShop.getOrderRemark());
                    List<SubmitOrderModel.OrderGoodsBean.OrderGoodsContentBean> orderGoodsContentBeanList = new ArrayList<>();
                    for (SubmitGoodsItemModel submitGoodsItemModel : submitGoodsAndShop.getGoods()) {
                        SubmitOrderModel.OrderGoodsBean.OrderGoodsContentBean orderGoodsContentBean = new SubmitOrderModel.OrderGoodsBean.OrderGoodsContentBean();
                        orderGoodsContentBean.setSkuId(submitGoodsItemModel.getSkuId());
                        orderGoodsContentBean.setNumber(submitGoodsItemModel.getGoodsNum());//商品数量
                        orderGoodsContentBeanList.add(orderGoodsContentBean);
                    }
                    orderGoodsBean.setOrderGoodsContent(orderGoodsContentBeanList);
                    orderGoodsBeanList.add(orderGoodsBean);
                }
                submitOrderModel.setOrderGoods(orderGoodsBeanList);
                KLog.json(new Gson().toJson(submitOrderModel));
                mPresenter.generateOrder(payType, submitOrderModel);
                // This flag is raised right after the request is sent. A later onResume can then
                // check the payment, for example on return from the WeChat app.
                isDeal = 1;
            }
        }
    }

    @Override
    public String getCartIds() {
        // Returns the raw "goodsInfo" navigation parameter unchanged, or "" when none was passed.
        return goodsInfo;
    }

    @Override
    public void setView(SubmitOrdersListModel submitOrdersListModel) {
        // The model is kept for later fulfilment-mode switches and for building the order at pay
        // time.
        this.submitOrdersListModel = submitOrdersListModel;
        //1列表数据
        adapter.setNewData(submitOrdersListModel.getGoods());
        //2尾巴显示的小计和优惠券和运费总计
        tvSubtotalAmount.setText(String.format("%s", StringUtils.moneyFormat(submitOrdersListModel.getPriceInfo().getGoodsTotal())));
        tvCoupons.setText(String.format("-%s", StringUtils.moneyFormat(submitOrdersListModel.getPriceInfo().getCouponMoney())));
        tvTheShippingFee.setText(StringUtils.moneyFormat(submitOrdersListModel.getPriceInfo().getDeliveryFeeTotal()));
        //3支付金额和共支付：
        if (isSelfTake == 1) {
            tvAmountOfRealPay.setText(StringUtils.moneyFormat(AppBigDecimal.substract(submitOrdersListModel.getPriceInfo().getGoodsTotal(), submitOrdersListModel.getPriceInfo().getCouponMoney())));
            tvRealPay.setText(StringUtils.moneyFormat(AppBigDecimal.substract(submitOrdersListModel.getPriceInfo().getGoodsTotal(), submitOrdersListModel.getPriceInfo().getCouponMoney())));
        } else {
            tvAmountOfRealPay.setText(StringUtils.moneyFormat(AppBigDecimal.substract(AppBigDecimal.add(submitOrdersListModel.getPriceInfo().getGoodsTotal(), submitOrdersListModel.getPriceInfo().getDeliveryFeeTotal()), submitOrdersListModel.getPriceInfo().getCouponMoney())));
            tvRealPay.setText(StringUtils.moneyFormat(AppBigDecimal.substract(AppBigDecimal.add(submitOrdersListModel.getPriceInfo().getGoodsTotal(), submitOrdersListModel.getPriceInfo().getDeliveryFeeTotal()), submitOrdersListModel.getPriceInfo().getCouponMoney())));
        }
    }


    @Override
    public void toPay(GenerateOrder generateOrder, int type) {
        this.generateOrder = generateOrder;
        // Every stored KeiCartGoodsBean row is deleted before payment starts, so the local cart is
        // emptied whatever the payment outcome.
        LitePal.deleteAll(KeiCartGoodsBean.class);
        // Type 1 pays through WeChat, and only if the presenter reports the app installed; any
        // other type goes to Alipay.
        if (type == 1) {
            if (mPresenter.isWeixinAvilible(getBaseContext())) {
                wxPay(generateOrder);
            } else {
                AppToastMgr.Toast(this, "您还没有安装微信！！！");
            }
        } else {
            payMethodAli(generateOrder);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 微信支付
     */
    private void wxPay(GenerateOrder generateOrder) {
        // Each WeChat request field is copied from the server's weChatPayInfo, with the app id
        // taken from WX_APP_ID.
        WXPay pay = WXPay.getInstance(this, WX_APP_ID);
        WXPayInfoImpli info = new WXPayInfoImpli();
        info.setAppid(WX_APP_ID);
        info.setPartnerid(generateOrder.getWeChatPayInfo().getPartnerid());
        info.setPackageValue(generateOrder.getWeChatPayInfo().getPackageX());
        info.setNonceStr(generateOrder.getWeChatPayInfo().getNoncestr());
        info.setSign(generateOrder.getWeChatPayInfo().getSign());
        info.setTimestamp(generateOrder.getWeChatPayInfo().getTimestamp());
        info.setPrepayId(generateOrder.getWeChatPayInfo().getPrepayid());
        pay.fastPay(this, info, new FastPayCallBack() {
            /**
             * 支付成功回调
             */
            @Override
            public void success() {
                KLog.e("支付成功");
                // Success and cancel both close the screen; failure and pending only log.
                finish();
            }

            /**
             * 支付等待回调
             */
            @Override
            public void loading() {
                KLog.e("支付中");
            }

            /**
             * 支付失败回调
             */
            @Override
            public void faild() {
                KLog.e("支付失败");
            }

            /**
             * 支付取消回调
             */
            @Override
            public void cancel() {
                KLog.e("支付取消");
                finish();
            }
        });
    }


    /**
     * 支付宝支付
     */
    private void payMethodAli(GenerateOrder generateOrder) {
        AliPay aliPay = new AliPay();
        AliPayInfoImpli info = new AliPayInfoImpli();
        // Alipay takes the single order string from the server response as it stands.
        info.setOrderInfo(generateOrder.getAliPayInfo());
        FastPay.pay(aliPay, this, info, new FastPayCallBack() {
            /**
             * 支付成功回调
             */
            @Override
            public void success() {
                finish();
            }

            /**
             * 支付等待回调
             */
            @Override
            public void loading() {

            }

            /**
             * 支付失败回调
             */
            @Override
            public void faild() {

            }

            /**
             * 支付取消回调
             */
            @Override
            public void cancel() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only WeChat orders are rechecked here, and only once toPay has stored an order with its
        // trade number.
        if (isDeal == 1) {
            if (payType == 1 && generateOrder != null) {
                mPresenter.isDeal(generateOrder.getOutTradeNo());
            }
        }
    }
}
