/*
 * Lists the user's saved addresses, lets one be marked as default, and opens the new-address
 * screen through the CC component bus for adding or editing. The presenter sets up the
 * RecyclerView and loads the list, which arrives through updateUi. A load starts on every onResume
 * and also whenever a RefreshEvent with isRefresh true is received. Choosing a default updates the
 * adapter's items locally and sends the chosen id to the presenter in the same tap.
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
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.AddressListAdapter;
import com.callenia.component_user_c.contract.IAddressManagementContract;
import com.callenia.component_user_c.eventmessage.RefreshEvent;
import com.callenia.component_user_c.presenter.AddressManagementPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址管理
 */
public class AddressManagementActivity extends BaseMvpActivity<IAddressManagementContract.View,
                                              IAddressManagementContract.Presenter> implements IAddressManagementContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private RecyclerView rvlAddressList;
    private AddressListAdapter addressListAdapter;
    private TextView tvAddNewAddress;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvAddNewAddress.setOnClickListener(this);
        // addressListAdapter must already exist here, so initView has to have run before this
        // method.
        addressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserAddressList userAddressList = (UserAddressList) adapter.getData().get(position);
                if (view.getId() == R.id.iv_the_editor){
                    // Editing calls the same action as adding but passes the tapped entry as the
                    // address param; the add button in onClick makes the same call without it.
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/theNewAddress")
                            .addParam("address", userAddressList)
                            .build()
                            .callAsync();

                }else if (view.getId() == R.id.ll_item_layout){
                    // Clears every entry first so that only one stays checked. Here idDefault is
                    // set to 1 for the other entries and to 0 for the tapped one.
                    for (UserAddressList userList : addressListAdapter.getData()){
                        userList.setChecked(false);
                       userList.setIdDefault(1);
                    }
                    addressListAdapter.getData().get(position).setChecked(true);
                    addressListAdapter.getData().get(position).setIdDefault(0);
                    // The id goes to the presenter, and the list is redrawn from the local change
                    // below without waiting for any reply.
                    mPresenter.setDefaultAddress(addressListAdapter.getData().get(position).getId());
                    addressListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = (View) findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rvlAddressList = (RecyclerView) findViewById(R.id.rvl_address_list);
        tvAddNewAddress = (TextView) findViewById(R.id.tv_add_new_address);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter configures the RecyclerView before initAdapter attaches the adapter.
        mPresenter.initRecycler(rvlAddressList);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with an empty list; rows appear only once updateUi delivers data.
        addressListAdapter = new AddressListAdapter(R.layout.item_address_list, new ArrayList<>());
        rvlAddressList.setAdapter(addressListAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_management;
    }

    @Override
    public IAddressManagementContract.Presenter createPresenter() {
        return new AddressManagementPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }else if (view.getId() == R.id.tv_add_new_address){
            CC.obtainBuilder("ComponentUserC")
                    .setActionName("whowen://user/theNewAddress")
                    .build()
                    .callAsync();
        }
    }

    @Override
    public void updateUi(List<UserAddressList> userAddressListList) {
        // Replaces the whole list, so the checked flags set locally by a tap are overwritten by
        // the next load.
        addressListAdapter.setNewData(userAddressListList);
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus delivers this off the main thread, so loadData is
     * started from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(RefreshEvent refreshEvent){
        KLog.e(refreshEvent.isRefresh);
        if (refreshEvent.isRefresh){
            mPresenter.loadData(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so an address saved on the new-address screen
        // shows up even without a RefreshEvent.
        mPresenter.loadData(true);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IAddressManagementContract.View createView() {
        return this;
    }
}
