/*
 * Shows one exclusive shop's products as two linked lists, categories on the left and products on
 * the right, with a cart bar at the bottom. The shop bean comes in through the arguments.
 * getPreviousData fills the header and both lists through setShopData and setData, then asks the
 * presenter for the cart, and every resume asks again. Cart totals live in productNum and
 * totalPrice: setCartLocalList sets them from a full cart list, and each finished add animation
 * raises them by one item. Scrolling the right list moves the left selection, and tapping a left
 * entry scrolls the right list, using a two-rows-per-category index map.
 */
package com.callenia.component_mall.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.common_base.model.mallmodel.KeiClassifyBean;
import com.callenia.common_base.model.mallmodel.KeiCouponBean;
import com.callenia.common_base.model.mallmodel.KeiDJBean;
import com.callenia.common_base.model.mallmodel.KeiGenerateData;
import com.callenia.common_base.model.mallmodel.KeyClassifyArrayBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.BezierTypeEvaluator;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.KeiClassifyArrayAdapter;
import com.callenia.component_mall.adapter.KeiClassifyLeftAdapter;
import com.callenia.component_mall.contract.IKeiExclusizeProductContract;
import com.callenia.component_mall.presenter.KeiExclusizeProductPresenter;
import com.callenia.component_mall.widget.KeiSkuPopView;
import com.jingewenku.abrahamcaijin.commonutil.AppBigDecimal;
import com.jingewenku.abrahamcaijin.commonutil.AppScreenMgr;
import com.jingewenku.abrahamcaijin.commonutil.ConvertUtils;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The fragment is its own contract view, since createView returns this, and it listens for the
 * right adapter's add and remove taps.
 */
public class KeiExclusizeProductFragment extends BaseMvpFragment<IKeiExclusizeProductContract.View, IKeiExclusizeProductContract.Presenter> implements IKeiExclusizeProductContract.View, KeiClassifyArrayAdapter.ShopOnClickListtener {

    /**
     * Bundle key under which newInstance stores the shop bean and getPreviousData reads it back.
     */
    private static final String KDJ_DATA = "keiduji";

    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private KeiClassifyLeftAdapter madapter;
    private KeiDJBean keiDJBean;
    private String shopId;
    private RelativeLayout llMain;
    private ImageView ivAvr;
    private TextView tvShopName, goShop;
    private FlexboxLayout flBottom;

    private TextView tvHint, tvNum, tvPrice, tvBuy;

    private KeiClassifyArrayAdapter arrayAdapter;

    /**
     * Right-list position last chosen from the left list; the scroll listener reads it again to
     * finish a two-step scroll.
     */
    private int targetPosition;
    /**
     * Set while smoothScrollToPosition brings a target from below the screen into view; the header
     * is then moved to the top once that scroll stops.
     */
    private boolean shouldScroll;
    private LinearLayoutManager layoutManager;

    /**
     * Item count and price sum shown in the cart bar. setCartLocalList resets and recomputes them,
     * and add raises them by one item.
     */
    private int productNum;
    private double totalPrice;
    private String cartId;
    /**
     * Full-reduction tiers from the shop bean, scanned in list order by updateHint.
     */
    private List<KeiCouponBean> couponBeans;

    /**
     * Written by updateHint and by the empty-cart branch, but it only reaches the screen when
     * updatePrice puts it into tvHint.
     */
    private String couponHint;
    /**
     * Cart rows last received: null until setCartLocalList first runs, and an empty list after an
     * empty cart.
     */
    private List<KeiCartGoodsBean> goodsBeans;
    private String exclusiveId;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        llMain = view.findViewById(R.id.ll_main);
        ivAvr = view.findViewById(R.id.iv_avr);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        goShop = view.findViewById(R.id.go_shop);
        rvLeft = view.findViewById(R.id.rv_left);
        rvRight = view.findViewById(R.id.rv_right);

        flBottom = view.findViewById(R.id.fl_bottom);
        tvHint = view.findViewById(R.id.tv_hint);
        tvNum = view.findViewById(R.id.tv_num);
        tvPrice = view.findViewById(R.id.tv_price);
        tvBuy = view.findViewById(R.id.tv_buy);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter sets up the left list. The right list's manager is kept in a field so the
        // scroll code can ask which positions are visible.
        mPresenter.initRecycler(rvLeft);
        layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRight.setLayoutManager(layoutManager);

