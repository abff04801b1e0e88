/*
 * Shows the mall home screen: a pull-to-refresh list whose RecyclerView the presenter sets up and
 * fills, plus a right-side drawer with the user's avatar, nickname, order counters and shortcuts.
 * initView finds the main views, builds the drawer through getDrawerView (which also fills the
 * drawer fields and asks the presenter for the unread message count) and wraps the fragment view
 * in a swipe drawer; initListener then wires the refresh and click handlers to those fields. The
 * presenter reports back through the view callbacks (loading, content, error, refresh done, unread
 * count, order counts, certification), which update the badges and the cached user. Most taps hand
 * off to other components by action name through CC, while message entries open the RongIM
 * conversation list. onResume asks for order counts again and reloads the profile, onStop closes
 * the drawer, and onDestroyView removes the unread count observer.
 */
package com.callenia.component_main.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.DrawerConsumer;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;
import com.callenia.common_base.model.usermodel.OrderNumBean;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IMallContract;
import com.callenia.component_main.presenter.MallPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城Fragment
 */
public class MallFragment extends BaseMvpFragment<IMallContract.View, IMallContract.Presenter> implements IMallContract.View,View.OnClickListener {

    /**
     * Views from the fragment's own layout, looked up in initView.
     */
    private SmartRefreshLayout mRefreshView;
    private RecyclerView mRvWeight;
    private ImageView mIvExpand;
    private ImageView mIvIcon;
    private LinearLayout mLlMall;
    private TextView mTvMsgPoint;
    private TextView mTvSearch;

    /**
     * Drawer built in initView; onClick opens it from the expand icon and onStop closes it.
     */
    private SwipeConsumer drawerConsumer;
    /**
     * Views inside the drawer layout, all assigned in getDrawerView, so they are null until
     * initView has run.
     */
    private ImageView mIvUserIcon;
    private TextView mTvNickname;
    private TextView mTvQrcodeNum;
    private TextView mTvDfkNum;
    private TextView mTvDthNum;
    private TextView mTvDpjNum;
    private TextView mTvTkshNum;
    private TextView mTvMsgNum;
    private TextView tvCartNum;
    private FlexboxLayout mFlUser;
    private FlexboxLayout mFlWallet;
    private FlexboxLayout mFlQrcode;
    private FlexboxLayout mFlCoupon;
    private FlexboxLayout mFlDfk;
    private FlexboxLayout mFlDth;
    private FlexboxLayout mFlDpj;
    private FlexboxLayout mFlTksh;
    private FlexboxLayout mFlMsg;
    private FlexboxLayout mFlCart;


    /**
     * Cached user read once in initView; used only by setView, while the click handlers and
     * onResume fetch the user from GlobalModel again.
     */
    private UserModel userModel;
    /**
     * Last count passed to setUnreadCount; the header icon's onClick uses it to choose between the
     * message list and the profile page.
     */
    private int unreadCount;
    /**
     * Starts true and is cleared the first time setBadgeNum throws, so later unread updates stop
     * calling the launcher badge provider.
     */
    boolean mIsSupportedBade = true;

