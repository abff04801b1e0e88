/*
 * Builds a home page with two swipeable pages, titled "关注" and "推荐", each a
 * RecommendVideoFragment, under a MagicIndicator tab strip. initView only finds the views. The
 * contract callbacks then have to run in order: initTitle fills titleList, initViewPager and
 * initIndicator each build one item per title, and bindViewPager links the indicator to the pager
 * and opens the second page. The fragment count and the indicator count both come from titleList,
 * so the two stay in step.
 */
package com.callenia.component_main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseLazyFragment;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.MainFragmentAdapter;
import com.callenia.component_main.contract.IHomePageContract;
import com.callenia.component_main.presenter.HomePagePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomePageFragment extends BaseMvpFragment<IHomePageContract.View, IHomePageContract.Presenter> implements IHomePageContract.View {

    private View mViewTitbar;
    private MagicIndicator mIndicatorContainer;
    private ViewPager mViewPager;




    @Override
    protected void initListener() {

    }

    /**
     * Null until initTitle runs; both the pager and the indicator size themselves from it.
     */
    private List<String> titleList;



    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mIndicatorContainer = (MagicIndicator) view.findViewById(R.id.indicator_container);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewTitbar = view.findViewById(R.id.view_titbar);

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void initTitle() {
        // Arrays.asList gives a fixed-size list, so titles cannot be added to it later.
        titleList = Arrays.asList("关注", "推荐");

    }

    @Override
    public void initViewPager() {
        // 构造Fragment集合, 用于ViewPager展示
        List<BaseLazyFragment> fragments = new ArrayList<>();
        // One page per title; newInstance gets the index as a string, "0" for the first page and
        // "1" for the second.
        for (int i = 0; i < titleList.size(); i++) {
            new RecommendVideoFragment();
            fragments.add(RecommendVideoFragment.newInstance(String.valueOf(i)));
        }

        // 配置ViewPager导航
        MainFragmentAdapter adapter = new MainFragmentAdapter(getChildFragmentManager(), fragments);
        // Child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(adapter);

    }

    @Override
    public void initIndicator() {
        // Adjust mode spreads the titles evenly across the strip's width.
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // 均分模式
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 titles if the indicator is built before initTitle,
                // instead of throwing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The title colour blends from white_77 to white as a page scrolls into selection.
                titleView.setNormalColor(getResources().getColor(R.color.white_77));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setText(titleList.get(index));
                titleView.setTextSize(18);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the click handler can use it, and tapping a title
                        // moves the pager to that page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                // In MODE_WRAP_CONTENT the underline is as wide as the title text rather than the
                // whole cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mIndicatorContainer.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void bindViewPager() {
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // colours follow swipes.
        ViewPagerHelper.bind(mIndicatorContainer, mViewPager);

        // 默认显示推荐视频
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenrt_home_page;
    }

    @Override
    public void initImmersionBar() {
        // Black status bar with light icons, and content laid out below the bar.
        ImmersionBar.with(mActivity).fitsSystemWindows(true).statusBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    public IHomePageContract.Presenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public IHomePageContract.View createView() {
        return this;
    }
}