        madapter = new KeiClassifyLeftAdapter(new ArrayList<>());
        rvLeft.setAdapter(madapter);
        arrayAdapter = new KeiClassifyArrayAdapter(new ArrayList<>());
        rvRight.setAdapter(arrayAdapter);
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of the off-screen case in smoothMoveToPosition: once the first
                // scroll settles the target is visible, so a second call can align it to the top.
                if (shouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shouldScroll = false;
                    smoothMoveToPosition(targetPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Right rows are mapped two per category, so right position 5 maps to left entry
                // 2; the left highlight follows the first visible row.
                int position=layoutManager.findFirstVisibleItemPosition()/2;
                KLog.e(position);
                madapter.setCheckedPosition(position);
            }
        });
        rvLeft.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                madapter.setCheckedPosition(position);
                // Inverse of the scroll mapping: left entry 3 targets right position 6.
                targetPosition=position*2;
                smoothMoveToPosition(targetPosition);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        arrayAdapter.setShopOnClickListtener(this);
    }

    /**
     * smoothScrollToPosition stops once the target is merely visible. So an item already on screen
     * is scrolled by its own top offset to land at the top. Items above the first visible row are
     * left to smoothScrollToPosition; items below the last one are scrolled into view first and
     * moved to the top when that scroll stops.
     */
    private void smoothMoveToPosition(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        Log.e("firstItem", firstItem+"");
        Log.e("lastItem", lastItem+"");
        if (position <= firstItem) {
            rvRight.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            KLog.e("执行", position);
            // getChildAt counts from the first visible row, so with first=4 and position=6 it uses
            // child index 2. That child's top is the distance to scroll to bring it flush with the
            // top.
            int top = rvRight.getChildAt(position - firstItem).getTop();
            rvRight.smoothScrollBy(0, top);
        } else {
            rvRight.smoothScrollToPosition(position);
            // The flag is set after the scroll starts, so the listener finishes the alignment when
            // the list goes idle.
            shouldScroll = true;
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kei_exclusive_product;
    }

    @Override
    protected void initListener() {
        flBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart popup anchored at the hint text, with the current rows and hint.
                // When the popup reports a change, the cart is requested again so the totals
                // refresh.
                KLog.e(new Gson().toJson(goodsBeans));
                new XPopup.Builder(getContext())
                        .atView(tvHint)
                        .asCustom(new KeiSkuPopView(getContext(),goodsBeans, couponHint,new KeiSkuPopView.ClickCallBack(){
                            @Override
                            public void update() {
                                mPresenter.findKeiCardData(exclusiveId);
                            }
                        }))
                        .show();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the cart rows as JSON to the presenter to create an order.
                mPresenter.generateOrder(getProductInfo());
            }
        });
    }

    /**
     * Builds the order request: the shop id plus one entry per cart row, each copying the row's
     * ids, attributes, image, name, count and both prices, serialized with Gson. It reads
     * goodsBeans, so setCartLocalList must have run first.
     */
    private String getProductInfo() {
        KeiGenerateData data = new KeiGenerateData();
        data.setShopId(shopId);

        List<KeiGenerateData.CartlistBean> list = new ArrayList<>();
        for (int i = 0; i < goodsBeans.size(); i++) {
            KeiGenerateData.CartlistBean listBean = new KeiGenerateData.CartlistBean();
            listBean.setCartId(goodsBeans.get(i).getCartId());
            listBean.setCommodityId(goodsBeans.get(i).getCommodityId());
            listBean.setExclusiveId(goodsBeans.get(i).getExclusiveId());
            listBean.setGoodsAttr(goodsBeans.get(i).getGoodsAttr());
            listBean.setGoodsImage(goodsBeans.get(i).getGoodsImage());
            listBean.setGoodsName(goodsBeans.get(i).getGoodsName());
            listBean.setGoodsNum(goodsBeans.get(i).getGoodsNum());
            listBean.setGoodsPrice(goodsBeans.get(i).getGoodsPrice());
            listBean.setOriginalPrice(goodsBeans.get(i).getOriginalPrice());
            listBean.setSkuId(goodsBeans.get(i).getSkuId());
            list.add(listBean);
        }

        data.setCartlist(list);

        return new Gson().toJson(data);
    }

    @Override
    public IKeiExclusizeProductContract.Presenter createPresenter() {
        return new KeiExclusizeProductPresenter(mActivity);
    }

    /**
     * The bean is stored as a Serializable argument, so it survives re-creation of the fragment
     * and is read back in getPreviousData.
     */
    public static KeiExclusizeProductFragment newInstance(KeiDJBean keiDJBean) {
        KeiExclusizeProductFragment fragment = new KeiExclusizeProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KDJ_DATA, keiDJBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getPreviousData() {
        if (getArguments() != null) {

            // setShopData runs first so shopId, exclusiveId and couponBeans are set before cart
            // data comes back.
            keiDJBean = (KeiDJBean) getArguments().getSerializable(KDJ_DATA);
            setShopData(keiDJBean);
            // The cart request is posted to the current thread's looper, so it runs after the
            // current call chain returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.findKeiCardData(keiDJBean.getExclusiveId());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the cart again on every resume, using the bean that getPreviousData read.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mPresenter.findKeiCardData(keiDJBean.getExclusiveId());
            }
        });
    }

    @Override
    public void setShopData(KeiDJBean exclusiveShopList) {

        // shopId goes into order requests; exclusiveId drives cart lookups and refreshes.
        shopId = exclusiveShopList.getId();
        exclusiveId = exclusiveShopList.getExclusiveId();
        KLog.e(new Gson().toJson(exclusiveShopList));
        couponBeans = exclusiveShopList.getCouponList();
        GlideApp.with(KeiExclusizeProductFragment.this)
                .load(exclusiveShopList.getLogo())
                .placeholder(R.mipmap.icon_user_placeholder)
                .into(ivAvr);
        tvShopName.setText(exclusiveShopList.getName());
        // Hands the shop's category list to the contract view's setData.
        mView.setData(exclusiveShopList.getSortList());
    }

    @Override
    public void setData(List<KeiClassifyBean> sortList) {
        // The left list gets only entries of item type 0, while the right list gets the whole
        // list; the position map in the scroll listeners depends on how these interleave.
        List<KeiClassifyBean> mList = new ArrayList<>();
        for (int i = 0; i < sortList.size(); i++) {
            if (sortList.get(i).getItemType() == 0) {
                mList.add(sortList.get(i));
            }
        }

        madapter.setNewData(mList);
        arrayAdapter.setNewData(sortList);
    }

    @Override
    public void setcartId(String id) {
        // Stored only so getCartId can return it.
        cartId = id;
    }

    @Override
    public void generate(SubmitOrdersListModel saleInfo) {
        // Opens order submission in the user component through an asynchronous CC call, passing
        // the model received from the presenter.
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/submitOrders")
                .addParam("saleInfo",saleInfo)
                .build().callAsync();
    }

    @Override
    public void setCartLocalList(List<KeiCartGoodsBean> exclusiveCartlistVos) {
        KLog.e(new Gson().toJson(exclusiveCartlistVos));
        // Recomputes the totals from scratch. Each row's count times its price is multiplied to
        // two decimals, so 3 × 12.5 gives "37.50", which is then parsed and added.
        if (exclusiveCartlistVos.size() > 0) {
            productNum=0;
            totalPrice=0;
            goodsBeans = exclusiveCartlistVos;
            for (int i = 0; i < goodsBeans.size(); i++) {
                int num = goodsBeans.get(i).getGoodsNum();
                String price = AppBigDecimal.multiply(num+"",goodsBeans.get(i).getGoodsPrice()+"",2);
                double p=ConvertUtils.stringToDouble(price);
                productNum+=num;
                totalPrice+=p;
            }
            // updateHint runs first so that updatePrice shows the hint for the new total.
            updateHint(totalPrice);
            updatePrice(productNum,totalPrice,couponHint);
        } else {
            productNum=0;
            totalPrice=0;
            // Empty cart: the totals are zeroed and a fixed hint replaces the tier hint.
            // goodsBeans becomes an empty list, so the popup and getProductInfo get no rows.
            couponHint="剋独家优惠仅限当前页面购买";
            updatePrice(productNum,totalPrice,couponHint);
            goodsBeans=new ArrayList<>();
        }
    }

    public String getCartId() {
        return cartId;
    }

    private void updatePrice(int num, double p, String s) {
        // The count goes into a format pattern; the money goes through StringUtils.moneyFormat.
        tvNum.setText(String.format("共计%d件商品",num));
        tvPrice.setText(StringUtils.moneyFormat(p));
        tvHint.setText(s);
    }

    @Override
    public void add(View itemView, int adapterPostion, KeyClassifyArrayBean child) {
        final int[] start_location = new int[2];
        final int[] end_location = new int[2];
        final int[] recycler_location = new int[2];

        // All three points are read in window coordinates and made relative to the right list's
        // top. They are then shifted by the status bar height, and the start point also by the
        // navigation bar height.
        itemView.getLocationInWindow(start_location);
        tvNum.getLocationInWindow(end_location);
        rvRight.getLocationInWindow(recycler_location);

        // the cart icon flies from the tapped item to the counter along a bezier curve
        final PointF startP = new PointF();
        final PointF endP = new PointF();
        final PointF controlP = new PointF();


        startP.x = start_location[0];
        KLog.e("ds",AppScreenMgr.getStatusHeight(mActivity),AppScreenMgr.getNavigationBarrH(mActivity));
        startP.y = start_location[1] - recycler_location[1] +AppScreenMgr.getStatusHeight(mActivity)+ AppScreenMgr.getNavigationBarrH(mActivity);

        endP.x = end_location[0];
        endP.y = end_location[1] - recycler_location[1]+AppScreenMgr.getStatusHeight(mActivity)+46;

        // The control point takes the end's x and the start's y, so the icon first moves sideways
        // and then bends toward the counter.
        controlP.x = endP.x;
        controlP.y = startP.y;
        final ImageView imageView = new ImageView(mActivity);
        // The flying icon is a temporary child of llMain, sized from item_dish_circle_size and
        // removed when the animation ends.
        llMain.addView(imageView);
        imageView.setImageResource(R.mipmap.dp_gwc_2x);
        imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.setVisibility(View.VISIBLE);
        imageView.setX(startP.x);
        imageView.setY(startP.y);

        // BezierTypeEvaluator interpolates from start to end through controlP, and each update
        // moves the icon to the new point.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlP), startP, endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                imageView.setX(p.x);
                imageView.setY(p.y);
                Log.i("wangjtiao", "viewF:" + itemView.getX() + "," + itemView.getY());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The server-side add of one unit of the SKU is requested when the flight starts;
                // the local update waits for the end.
                mPresenter.selectGoodToCart(child.getSkuId(),1,1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Local bookkeeping: the count goes up by one, then the LitePal row for this
                // cartId and exclusiveId is incremented, or a new row with count 1 is saved from
                // the tapped item.
                productNum++;
                imageView.setVisibility(View.GONE);
                llMain.removeView(imageView);
                KLog.e(new Gson().toJson(child.getCartId()));
                List<KeiCartGoodsBean> mList = LitePal.where("cartId = ? and exclusiveId = ?", child.getCartId(),exclusiveId).find(KeiCartGoodsBean.class);
                if (mList.size() > 0) {
                    KeiCartGoodsBean goods = mList.get(0);
                    goods.setGoodsNum(goods.getGoodsNum()+1);
                    goods.updateAll("cartId = ?",child.getCartId());
                } else {
                    KeiCartGoodsBean goods = new KeiCartGoodsBean();
                    goods.setExclusiveId(exclusiveId);
                    goods.setCartId(child.getCartId());
                    goods.setGoodsAttr(child.getGoodsAttr());
                    goods.setGoodsImage(child.getGoodsImage());
                    goods.setGoodsName(child.getGoodsName());
                    goods.setGoodsNum(1);
                    goods.setGoodsPrice(child.getGoodsPrice());
                    goods.setOriginalPrice(child.getOriginalPrice());
                    goods.setSkuId(child.getSkuId());
                    goods.setCommodityId(child.getCommodityId());
                    goods.save();
                }
                // Adds one unit price to the running total with AppBigDecimal, refreshes the hint
                // and the bar, then asks for the cart again.
                totalPrice=AppBigDecimal.add(totalPrice,child.getGoodsPrice());
                updateHint(totalPrice);
                updatePrice(productNum,totalPrice,couponHint);
                mPresenter.findKeiCardData(exclusiveId);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The flight takes 500 ms.
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    @Override
    public void remove(View view, int adapterPostion, KeyClassifyArrayBean child) {

    }

    private void updateHint(double money) {
        // Picks the first tier, in list order, whose threshold is above money. With thresholds 50
        // and 100, money 60 shows the 100 tier; at 120 no tier is above it, so the last tier is
        // shown. With no coupons the hint view is hidden and couponHint stays unchanged.
        if (couponBeans.size() > 0) {
            tvHint.setVisibility(View.VISIBLE);
            for (int i = 0; i < couponBeans.size(); i++) {
                if (money<ConvertUtils.stringToDouble(couponBeans.get(i).getFullReduction())){
                    couponHint = String.format("满%s元可享受减%s元优惠",couponBeans.get(i).getFullReduction(),couponBeans.get(i).getCouponMoney());
                    return;
                }
            }
            couponHint =  String.format("满%s元可享受减%s元优惠",couponBeans.get(couponBeans.size()-1).getFullReduction(),couponBeans.get(couponBeans.size()-1).getCouponMoney());
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public IKeiExclusizeProductContract.View createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {

    }
}