    /**
     * Order matters: initRecyclerView and getDrawerView call mPresenter, so the presenter must
     * exist before this runs, and initListener depends on the drawer fields this method fills
     * through getDrawerView.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshView = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        mRvWeight = (RecyclerView) view.findViewById(R.id.rv_weight);
        mIvExpand = (ImageView) view.findViewById(R.id.iv_expand);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mLlMall = (LinearLayout) view.findViewById(R.id.ll_mall);
        mTvMsgPoint = (TextView) view.findViewById(R.id.tv_msg_point);
        mTvSearch = (TextView) view.findViewById(R.id.tv_search);

        // The presenter takes over the RecyclerView setup, so adapter and layout changes belong in
        // MallPresenter, not here.
        initRecyclerView();
        mRefreshView.setEnableRefresh(true);
        // The refresh starts after a 300 ms delay and goes through the OnRefreshListener set in
        // initListener, which calls loadData(true); without that listener the spinner would never
        // trigger a load.
        mRefreshView.autoRefresh(300);//自动刷新

        //抽屉功能
        drawerConsumer = SmartSwipe.wrap(getView()).addConsumer(new DrawerConsumer())
                .setRightDrawerView(getDrawerView())
                .setScrimColor(0x2f000000)
                .setShadowColor(0x80000000)
                .setWidth(240);

        // The profile is filled only when a user model exists; with no logged-in model the drawer
        // keeps its layout defaults.
        userModel = GlobalModel.getInstance().getUserModel(getActivity());
        if (userModel != null) {
            setView();
        }
    }

    /**
     * Loads the same avatar into the drawer icon and the header icon, caching all decoded data on
     * disk; a failed load shows the placeholder image.
     */
    private void setView() {
        GlideApp.with(getActivity()).load(userModel.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.iv_user_icon_placeholder).into(mIvUserIcon);
        GlideApp.with(getActivity()).load(userModel.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.iv_user_icon_placeholder).into(mIvIcon);
        mTvNickname.setText(userModel.getUser().getName());

    }

