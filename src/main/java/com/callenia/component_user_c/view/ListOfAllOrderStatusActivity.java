/*
 * Shows orders on a ViewPager of tabs, with one AllOrdersFragment per title and a MagicIndicator
 * tab bar kept in step with the pager. The page opens on the tab passed as the "ordertype"
 * navigation parameter. The contract callbacks must run in order: initTitle first, because
 * initViewPager and initIndicator both read titleList. bindViewPager comes last, since it links
 * the bar and pager that those two built and only then selects the starting tab. Tapping a title
 * moves the pager, and swiping the pager moves the indicator through the binding.
 */
package com.callenia.component_user_c.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.AllOrdersPagerAdapter;
import com.callenia.component_user_c.contract.IListOfAllOrderStatusContract;
import com.callenia.component_user_c.presenter.ListOfAllOrderStatusPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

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

/**
 * @Description: 所有订单状态页面
 */
public class ListOfAllOrderStatusActivity extends BaseMvpActivity<IListOfAllOrderStatusContract.View, IListOfAllOrderStatusContract.Presenter> implements IListOfAllOrderStatusContract.View {
    private ImageView ivBack;
    private MagicIndicator magicIndicator;
    private ViewPager vpOrderType;
    /**
     * Fixed four titles; their positions are the page indexes used everywhere else.
     */
    private List<String> titleList;
    /**
     * Tab index to open on, read in initView and applied in bindViewPager; it defaults to 0, the
     * first title.
     */
    private int type;
    private View viewTitbar;

    @Override
    protected void refreshData() {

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
        // Reading the parameter here, before bindViewPager, makes the starting tab known by the
        // time the pager is bound.
        type = CCUtil.getNavigateParam(this, "ordertype", 0);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        vpOrderType = (ViewPager) findViewById(R.id.vp_order_type);
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarDarkFont(true).statusBarView(viewTitbar).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list_of_all_order_status;
    }

    @Override
    public IListOfAllOrderStatusContract.Presenter createPresenter() {
        return new ListOfAllOrderStatusPresenter();
    }

    @Override
    public void initTitle() {
        titleList = Arrays.asList("全部订单", "待付款", "待提货", "待评价");
    }

    @Override
    public void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            AllOrdersFragment fragment = new AllOrdersFragment();
            // The loop index is passed to newInstance, so fragment i always lines up with title i;
            // for example, index 1 is the second title's page.
            list.add(AllOrdersFragment.newInstance(i));
        }
        AllOrdersPagerAdapter adapter = new AllOrdersPagerAdapter(getSupportFragmentManager(), list);
        vpOrderType.setAdapter(adapter);
    }

    @Override
    public void initIndicator() {
        KLog.e(titleList);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when initTitle has not yet run, so the bar builds no titles instead of
                // failing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(ListOfAllOrderStatusActivity.this);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.cFB4A4A));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager, and the indicator then follows through the binding made
                        // in bindViewPager.
                        vpOrderType.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(ListOfAllOrderStatusActivity.this);
                indicator.setColors(getResources().getColor(R.color.cFB4A4A));
                // Makes the underline as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The title container is read after setNavigator has attached the navigator to the
        // indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }



    @Override
    public void bindViewPager() {
        // Binding forwards the pager's scroll and selection events, so the underline and title
        // colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, vpOrderType);
        // Called after binding so the indicator also moves to the starting tab. ViewPager clamps
        // the index, so an ordertype above 3 opens the last tab and a negative one opens the
        // first.
        vpOrderType.setCurrentItem(type);
    }

    @Override
    public IListOfAllOrderStatusContract.View createView() {
        return this;
    }
}
