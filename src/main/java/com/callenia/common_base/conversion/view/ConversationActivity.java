/*
 * Shows a single chat screen. It reads a title from the launching Intent's data URI, wires a back
 * button that finishes the activity, and styles the status bar with ImmersionBar against the title
 * bar view. It then places an MCConversationFragment into fl_container. The presenter is a plain
 * ConversationPresenter, and refreshData does nothing.
 */
package com.callenia.common_base.conversion.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.R;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.conversion.contract.IConversationContract;
import com.callenia.common_base.conversion.presenter.ConversationPresenter;

import io.rong.mcenter.fragments.MCConversationFragment;

public class ConversationActivity extends BaseMvpActivity<IConversationContract.View, IConversationContract.Presenter> implements IConversationContract.View {

    private String title;

    private ImageView mIvBack;
    private View mViewTitbar;
    private TextView tvTitle;
    /**
     * mIvBack is assigned only in initView, so this must run after it or the call throws.
     */
    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        // The activity must be started with a data URI, since a null getData() throws here; a
        // missing title parameter leaves the title text empty.
        title = getIntent().getData().getQueryParameter("title");

        mIvBack = findViewById(R.id.iv_back);
        mViewTitbar = findViewById(R.id.view_titbar);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .keyboardEnable(true)
                .statusBarView(mViewTitbar)
                .init();
        // The new fragment replaces whatever fl_container holds, so a recreated activity does not
        // stack fragments.
        MCConversationFragment fragment = new MCConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container,fragment);
        transaction.commit();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    public IConversationContract.Presenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    public IConversationContract.View createView() {
        return this;
    }
}
