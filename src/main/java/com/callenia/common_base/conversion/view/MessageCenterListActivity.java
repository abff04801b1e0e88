package com.callenia.common_base.conversion.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.R;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.conversion.contract.IMessageCenterListContract;
import com.callenia.common_base.conversion.presenter.MessageCenterListPresenter;

import io.rong.mcenter.fragments.MessageCenterListFragment;

public class MessageCenterListActivity extends BaseMvpActivity<IMessageCenterListContract.View, IMessageCenterListContract.Presenter> implements IMessageCenterListContract.View {
    /**
     * Both views are assigned in initMessageListFragment, so initListener needs initView to have
     * run first.
     */
    private ImageView mIvBack;
    private View viewTitbar;

    @Override
    protected void initListener() {
        //返回
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView(Bundle bundle) {
        initMessageListFragment();
    }

    /**
     * 初始化消息列表fragment
     */
    private void initMessageListFragment() {
        mIvBack = findViewById(R.id.iv_back);
        viewTitbar = findViewById(R.id.view_titbar);

        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .init();

        // init gets the activity before the fragment is attached.
        MessageCenterListFragment messageListFragment = new MessageCenterListFragment();
        messageListFragment.init(this);

        // replace is used rather than add, so a list fragment restored after a recreation gives
        // way to this one instead of stacking under it in rl_mcenterlist. commitAllowingStateLoss
        // does not throw if state is already saved, but the transaction can then be lost.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.rl_mcenterlist, messageListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    public IMessageCenterListContract.Presenter createPresenter() {
        return new MessageCenterListPresenter(this);
    }

    @Override
    public IMessageCenterListContract.View createView() {
        return this;
    }
}
