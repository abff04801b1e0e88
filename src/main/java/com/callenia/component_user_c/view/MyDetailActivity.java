/*
 * Shows a user profile screen with a blurred-avatar header, name, tag chips, id and remark, plus
 * tabs backed by a ViewPager of work and dynamic fragments. initView reads the navigation params
 * userType (default "0") and userId, binds the views and builds the tab titles and pages.
 * initListener then wires clicks that depend on userType. Every onResume reloads the profile: for
 * type "0" it reads the user held by GlobalModel and fills the views directly, otherwise it asks
 * the presenter, which answers through setUserInfo. Both filling paths share the tag list field.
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

public class MyDetailActivity extends BaseMvpActivity<IUserDetailContract.View, IUserDetailContract.Presenter> implements IUserDetailContract.View {

    private View viewTitbar;
    private ImageView ivSetting;
    private TabLayout tabLayout;
    private ViewPager vpOrderType;
    /**
     * Tab titles chosen by initTabTitle. Its size drives initTab, setTabTitle and the number of
     * fragments in initViewPager, so all three must run after it.
     */
    List<String> title;
    private ImageView ivUser;
    private TextView tvUserName;
    private TagContainerLayout tagView;
    /**
     * Chip texts for tagView, kept across resumes. initUserInfo rebuilds it on each call, while
     * setUserInfo fills it only when it is empty.
     */
    private List<String> tag = new ArrayList<>();
    private TextView tvId;
    private TextView tvRemark;
    private LinearLayout llHeader;
    private String userType;
    private Toolbar toolbarTitle;
    private String userId;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initListener() {

        // userType must already be set by initView, or equals throws NullPointerException. Only
        // type "0" makes the avatar open the edit action through a CC component call.
        if (userType.equals("0")) {
            ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/editData")
                            .build()
                            .call();
                }
            });
        }

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/setting")
                        .build()
                        .call();
            }
        });

        toolbarTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(Bundle savedInstanceState) {


        // CCUtil reads the params passed with the CC navigation. A missing userType falls back to
        // "0", so the GlobalModel path is the default.
        userType = CCUtil.getNavigateParam(this, "userType", "0");
        userId = CCUtil.getNavigateParam(this, "userId", "");
        KLog.e(userId);




        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparency)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();
        tvUserName = findViewById(R.id.tv_user_name);
        llHeader = findViewById(R.id.ll_header);
        tvId = findViewById(R.id.tv_id);
        tvRemark = findViewById(R.id.tv_remark);
        ivSetting = findViewById(R.id.iv_setting);
        vpOrderType = findViewById(R.id.vp_order_type);
        tagView = findViewById(R.id.tag_view);
        tabLayout = findViewById(R.id.tab_layout);
        ivUser = findViewById(R.id.iv_user);
        toolbarTitle = findViewById(R.id.toolbar_title);

        // The settings icon is hidden only for type "1"; any other value, including unknown ones,
        // shows it.
        if (userType.equals("1")) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }


        initTabTitle(userType);
        initTab();
        initViewPager(userType);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing those added by initTab,
        // so setTabTitle runs afterwards to put the title texts back on the new tabs.
        tabLayout.setupWithViewPager(vpOrderType);
        setTabTitle();
    }

    private void setTabTitle() {
        for (int i = 0; i < title.size(); i++) {
            // getTabAt(i) is non-null here only because the adapter holds exactly title.size()
            // pages; more titles than pages would throw NullPointerException.
            tabLayout.getTabAt(i).setText(title.get(i));
        }
    }

    private void initTab() {
        for (int i = 0; i < title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(title.get(i)));
        }
    }

    private void initViewPager(String userType) {

        // The switch maps page index to fragment in title order. For type "0" the pages are
        // UserWorkFragment with 0, UserWorkFragment with 1, then UserDynamicFragment, matching 作品,
        // 收藏 and 动态; an index past the cases would add nothing.
        if(userType.equals("0")){
            List<Fragment> list = new ArrayList<>();
            for (int i = 0; i < title.size(); i++) {
                switch (i) {
                    case 0:
                        list.add(UserWorkFragment.newInstance(userId,0));
                        break;
                    case 1:
                        list.add(UserWorkFragment.newInstance(userId,1));
                        break;
                    case 2:
                        list.add(UserDynamicFragment.newInstance(userId));
                        break;
                }
            }
            vpOrderType.setAdapter(new AllOrdersPagerAdapter(getSupportFragmentManager(), list));
        }else{
            // Every other type gets two pages, UserWorkFragment with 0 then UserDynamicFragment,
            // matching the two titles 作品 and 动态.
            List<Fragment> list = new ArrayList<>();
            for (int i = 0; i < title.size(); i++) {
                switch (i) {
                    case 0:
                        list.add(UserWorkFragment.newInstance(userId,0));
                        break;
                    case 1:
                        list.add(UserDynamicFragment.newInstance(userId));
                        break;
                }
            }
            vpOrderType.setAdapter(new AllOrdersPagerAdapter(getSupportFragmentManager(), list));
        }



    }

    /**
     * Arrays.asList returns a fixed-size list, so title must not be added to later.
     */
    private void initTabTitle(String userType) {
        if(userType.equals("0")){
            title = Arrays.asList("作品","收藏","动态");
        }else {
            title = Arrays.asList("作品","动态");
        }

    }

    private void initUserInfo(String userType) {

        // Type "0" reads the user from GlobalModel on each resume, so edits made on other screens
        // show up here. Other types fetch by userId through the presenter, which later calls
        // setUserInfo.
        if(userType.equals("0")){
            UserInfoModel user = GlobalModel.getInstance().getUserModel(this).getUser();
            KLog.e(new Gson().toJson(user));
            GlideApp.with(this)
                    .load(user.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivUser);
            tvUserName.setText(user.getName());
            // Both branches end with the same contents: sex always, an age chip only when age is
            // above zero, and the constellation only when it is non-empty. For example, age 25
            // with an empty constellation yields [sex, "25岁"], and age 0 yields just [sex].
            if (tag.size() == 0) {
                tag.add(user.getSex());
                if (user.getAge() > 0) {
                    tag.add(String.format("%d岁", user.getAge()));
                }
                if (!user.getConstellation().isEmpty()) {
                    tag.add(user.getConstellation());
                }
            } else {
                tag.clear();
                tag.add(user.getSex());
                if (user.getAge() > 0) {
                    tag.add(String.format("%d岁", user.getAge()));
                }
                if (!user.getConstellation().isEmpty()) {
                    tag.add(user.getConstellation());
                }
            }
            tagView.setTags(tag);
            // Loads the avatar a second time through a box-blur transformation and uses the result
            // as the header background, separately from the plain avatar loaded into ivUser above.
            GlideApp.with(mActivity)
                    .load(user.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            return AppImageMgr.BoxBlurFilter(toTransform);
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                            // This constant feeds Glide's cache key, so the blurred result is
                            // stored under a key distinct from untransformed loads of the same
                            // avatar.
                            messageDigest.update("BoxBlurFilter".getBytes(StandardCharsets.UTF_8));
                        }
                    }))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            // View.setBackground exists only from API 16, so older devices keep
                            // the header's existing background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                llHeader.setBackground(drawable);
                            }

                        }
                    });
            tvId.setText(String.format("剋街号:%s", user.getId()));
            KLog.e(new Gson().toJson(user));
            // An empty remark shows a prompt that opens the edit action on tap. A non-empty remark
            // clears the listener, so a listener set on an earlier resume does not linger.
            if (user.getRemark().isEmpty()) {
                tvRemark.setText("你还没有填写个人简介，点击添加");
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CC.obtainBuilder("ComponentUserC")
                                .setActionName("whowen://user/editData")
                                .build()
                                .call();
                    }
                });
            } else {
                tvRemark.setText(user.getRemark());
                tvRemark.setOnClickListener(null);
            }
        }else{
            mPresenter.getUserInfo(userId);
        }


    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public IUserDetailContract.Presenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public IUserDetailContract.View createView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs the raw params; the userType and userId fields are read once in initView.
        KLog.e(CCUtil.getNavigateParam(this, "userType", "0"));
        KLog.e(CCUtil.getNavigateParam(this, "userId", ""));
        // Runs on every resume, so the profile refreshes whenever the screen returns to the
        // foreground.
        initUserInfo(userType);
    }

    @Override
    public void setUserInfo(UserInfoBean data) {
        GlideApp.with(this)
                .load(data.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivUser);
        tvUserName.setText(data.getName());
        if(tag.size()==0){
            tag.add(data.getSex());
            if(data.getAge()>0){
                tag.add(String.format("%d岁",data.getAge()));
            }
            if(!data.getConstellation().isEmpty()){
                tag.add(data.getConstellation());
            }
        }
        tagView.setTags(tag);
        tvId.setText(String.format("剋街号:%s",data.getId()));
        if(data.getRemark().isEmpty()){
            tvRemark.setText("该用户未添加简介");
        }else{
            tvRemark.setText(data.getRemark());
        }
    }
}
