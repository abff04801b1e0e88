/*
 * Shows the shopping cart, whose list mixes shop header rows and goods rows inside
 * ShopCartAdapter, and lets the user check out or delete the checked items. The presenter loads
 * the cart on resume and on refresh, and hands the rows back through updateUi. Each row model
 * stores its own checked state in ischeck. The activity keeps only two summary fields, mTotalCount
 * and isHaveCheck, which come from the check-all handler or from ShopCartEventMessage, and
 * updateOp turns them into the bottom button's state. The edit label switches between checkout
 * mode and delete mode, and the button's text decides which request the presenter receives.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.ShopCartDataModel;
import com.callenia.common_base.model.usermodel.ShopCartGoodModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.ShopCartAdapter;
import com.callenia.component_user_c.contract.IShopCartContract;
import com.callenia.component_user_c.eventmessage.ShopCartEventMessage;
import com.callenia.component_user_c.presenter.ShopCartPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppBigDecimal;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCartActivity extends BaseMvpActivity<IShopCartContract.View, IShopCartContract.Presenter> implements IShopCartContract.View, View.OnClickListener {
    /**
     * Status bar spacer handed to ImmersionBar.
     */
    private View mViewTitbar;
    private ImageView mIvBack;
    private TextView mTvEdit;
    private RecyclerView mRvCart;
    private CheckBox mCbCheckall;
    private Button mIvCartBtn;
    private TextView mTvPrice;
    private FlexboxLayout mFlPrice;
    private RelativeLayout mRlBottom;
    /**
     * Created empty in initAdapter and filled by setNewData in updateUi; the check-all, id
     * collection and updateOp code all read its data list.
     */
    private ShopCartAdapter shopCartAdapter;

    /**
     * Number of goods units checked, counting quantities rather than rows; checkout mode enables
     * the button only when this is non-zero.
     */
    private int mTotalCount;
    /**
     * Whether any item is checked; in delete mode it sets the button's enabled state and text
     * colour.
     */
    private boolean isHaveCheck;


    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mIvCartBtn.setOnClickListener(this);
        mCbCheckall.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewTitbar = findViewById(R.id.view_titbar);

        mIvBack = findViewById(R.id.iv_back);
        mTvEdit = findViewById(R.id.tv_edit);
        mRvCart = findViewById(R.id.rv_cart);
        mCbCheckall = findViewById(R.id.cb_checkall);
        mIvCartBtn = findViewById(R.id.iv_cart_btn);
        mTvPrice = findViewById(R.id.tv_price);
        mFlPrice = findViewById(R.id.fl_price);
        mRlBottom = findViewById(R.id.rl_bottom);
        //修改状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarDarkFont(true)
                .statusBarView(mViewTitbar)
                .init();

        initRecyclerView();
    }

    /**
     * The presenter sets up the RecyclerView first, and then the adapter is attached to it.
     */
    private void initRecyclerView() {
        mPresenter.initRecycler(mRvCart);

        initAdapter();
    }

    @Override
    protected void refreshData() {
        // Both refresh and onResume reload, so the cart is fetched again each time the screen
        // comes back to the foreground, for example after placing an order.
        mPresenter.loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadData(true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopcart;
    }

    @Override
    public IShopCartContract.Presenter createPresenter() {
        // The presenter receives this activity as its view.
        return new ShopCartPresenter(this);
    }

    @Override
    public IShopCartContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {//返回
            finish();
        } else if (view.getId() == R.id.tv_edit) {//管理或完成
            updateEdit();
        } else if (view.getId() == R.id.iv_cart_btn) {//删除或结算
            // The mode is read from the button text that updateOp writes, so the two must use the
            // same words.
            if (mIvCartBtn.getText().toString().contains("结算")) {
                // Sends a JSON array of the cart ids of checked goods rows; the presenter's answer
                // arrives in setOrderData.
                mPresenter.getSubmitOrdersListData(new Gson().toJson(getProductInfo()));
            } else {
                new XPopup.Builder(getContext())
                        .asCustom(new NormalAlertDialog(getContext(), "确认删除吗?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Delete sends goods ids, not cart ids, taken from getDelIds.
                                mPresenter.deleCartNum(new Gson().toJson(getDelIds()));
                            }
                        }))
                        .show();
            }
        } else if (view.getId() == R.id.cb_checkall) {//全选
            // Totals are rebuilt from zero over every row. For example, checked goods of 2 × 10.00
            // and 1 × 5.50 give a count of 3 and a price of 25.50. Unchecking all leaves both at
            // zero.
            double mtotalPrice = 0.00;
            int mtotalCount = 0;
            if (mCbCheckall.isChecked()) {
                for (ShopCartDataModel shopCartDataModel : shopCartAdapter.getData()) {
                    switch (shopCartDataModel.getItemType()) {
                        case ShopCartDataModel.TYPE_HEAD://店铺头部
                            shopCartDataModel.shopCartHeaderModel.ischeck = 1;
                            // getCartnumber returns the shop's count at index 0 and its money at
                            // index 1; the count is cast to int.
                            double[] cartnumber = shopCartDataModel.shopCartHeaderModel.getCartnumber();
                            shopCartDataModel.shopCartHeaderModel.totalCount = (int) cartnumber[0];
                            shopCartDataModel.shopCartHeaderModel.totalMoney = cartnumber[1];
                            break;
                        case ShopCartDataModel.TYPE_BODY://商品
                            shopCartDataModel.shopCartGoodModel.ischeck = 1;
                            mtotalCount += shopCartDataModel.shopCartGoodModel.getGoodsNum();
                            // AppBigDecimal does the quantity × price and the running sum,
                            // avoiding plain double arithmetic.
                            mtotalPrice = AppBigDecimal.add(mtotalPrice, AppBigDecimal.multiply(shopCartDataModel.shopCartGoodModel.getGoodsNum(), shopCartDataModel.shopCartGoodModel.getGoodsPrice()));
                            break;
                        default:
                            break;
                    }
                }
            } else {
                for (ShopCartDataModel shopCartDataModel : shopCartAdapter.getData()) {
                    switch (shopCartDataModel.getItemType()) {
                        case ShopCartDataModel.TYPE_HEAD://店铺头部
                            shopCartDataModel.shopCartHeaderModel.ischeck = 0;
                            shopCartDataModel.shopCartHeaderModel.totalCount = 0;
                            shopCartDataModel.shopCartHeaderModel.totalMoney = 0.0;
                            break;
                        case ShopCartDataModel.TYPE_BODY://商品
                            shopCartDataModel.shopCartGoodModel.ischeck = 0;
                            break;
                        default:
                            break;
                    }
                }
            }

            // Store the new totals before updateOp, which reads them. Then refresh the price label
            // and redraw all rows so their checkboxes match.
            mTotalCount = mtotalCount;
            isHaveCheck = mCbCheckall.isChecked();
            updateOp();
            mTvPrice.setText(StringUtils.moneyFormat(mtotalPrice));

            shopCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the cart ids of checked goods rows in list order and skips header rows; if nothing
     * is checked the list is empty.
     */
    private List<String> getProductInfo() {
        List<String> lists = new ArrayList<>();
        for (ShopCartDataModel shopCartDataModel : shopCartAdapter.getData()) {
            if (shopCartDataModel.getItemType() == ShopCartDataModel.TYPE_BODY && shopCartDataModel.shopCartGoodModel.ischeck == 1) {
                lists.add(shopCartDataModel.shopCartGoodModel.getCartId());
            }
        }
        return lists;
    }

    private List<String> getDelIds() {
        List<String> delIds = new ArrayList<>();
        for (ShopCartDataModel shopCartDataModel : shopCartAdapter.getData()) {
            if (shopCartDataModel.getItemType() == ShopCartDataModel.TYPE_BODY && shopCartDataModel.shopCartGoodModel.ischeck == 1) {
                delIds.add(shopCartDataModel.shopCartGoodModel.getGoodsId());
            }
        }
        return delIds;
    }

    /**
     * The label text is the only record of the mode: 完成 means delete mode and 管理 means normal
     * mode.
     */
    private void updateEdit() {
        if (mTvEdit.getText().toString().equals("管理")) {
            mTvEdit.setText("完成");
        } else {
            mTvEdit.setText("管理");
        }
        updateOp();
    }

    /**
     * In delete mode the price area is made INVISIBLE, so it keeps its space. The button is
     * enabled only when something is checked and the cart is not empty. In normal mode the button
     * is enabled exactly when mTotalCount is non-zero.
     */
    private void updateOp() {
        if (mTvEdit.getText().toString().equals("完成")) {//管理状态
            //底部按钮
            mIvCartBtn.setEnabled(isHaveCheck);
            mIvCartBtn.setBackgroundResource(R.drawable.shop_cart_bg_2);
            mFlPrice.setVisibility(View.INVISIBLE);
            mIvCartBtn.setText("删除");

            if (isHaveCheck) {
                mIvCartBtn.setTextColor(getResources().getColor(R.color.cFB4A4A));
            } else {
                mIvCartBtn.setTextColor(getResources().getColor(R.color.gray));
            }

            if (shopCartAdapter.getData().size() == 0) {
                mIvCartBtn.setEnabled(false);
            }
        } else {//普通状态
            mFlPrice.setVisibility(View.VISIBLE);
            mIvCartBtn.setBackgroundResource(R.drawable.shop_cart_bg_1);
            mIvCartBtn.setText("结算");
            mIvCartBtn.setTextColor(getResources().getColor(R.color.white));

            if (mTotalCount == 0) {
                mIvCartBtn.setEnabled(false);
            } else {
                mIvCartBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void updateUi(List<ShopCartDataModel> list) {
        // An empty cart hides the edit label and removes the bottom bar.
        if (list.size() > 0) {
            mTvEdit.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mTvEdit.setVisibility(View.INVISIBLE);
            mRlBottom.setVisibility(View.GONE);
        }
        shopCartAdapter.setNewData(list);
        // Called directly rather than through the event bus. Because every value is false or zero,
        // check-all, totals, price and button all show "nothing selected" after each load.
        onMessageEvent(new ShopCartEventMessage(false, 0, 0, false));
    }

    @Override
    public void initAdapter() {
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        shopCartAdapter = new ShopCartAdapter(new ArrayList<>());
        mRvCart.setAdapter(shopCartAdapter);

        shopCartAdapter.setOnUpdateLinstener(new ShopCartAdapter.OnUpdateLinstener() {
            @Override
            public void updateNow(ShopCartGoodModel shopCartGoodModel) {
                KLog.e(shopCartGoodModel.getGoodsNum());
                // notifyDataSetChanged while the list is scrolling or computing layout can throw
                // in RecyclerView. When this guard fails, both the redraw and the quantity update
                // to the presenter are skipped for that call.
                if (mRvCart.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mRvCart.isComputingLayout()) {
                    shopCartAdapter.notifyDataSetChanged();

                    if (shopCartGoodModel != null) {
                        // Pushes the row's new quantity under its goods id.
                        mPresenter.updateCartNum(shopCartGoodModel.getGoodsId(), shopCartGoodModel.getGoodsNum());
                    }
                }

            }
        });
    }

    @Override
    public void setOrderData(SubmitOrdersListModel submitOrdersListModel) {
        // Opens the submit-orders page without waiting, passing the presenter's order model as
        // saleInfo.
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/submitOrders")
                .addParam("saleInfo", submitOrdersListModel)
                .build()
                .callAsync();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Delivered on the main thread because it changes views; updateUi also calls it directly. An
     * empty cart forces check-all off even if the message says everything is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopCartEventMessage message) {
        KLog.e(new Gson().toJson(message));
        mCbCheckall.setChecked(message.isAllCheck);
        if (shopCartAdapter.getData().size() == 0) {
            mCbCheckall.setChecked(false);
        }
        // The totals come from the message and replace the activity's values.
        mTotalCount = message.allTotalCount;
        isHaveCheck = message.isHaveCheck;
        mTvPrice.setText(StringUtils.moneyFormat(message.allTotalMoney));

        // Runs last so the button state is based on the totals just stored.
        updateOp();
    }
}
