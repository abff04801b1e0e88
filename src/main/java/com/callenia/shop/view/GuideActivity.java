/*
 * Shows the guide pages: initView builds four GuideFragment pages with indices 0 to 3 and puts
 * them in vp_guide through a CommonPagerAdapter. Listener and refresh hooks are empty, and the MVP
 * base gets a GuidePresenter with this activity as its view.
 */
package com.callenia.shop.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callenia.common_base.adapter.CommonPagerAdapter;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.shop.R;
import com.callenia.shop.contract.IGuideContract;
import com.callenia.shop.presenter.GuidePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding guide: four GuideFragment pages to swipe; the last one has the welcome button.
 */
public class GuideActivity extends BaseMvpActivity<IGuideContract.View, IGuideContract.Presenter> implements IGuideContract.View {

    private ViewPager vpGuide;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        List<Fragment> pages = new ArrayList<>();
        // The count fixes how many swipes reach the last page: three left swipes from page 0, as
        // the tests do.
        for (int i = 0; i < 4; i++) {
            pages.add(GuideFragment.newInstance(i));
        }
        vpGuide.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), pages));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IGuideContract.Presenter createPresenter() {
        return new GuidePresenter();
    }

    @Override
    public IGuideContract.View createView() {
        return this;
    }
}