    /**
     * Called from initView before the refresh starts, so the list has its adapter by the time
     * loadData delivers data.
     */
    private void initRecyclerView() {
        mPresenter.initRecycler(mRvWeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Registers every click handler; the drawer views used here exist only after getDrawerView has
     * run inside initView.
     */
    @Override
    protected void initListener() {
        //刷新
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            // Each pull-down and the initial autoRefresh end up here; the refresh ends only when
            // the presenter calls finishRefresh.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                KLog.e("刷新执行");
                mPresenter.loadData(true);
            }
        });
        mIvExpand.setOnClickListener(this);
        mIvIcon.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        // Opens the profile page of the current user, with that user's id taken from GlobalModel
        // at tap time.
        mFlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人信息
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/userinfo")
                        .addParam("userId", GlobalModel.getInstance().getUserModel(getContext()).getUser().getId())  //上一个页面的内容跟随跳转携带给下一个页面
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
        mFlQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Users with no payment password (flag 0) are sent to the password manager with type "1"
        // so they set one first; any other value opens the wallet.
        mFlWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入钱包页面
                if(GlobalModel.getInstance().getUserModel(getActivity()).getUser().getHasPayPassword() == 0){
                    //设置支付密码
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/password_manager")
                            .addParam("type", "1") //上一个页面的内容跟随跳转携带给下一个页面
                            .build()
                            .call();
                }else {
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/theWallet")
                            .build()
                            .call();                             //除了call() 还有callAsync() 各有使用环境
                }
            }
        });
        mFlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入优惠券
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/submitOrders")
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
        // The order list has one action for all order states; ordertype 1, 2 and 3 pick the
        // pending-payment, pending-pickup and pending-review tabs used by these three handlers.
        mFlDfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入待付款
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/orderlist")
                        .addParam("ordertype", 1) //上一个页面的内容跟随跳转携带给下一个页面
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
        mFlDth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入待提货
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/orderlist")
                        .addParam("ordertype", 2) //上一个页面的内容跟随跳转携带给下一个页面
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
        mFlDpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入待评价
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/orderlist")
                        .addParam("ordertype", 3) //上一个页面的内容跟随跳转携带给下一个页面
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
        mFlTksh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入退款/售后
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/aRefund")
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
        // Opens the RongIM conversation list for private, system and group chats, each with its
        // aggregation flag off so conversations are listed one by one.
        mFlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入消息
                Map<String, Boolean> supportedTypes = new HashMap<>();
                supportedTypes.put(Conversation.ConversationType.PRIVATE.getName(), false);
                supportedTypes.put(Conversation.ConversationType.SYSTEM.getName(), false);
                supportedTypes.put(Conversation.ConversationType.GROUP.getName(), false);
                RongIM.getInstance().startConversationList(getContext(), supportedTypes);
            }
        });
        mFlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入购物车
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/shopcart")
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        });
    }

    /**
     * Uses the same loadData(true) path as a pull-down refresh.
     */
    @Override
    protected void refreshData() {
        mPresenter.loadData(true);
    }

    /**
     * The presenter is given the host activity.
     */
    @Override
    public IMallContract.Presenter createPresenter() {
        return new MallPresenter(mActivity);
    }

    @Override
    public IMallContract.View createView() {
        return this;
    }

    //初始化状态栏
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The presenter drives the loading, content and error states through these callbacks, which
     * delegate to the base fragment's view switching.
     */
    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    /**
     * Stops the refresh spinner and marks the refresh as successful.
     */
    @Override
    public void finishRefresh() {
        mRefreshView.finishRefresh(true);
    }

    /**
     * Pushes the count to the launcher badge first, then the drawer and header indicators; counts
     * of 0 or below hide both indicators, for example 5 shows "5" and 150 shows "99+".
     */
    @Override
    public void setUnreadCount(int count) {
        if (mIsSupportedBade) setBadgeNum(count);
        this.unreadCount = count;
        if (count > 0) {
            mTvMsgNum.setVisibility(View.VISIBLE);
            mTvMsgPoint.setVisibility(View.VISIBLE);
            if (count < 100) {
                mTvMsgNum.setText(String.valueOf(count));
            } else {
                mTvMsgNum.setText(String.format("%d+", 99));
            }
        } else {
            // INVISIBLE keeps the badge's space in the layout, so nearby items don't shift when
            // the count reaches zero.
            mTvMsgNum.setVisibility(View.INVISIBLE);
            mTvMsgPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each counter is handled on its own: a value of 0 hides that badge and any other value shows
     * it with the count, covering pending payment, pending pickup, pending review, after-sales and
     * cart.
     */
    @Override
    public void setOrderNum(OrderNumBean orderNum) {
        if(orderNum.noPay == 0){
            mTvDfkNum.setVisibility(View.INVISIBLE);
        }else {
            mTvDfkNum.setVisibility(View.VISIBLE);
            mTvDfkNum.setText(orderNum.getNoPay());
        }
        if(orderNum.noPick == 0){
            mTvDthNum.setVisibility(View.INVISIBLE);
        }else {
            mTvDthNum.setVisibility(View.VISIBLE);
            mTvDthNum.setText(orderNum.getNoPick());
        }
        if(orderNum.noComment == 0){
            mTvDpjNum.setVisibility(View.INVISIBLE);
        }else {
            mTvDpjNum.setVisibility(View.VISIBLE);
            mTvDpjNum.setText(orderNum.getNoComment());
        }
        if(orderNum.afterSales == 0){
            mTvTkshNum.setVisibility(View.INVISIBLE);
        }else {
            mTvTkshNum.setVisibility(View.VISIBLE);
            mTvTkshNum.setText(orderNum.getAfterSales());
        }
        if(orderNum.cart == 0){
            tvCartNum.setVisibility(View.INVISIBLE);
        }else {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(orderNum.getCart());
        }
    }

    @Override
    public void showError() {
        showErrorView();
    }

    /**
     * Copies the returned approval status into the cached user's valid-user flag, so later reads
     * of that user see the new status.
     */
    @Override
    public void setCertficationInfo(CertificationAuditBean certficationInfo) {
        GlobalModel.getInstance().getUserModel(getActivity()).getUser().setIsValidUser(certficationInfo.getApproveStatus());
    }

    /**
     * 设置角标
     */
    private void setBadgeNum(int count) {
        // Sends the package, launcher class and count to a launcher badge content provider; on
        // launchers without that provider the call throws, which turns badge updates off for the
        // rest of this fragment's life.
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.callenia.shop");
            bunlde.putString("class", "com.callenia.shop.SplashActivity");
            bunlde.putInt("badgenumber", count);
            getActivity().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bunlde);
        } catch (Exception e) {
            mIsSupportedBade = false;
        }

    }

    /**
     * 设置抽屉 的子布局 item
     */
    private View getDrawerView() {
        //装载抽屉里面的布局
        View view = View.inflate(mActivity, R.layout.main_drawer, null);
        // Fills the drawer fields that initListener, setView, onResume and the presenter callbacks
        // rely on.
        mFlUser = (FlexboxLayout) view.findViewById(R.id.fl_user);
        mIvUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        mTvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        mFlQrcode = (FlexboxLayout) view.findViewById(R.id.fl_qrcode);
        mTvQrcodeNum = (TextView) view.findViewById(R.id.tv_qrcode_num);
        mFlWallet = (FlexboxLayout) view.findViewById(R.id.fl_wallet);
        mFlCoupon = (FlexboxLayout) view.findViewById(R.id.fl_coupon);
        mFlDfk = (FlexboxLayout) view.findViewById(R.id.fl_dfk);
        mTvDfkNum = (TextView) view.findViewById(R.id.tv_dfk_num);
        mFlDth = (FlexboxLayout) view.findViewById(R.id.fl_dth);
        mTvDthNum = (TextView) view.findViewById(R.id.tv_dth_num);
        mFlDpj = (FlexboxLayout) view.findViewById(R.id.fl_dpj);
        mTvDpjNum = (TextView) view.findViewById(R.id.tv_dpj_num);
        mFlTksh = (FlexboxLayout) view.findViewById(R.id.fl_tksh);
        mTvTkshNum = (TextView) view.findViewById(R.id.tv_tksh_num);
        mFlMsg = (FlexboxLayout) view.findViewById(R.id.fl_msg);
        mTvMsgNum = (TextView) view.findViewById(R.id.tv_msg_num);
        mFlCart = (FlexboxLayout) view.findViewById(R.id.fl_cart);

        //获取消息未读数
        mPresenter.getUnreadCount();

        //购物车数量
        tvCartNum = (TextView) view.findViewById(R.id.tv_cart_num);
        // The returned view becomes the right drawer in initView; the presenter's unread count
        // request was already sent above, so setUnreadCount needs mTvMsgNum and mTvMsgPoint to be
        // assigned by then.
        return view;
    }

    /**
     * Handles the header views that were given this fragment as listener: the expand icon, the
     * header avatar and the search box.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_expand) {
            drawerConsumer.smoothRightOpen();
        } else if (id == R.id.iv_icon) {
            // With unread messages the avatar opens the private chat list, otherwise the current
            // user's profile page.
            if(unreadCount > 0){
                Map<String, Boolean> supportedTypes = new HashMap<>();
                supportedTypes.put(Conversation.ConversationType.PRIVATE.getName(), false);
                RongIM.getInstance().startConversationList(getContext(), supportedTypes);
            }else {
                //个人信息
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/userinfo")
                        .addParam("userId", GlobalModel.getInstance().getUserModel(getContext()).getUser().getId())  //上一个页面的内容跟随跳转携带给下一个页面
                        .build()
                        .call();                             //除了call() 还有callAsync() 各有使用环境
            }
        } else if (id == R.id.tv_search) {
            //进入搜索页面
            CC.obtainBuilder("ComponentMall")
                    .setActionName("whowen://mall/mallsearch")
                    .build()
                    .call();                             //除了call() 还有callAsync() 各有使用环境
        }
    }

    /**
     * Runs each time the fragment comes back to the foreground, so order counts and the profile
     * reflect changes made in the pages opened from the drawer.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取各个待付款数量
        mPresenter.getOrderNum();
        // Reads the user again instead of using the userModel field, so an edited avatar or
        // nickname shows on return.
        UserModel userModel = GlobalModel.getInstance().getUserModel(getActivity());
        GlideApp.with(getActivity()).load(userModel.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.iv_user_icon_placeholder).into(mIvUserIcon);
        GlideApp.with(getActivity()).load(userModel.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.iv_user_icon_placeholder).into(mIvIcon);
        mTvNickname.setText(userModel.getUser().getName());
    }

    /**
     * Closing the drawer on stop means the fragment reopens with the drawer shut.
     */
    @Override
    public void onStop() {
        super.onStop();
        drawerConsumer.close();
    }

    /**
     * The observer is removed before super.onDestroyView, while the presenter and views are still
     * there.
     */
    @Override
    public void onDestroyView() {
        // The unread count observer added with the drawer goes with the view.
        mPresenter.removeUnreadCountObserver();
        super.onDestroyView();
    }


}
