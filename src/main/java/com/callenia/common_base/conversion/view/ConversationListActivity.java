/*
 * Hosts the conversation list as a child fragment. initView sets the title and the status bar,
 * then puts a new CustomConversationListFragment into the container, and the back button closes
 * the screen.
 */
package com.callenia.common_base.conversion.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.common_base.R;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.conversion.contract.IConversationListContract;
import com.callenia.common_base.conversion.presenter.ConversationListPresenter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The conversation list (RongIM.startConversationList opens it): CustomConversationListFragment
 * under the conversation screen's title bar.
 */
public class ConversationListActivity extends BaseMvpActivity<IConversationListContract.View, IConversationListContract.Presenter> implements IConversationListContract.View {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        // Uses dark status bar icons on the page background color and passes view_titbar to
        // ImmersionBar as its status bar view.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.page_bg).statusBarView(findViewById(R.id.view_titbar)).init();
        // Uses replace rather than add, so the container holds only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new CustomConversationListFragment()).commit();
    }

    @Override
    protected void initListener() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load here; the screen fetches no data of its own.
     */
    @Override
    protected void refreshData() {
    }

    @Override
    public IConversationListContract.Presenter createPresenter() {
        return new ConversationListPresenter();
    }

    @Override
    public IConversationListContract.View createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }
}
