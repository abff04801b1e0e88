/*
 * Static about page: it sets up the status bar against a title-bar view and wires the back button
 * to finish. refreshData is empty, and the presenter is never asked for data.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IAboutContract;
import com.callenia.component_user_c.presenter.AboutPresenter;

public class AboutActivity extends BaseMvpActivity<IAboutContract.View, IAboutContract.Presenter> implements IAboutContract.View {

    private View viewTitbar;
    private ImageView ivBack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Called before any views are looked up; it passes false to the base class's network-check
        // setting for this page.
        setCheckNetWork(false);
        viewTitbar = (View) findViewById(R.id.view_titbar);
        // Dark status-bar icons on the page background colour, with viewTitbar as the status-bar
        // spacer.
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IAboutContract.Presenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    public IAboutContract.View createView() {
        return this;
    }
}
