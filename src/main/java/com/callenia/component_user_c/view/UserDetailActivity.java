/*
 * Shows a user's profile header and a tabbed pager of that user's content. userType decides the
 * mode, and its default "0" is the viewer's own profile. In that mode there are three tabs, the
 * avatar opens profile editing, and the header is read on every onResume from the locally held
 * user model. Any other userType gives two tabs, and the header is loaded with
 * presenter.getUserInfo and delivered to setUserInfo. In initView, the tab titles must be built
 * before the tabs and pages, because both loops are sized by title.
 */
package com.callenia.component_user_c.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.lujun.androidtagview.TagContainerLayout;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.AllOrdersPagerAdapter;
import com.callenia.component_user_c.contract.IUserDetailContract;
import com.callenia.component_user_c.presenter.UserDetailPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppImageMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户主页详情
 */
public class UserDetailActivity extends BaseMvpActivity<IUserDetailContract.View, IUserDetailContract.Presenter> implements IUserDetailContract.View {

    private TextView tvUserName;
    private LinearLayout llHeader;
    private ImageView ivUser;
    private TextView tvId;
    private TextView tvRemark;
    private ImageView ivSetting;
    private TabLayout tabLayout;
    private ViewPager vpOrderType;
    private TagContainerLayout tagView;
    /**
     * Profile chips: sex, then age as "N岁" only when above 0, then constellation only when
     * non-empty.
     */
    private List<String> tag = new ArrayList<>();
    /**
     * Set by initTabTitle; its size drives the tab, page and title loops.
     */
    List<String> title;
    private String userType;
    private String userId;
    private Toolbar toolbarTitle;
    private View viewTitbar;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initListener() {
        // Only the own profile ("0") makes the avatar open profile editing.
        if (userType.equals("0")) {
            ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs the editData action of the ComponentUserC component through the CC
                    // component bus.
                    CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/editData").build().call();
                }
            });
        }
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings icon routes to the component's setting action.
                CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/setting").build().call();
            }
        });
        toolbarTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView(Bundle savedInstanceState) {
        // A missing userType is treated as "0", the own profile.
        userType = CCUtil.getNavigateParam(this, "userType", "0");
        userId = CCUtil.getNavigateParam(this, "userId", "");
        KLog.e(userId);
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.transparency)
                .statusBarView(viewTitbar).statusBarDarkFont(true).init();
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        llHeader = (LinearLayout) findViewById(R.id.ll_header);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        vpOrderType = (ViewPager) findViewById(R.id.vp_order_type);
        tagView = (TagContainerLayout) findViewById(R.id.tag_view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ivUser = (ImageView) findViewById(R.id.iv_user);
        toolbarTitle = (Toolbar) findViewById(R.id.toolbar_title);

        // The settings icon is hidden only for "1"; any other value, including the default "0",
        // keeps it visible.
        if (userType.equals("1")) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }
        // The order matters: title is set first, then tabs and pages are built from it.
        // setupWithViewPager rebuilds the tabs from the pager, so setTabTitle writes the titles
        // back afterwards.
        initTabTitle(userType);
        initTab();
        initViewPager(userType);
        tabLayout.setupWithViewPager(vpOrderType);
        setTabTitle();

    }

    private void setTabTitle() {
        // Assumes the pager has at least title.size() pages; both branches of initViewPager create
        // one page per title.
        for (int i = 0; i < title.size(); i++) {
            tabLayout.getTabAt(i).setText(title.get(i));
        }
    }

    private void initTab() {
        for (int i = 0; i < title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(title.get(i)));
        }
    }

    private void initViewPager(String type) {
        // Page order matches the titles. For "0", page 0 is works (mode 0), page 1 is favourites
        // (mode 1) and page 2 is dynamics. For other types, page 0 is works and page 1 is
        // dynamics.
        if (type.equals("0")) {
            List<Fragment> list = new ArrayList<>();
            for (int i = 0; i < title.size(); i++) {
                switch (i) {
                    case 0:
                        list.add(UserWorkFragment.newInstance(userId, 0));
                        break;
                    case 1:
                        list.add(UserWorkFragment.newInstance(userId, 1));//收藏
                        break;
                    case 2:
                        list.add(UserDynamicFragment.newInstance(userId));//动态
                        break;
                }
            }
            AllOrdersPagerAdapter adapter = new AllOrdersPagerAdapter(getSupportFragmentManager(), list);
            vpOrderType.setAdapter(adapter);
        } else {
            List<Fragment> list = new ArrayList<>();
            for (int i = 0; i < title.size(); i++) {
                switch (i) {
                    case 0:
                        list.add(UserWorkFragment.newInstance(userId, 0));
                        break;
                    case 1:
                        list.add(UserDynamicFragment.newInstance(userId));
                        break;
                }
            }
            AllOrdersPagerAdapter adapter = new AllOrdersPagerAdapter(getSupportFragmentManager(), list);
            vpOrderType.setAdapter(adapter);
        }

    }

    private void initTabTitle(String type) {
        // "0" gets works, favourites and dynamics; every other type gets only works and dynamics.
        if (type.equals("0")) {
            title = Arrays.asList("作品", "收藏", "动态");
        } else {
            title = Arrays.asList("作品", "动态");
        }

    }


    /**
     * 设置用户详情栏
     */
    private void initUserInfo(String type) {
        if (type.equals("0")) {
            // The own profile comes from the user model held by GlobalModel, so no request is made
            // here.
            UserInfoModel userInfoModel = GlobalModel.getInstance().getUserModel(this).getUser();
            KLog.e(new Gson().toJson(userInfoModel));
            GlideApp.with(this).load(userInfoModel.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivUser);
            tvUserName.setText(userInfoModel.getName());
            // Both branches build the same chips; the else branch clears first, so repeated
            // onResume calls do not stack them. For example, a user with sex, age 25 and a
            // constellation always ends with three chips, not six.
            if (tag.size() == 0) {
                //性别
                tag.add(userInfoModel.getSex());
                //年龄
                if (userInfoModel.getAge() > 0) {
                    tag.add(String.format("%d岁", userInfoModel.getAge()));
                }
                //星座
                if (!userInfoModel.getConstellation().isEmpty()) {
                    tag.add(userInfoModel.getConstellation());
                }
            } else {
                tag.clear();
                //性别
                tag.add(userInfoModel.getSex());
                //年龄
                if (userInfoModel.getAge() > 0) {
                    tag.add(String.format("%d岁", userInfoModel.getAge()));
                }
                //星座
                if (!userInfoModel.getConstellation().isEmpty()) {
                    tag.add(userInfoModel.getConstellation());
                }
            }
            tagView.setTags(tag);
            //设置模糊背景
            GlideApp.with(mActivity).load(userInfoModel.getAvatar()).apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return AppImageMgr.BoxBlurFilter(toTransform);
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    // A fixed key for the blur step, so Glide caches the blurred bitmap separately
                    // from the plain avatar of the same URL.
                    messageDigest.update("BoxBlurFilter".getBytes(StandardCharsets.UTF_8));
                }
            })).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // View.setBackground needs API 16, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        llHeader.setBackground(resource);
                    }
                }
            });
            tvId.setText(String.format("剋街号:%s", userInfoModel.getId()));
            KLog.e(new Gson().toJson(userInfoModel));
            // With no remark, the own profile shows a prompt that opens editing. Otherwise the
            // listener is cleared so the prompt's click does not remain on real text.
            if (userInfoModel.getRemark().isEmpty()) {
                tvRemark.setText("你还没有填写个人简介，点击添加");
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/editData").build().call();
                    }
                });
            } else {
                tvRemark.setText(userInfoModel.getRemark());
                tvRemark.setOnClickListener(null);
            }
        } else {
            // Other users' data is fetched through the presenter and arrives in setUserInfo.
            mPresenter.getUserInfo(userId);
        }

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return com.callenia.component_user_c.R.layout.activity_user_detail;
    }

    @Override
    public IUserDetailContract.Presenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the header on every resume, so edits made on the edit screen show on return.
        initUserInfo(userType);
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        GlideApp.with(this).load(bean.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivUser);
        tvUserName.setText(bean.getName());
        // Chips are built only while the list is empty, so a later call keeps the first set of
        // chips.
        if (tag.size() == 0) {
            //性别
            tag.add(bean.getSex());
            //年龄
            if (bean.getAge() > 0) {
                tag.add(String.format("%d岁", bean.getAge()));
            }
            //星座
            if (!bean.getConstellation().isEmpty()) {
                tag.add(bean.getConstellation());
            }
        }
        tagView.setTags(tag);
        tvId.setText(String.format("剋街号:%s", bean.getId()));
        if (bean.getRemark().isEmpty()) {
            // For another user, an empty remark shows a fixed message and has no click action.
            tvRemark.setText("该用户未添加简介");
        } else {
            tvRemark.setText(bean.getRemark());
        }
    }

    @Override
    public IUserDetailContract.View createView() {
        return this;
    }


}
