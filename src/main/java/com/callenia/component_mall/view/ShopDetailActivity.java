/*
 * Displays one shop, taking shopId and shopUserId from the navigation params. It hosts four tabbed
 * fragments in a ViewPager, each built with those ids; the presenter can read the ids back through
 * getShopId and getShopUserId. setShopDetail fills the header, loading its background image and
 * logo through Glide. setCategoryData stores a category list that the category popup receives when
 * tvFl is tapped. The search label routes to the mall component's shop-search action with the shop
 * id.
 */
package com.callenia.component_mall.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.adapter.CommonPagerAdapter;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopDetailBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.contract.IShopDetailContract;
import com.callenia.component_mall.dialog.ShopCategoryPopupWindow;
import com.callenia.component_mall.presenter.ShopDetailPresenter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDetailActivity extends BaseMvpActivity<IShopDetailContract.View, IShopDetailContract.Presenter> implements IShopDetailContract.View {

    private String shopId,shopUserId;
    private View viewTitbar;
    private AppBarLayout appBarLayout;
    private LinearLayout llShopHeader;
    private TextView tvShopName,tvShopRemark,tvTime,tvShopPhone,tvShopAddress,tvSearch,tvFl;
    private Toolbar toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager vpOrderType;

    /**
     * Tab labels for home, products, new and discount. The list size sets how many tabs and
     * fragments are built, and each index must match the fragment at that index in initViewPager.
     */
    private List<String> title = Arrays.asList("首页", "商品", "新品", "折扣");
    /**
     * Null until setCategoryData runs; showPop passes whatever value it holds at tap time.
     */
    private List<ShopCategoryBean> categoryBeanList;
    private ShopCategoryPopupWindow popupWindow;
    private ImageView ivShopImg;

    @Override
    protected void initListener() {
        toolbarTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/shopSearch")
                        .addParam("shopId",shopId)
                        .build()
                        .call();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both ids fall back to an empty string when the navigation omits them.
        shopId = CCUtil.getNavigateParam(ShopDetailActivity.this, "shopId", "");
        shopUserId = CCUtil.getNavigateParam(ShopDetailActivity.this, "shopUserId", "");

        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();

        appBarLayout = findViewById(R.id.app_bar_layout);
        llShopHeader = findViewById(R.id.ll_shop_header);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvShopRemark = findViewById(R.id.tv_shop_remark);
        tvTime = findViewById(R.id.tv_time);
        tvShopPhone = findViewById(R.id.tv_shop_phone);
        tvShopAddress = findViewById(R.id.tv_shop_address);
        tvSearch = findViewById(R.id.tv_search);
        tvFl = findViewById(R.id.tv_fl);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tabLayout = findViewById(R.id.tab_layout);
        vpOrderType = findViewById(R.id.vp_order_type);
        ivShopImg = findViewById(R.id.iv_shop_img);

        //初始化TabLayout
        initTab();
        //初始化ViewPager
        initViewPager();
        //tabl和ViewPager关联
        tabLayout.setupWithViewPager(vpOrderType);
        //设置TabLayout的显示文字
        setTabTitle();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 gets the home-page fragment, and indices 1 to 3 get ShopActiveProductFragment
        // with types 1, 2 and 3, matching the products, new and discount labels. An index of 4 or
        // more would add no fragment.
        for (int i = 0; i < title.size(); i++) {
            switch (i){
                case 0:
                    fragments.add(ShopHomePageFragment.newInstance(shopId,shopUserId));
                    break;
                case 1:
                    fragments.add(ShopActiveProductFragment.newInstance(1,shopId,shopUserId));
                    break;
                case 2:
                    fragments.add(ShopActiveProductFragment.newInstance(2,shopId,shopUserId));
                    break;
                case 3:
                    fragments.add(ShopActiveProductFragment.newInstance(3,shopId,shopUserId));
                    break;
            }
        }

        // Page order in the adapter follows the fragments list, so pager position i is tab i.
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrderType.setAdapter(adapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public IShopDetailContract.Presenter createPresenter() {
        return new ShopDetailPresenter(this);
    }

    @Override
    public IShopDetailContract.View createView() {
        return this;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void setShopDetail(ShopDetailBean bean) {
        // A custom target is used because the image becomes the header LinearLayout's background
        // rather than the content of an ImageView.
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // View.setBackground only exists from API 16 (JELLY_BEAN); on older devices the
                // header keeps its layout background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llShopHeader.setBackground(drawable);
                }
            }
        };
        GlideApp.with(ShopDetailActivity.this).load(bean.getBgImgUrl()).into(target);
        // DiskCacheStrategy.ALL keeps both the source and the resized logo on disk.
        GlideApp.with(ShopDetailActivity.this).load(bean.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShopImg);
        tvShopName.setText(bean.getName());
        tvShopRemark.setText(bean.getIntroduction());
        // Labels are prefixed in Chinese as business hours, phone and location; a null field from
        // the bean prints as "null".
        tvTime.setText(String.format("营业时间 %s",bean.getBusinessHours()));
        tvShopPhone.setText(String.format("电话: %s",bean.getShopPhone()));
        tvShopAddress.setText(String.format("位置 %s",bean.getAddress()));
    }

    //设置TabLayout的文字
    private void initTab() {
        for (int i = 0; i < title.size(); i++) {
            // These tabs are added first, but setupWithViewPager then repopulates the tabs from
            // the pager adapter.
            tabLayout.addTab(tabLayout.newTab().setText(title.get(i)));
        }
    }

    private void setTabTitle() {
        // Runs after setupWithViewPager and relabels the rebuilt tabs by index from title.
        // getTabAt returns null past the tab count, so the adapter must hold title.size() pages.
        for (int i = 0; i < title.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setText(title.get(i));
        }
    }

    @Override
    public String getShopId() {
        return shopId;
    }

    @Override
    public String getShopUserId() {
        return shopUserId;
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadingFinish() {
        showContentView();
    }

    @Override
    public void error() {
        showErrorView();
    }

    @Override
    public void setCategoryData(List<ShopCategoryBean> data) {
        // Stores only the reference; an already open popup keeps the list it was built with.
        categoryBeanList = data;
    }

    private void showPop(){
        // Builds a new popup on every tap, anchored at tvFl with no dimmed backdrop. It gets the
        // shop id and the current category list, which may still be null.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(tvFl)
                .asCustom(new ShopCategoryPopupWindow(getContext(),shopId,categoryBeanList))
                .show();
    }
}
