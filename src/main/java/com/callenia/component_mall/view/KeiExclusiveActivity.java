/*
 * Builds a two-tab pager once the exclusive-shop data arrives. setData sets the tab titles, fills
 * the pager with a goods fragment built from the bean and a shop fragment, makes the
 * MagicIndicator navigator, then binds the indicator to the pager. The presenter gets this page in
 * its constructor and drives the loading, error and content views through loading, loadError and
 * loadFinish. Until setData runs, the pager has no adapter and the indicator has no navigator.
 */
package com.callenia.component_mall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.adapter.CommonPagerAdapter;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.mallmodel.KeiDJBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.contract.IKeiExclusiveContract;
import com.callenia.component_mall.presenter.KeiExclusivePresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 剋独家: the exclusive shop's goods and its page, in a pager under a title indicator.
 */
public class KeiExclusiveActivity extends BaseMvpActivity<IKeiExclusiveContract.View, IKeiExclusiveContract.Presenter> implements IKeiExclusiveContract.View {

    private View viewTitbar;
    private ImageView ivBack;
    private MagicIndicator indicatorContainer;
    private ViewPager viewPager;
    private List<String> titleList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        // The status bar takes the page background colour, is sized by the title bar view, and
        // uses dark text.
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack = findViewById(R.id.iv_back);
        indicatorContainer = findViewById(R.id.indicator_container);
        viewPager = findViewById(R.id.view_pager);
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
    protected void refreshData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kei_exclusive;
    }

    @Override
    public IKeiExclusiveContract.Presenter createPresenter() {
        return new KeiExclusivePresenter(this);
    }

    @Override
    public IKeiExclusiveContract.View createView() {
        return this;
    }

    @Override
    public void setData(KeiDJBean djBean) {
        // Order matters here: titleList must exist before initIndicator, whose adapter counts and
        // labels the tabs from it, and the pager needs its adapter before ViewPagerHelper.bind
        // links the two.
        initTitle();
        initViewPager(djBean);
        initIndicator();
        bindViewPager();
    }

    /**
     * Each load state maps to one of the base activity's views: loading, error or content.
     */
    @Override
    public void loadError() {
        showErrorView();
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void initTitle() {
        // Two titles: index 0 is for goods and index 1 for the shop, matching the fragment order
        // in initViewPager.
        titleList = Arrays.asList("商品", "商家");
    }

    @Override
    public void initViewPager(KeiDJBean bean) {
        List<Fragment> fragments = new ArrayList<>();
        // The bean goes only to the goods fragment; the shop fragment is built without it.
        fragments.add(KeiExclusizeProductFragment.newInstance(bean));
        fragments.add(KeiExclusizeShopFragment.newInstance());
        // Each setData call sets a fresh adapter holding new fragments.
        viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titleList gives zero tabs rather than a crash.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c828282));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setText(titleList.get(index));
                titleView.setTextSize(17);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager to its index; bindViewPager makes swipes
                        // move the indicator the other way.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.cFB4A4A));
                // MODE_WRAP_CONTENT draws the line only as wide as the title's content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        indicatorContainer.setNavigator(commonNavigator);
    }

    @Override
    public void bindViewPager() {
        // ViewPagerHelper forwards the pager's scroll and selection to the indicator, so swipes
        // move the underline and change the title colours.
        ViewPagerHelper.bind(indicatorContainer, viewPager);
    }
}
