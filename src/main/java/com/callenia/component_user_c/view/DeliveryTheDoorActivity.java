/*
 * Shows the user's saved delivery addresses and lets one be picked and handed back to the
 * component that opened this screen. The presenter sets up the RecyclerView and delivers the list
 * through setView into an adapter that starts empty. Data is reloaded on every onResume and when a
 * RefreshEvent with isRefresh set arrives. Tapping an item's edit icon opens the address editor,
 * and the add button opens it with no address.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.DeliveryTheDoorAdapter;
import com.callenia.component_user_c.contract.IDeliveryTheDoorContract;
import com.callenia.component_user_c.eventmessage.RefreshEvent;
import com.callenia.component_user_c.presenter.DeliveryTheDoorPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:收货地址列表页面，点击条目返回所选地址
 */
public class DeliveryTheDoorActivity extends BaseMvpActivity<IDeliveryTheDoorContract.View, IDeliveryTheDoorContract.Presenter> implements IDeliveryTheDoorContract.View,View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private RecyclerView rvlAddressList;
    private TextView tvAddNewAddress;
    /**
     * Created in initView, so initListener must run after initView or attaching the item listener
     * would fail on a null adapter.
     */
    private DeliveryTheDoorAdapter adapter;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvAddNewAddress.setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is looked up by position in the adapter's current list, so it
                // reflects whatever the last setView call supplied.
                UserAddressList data = (UserAddressList) adapter.getData().get(position);
                if(view.getId() == R.id.iv_the_editor){
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/theNewAddress")
                            .addParam("address",data)
                            .build()
                            .callAsync();
                }else if(view.getId() == R.id.ll_item_layout){
                    // Returns the chosen address under the key "json" to whoever started this
                    // screen, matched through its navigate call id, and then closes the screen.
                    CCResult ccResult = new CCResult();
                    ccResult.setSuccess(true);
                    ccResult.addData("json",data);
                    CC.sendCCResult(CCUtil.getNavigateCallId(DeliveryTheDoorActivity.this),ccResult);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarDarkFont(true)
                .statusBarView(viewTitbar)
                .init();

        ivBack = findViewById(R.id.iv_back);
        rvlAddressList = findViewById(R.id.rvl_address_list);
        tvAddNewAddress = findViewById(R.id.tv_add_new_address);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter configures the list first and the adapter is attached after.
        mPresenter.initRecycler(rvlAddressList);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with an empty list so the screen has a working adapter before the first load
        // returns.
        adapter = new DeliveryTheDoorAdapter(R.layout.item_delivery_the_door,new ArrayList<>());
        rvlAddressList.setAdapter(adapter);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_delivery_the_door;
    }

    @Override
    public IDeliveryTheDoorContract.Presenter createPresenter() {
        return new DeliveryTheDoorPresenter(this);
    }

    @Override
    public IDeliveryTheDoorContract.View createView() {
        return this;
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() ==  R.id.tv_add_new_address){
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/theNewAddress")
                    .build()
                    .callAsync();
        }
    }

    @Override
    public void setView(List<UserAddressList> userAddressLists) {
        // Replaces the whole list with the presenter's result instead of appending to it.
        adapter.setNewData(userAddressLists);
    }

    /**
     * Runs on a background thread; it only logs the flag and asks the presenter to reload, and the
     * reload result arrives later through setView.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(RefreshEvent refreshEvent) {
        KLog.e(refreshEvent.isRefresh);
        if(refreshEvent.isRefresh){
            mPresenter.loadData(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after returning from the address
        // editor, so added or edited addresses appear.
        mPresenter.loadData(true);
    }
}
