/*
 * Shows one product's detail page and lets the user buy it, add it to the cart or contact the
 * shop. initView reads the "pdid" and "type" navigation parameters, and refreshData asks the
 * presenter for both the detail data and the SKU data. The presenter answers through initData,
 * which fills the banner, price header, Q&A, comments and shop sections, and through setSkuData,
 * which stores the data that every ProductSkuDialog is built from. Dialog callbacks either add a
 * SKU to the cart through the presenter, or send a Gson-serialized ProductCreateBean to
 * createOrder, whose result setOrderData forwards to the user component. The videoView field, set
 * while the video banner page is bound, is shared by the page listener and the lifecycle methods,
 * which pause, resume and release it.
 */
package com.callenia.component_mall.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.event.SkuEvent;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.ProductCreateBean;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.common_base.model.mallmodel.ProductDetailSkuBean;
import com.callenia.common_base.model.mallmodel.ProductDetailXBannerBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.VideoPreView;
import com.callenia.common_base.widget.dialog.ProductSkuDialog;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ProductDetailAnswerAdapter;
import com.callenia.component_mall.adapter.ProductDetailCommentAdapter;
import com.callenia.component_mall.contract.IProductDetailContract;
import com.callenia.component_mall.dialog.ProductDetailPopupWindow;
import com.callenia.component_mall.presenter.ProductDetailPresenter;
import com.callenia.shop.android_sku.bean.Sku;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.luck.picture.lib.tools.ToastUtils;
import com.stx.xhb.androidx.XBanner;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseMvpActivity<IProductDetailContract.View, IProductDetailContract.Presenter> implements IProductDetailContract.View, View.OnClickListener {
    /**
     * Bottom bar holding the shop, chat, collect, buy-now and add-to-cart controls; hidden as a
     * whole when type is "1".
     */
    private FlexboxLayout flBottom;
    private LinearLayout llShop;
    private LinearLayout llKefu;
    private LinearLayout llCollect;
    private TextView tvSale;
    /**
     * 加入购物车
     */
    private TextView tvShopCart;
    /**
     * Product id taken from the "pdid" navigation parameter, or "" when it is absent; both
     * presenter loads use it, and getPdid returns it.
     */
    private String pdid;
    private XBanner banner;
    private TextView tvPresentPrice;
    private TextView tvOriginalPrice;
    private TextView tvPdname;
    private TextView tvSaleNum;
    private TextView tvStock;
    private TextView tvSku;
    private RecyclerView rlAnswer;
    private TextView tvAnwserNum;
    private TextView tvAllAnwser;
    private TextView tvCommentNum;
    private RecyclerView rlCommont;
    private ImageView ivShopAvr;
    private TextView tvShopName;
    private TextView tvShopRemark;
    private FlexboxLayout flGoShop;
    private TextView tvCommentAnwser;
    private FlexboxLayout flSelectSku;
    /**
     * 商品详情
     */
    private ProductDetailBean detailBean;
    /**
     * Each tap on buy-now, add-to-cart or select-SKU replaces this with a new ProductSkuDialog, so
     * only the most recent dialog is referenced here.
     */
    private ProductSkuDialog dialog;
    /**
     * Navigation parameter "type", "0" when absent; initView compares it to "1" to decide whether
     * purchase controls are shown.
     */
    private String type;
    /**
     * Starts as an empty bean so a dialog opened before loadDetailSku answers still receives a
     * non-null object; setSkuData replaces it.
     */
    private ProductDetailSkuBean productDetailSkuBean = new ProductDetailSkuBean();

    /**
     * Every field used here is looked up in initView, so initView must run first or these calls
     * fail on null; the comment and Q&A links get their own listeners later, only when their
     * counts are non-zero.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvExpand.setOnClickListener(this);
        llShop.setOnClickListener(this);
        llKefu.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        tvShopCart.setOnClickListener(this);
        flSelectSku.setOnClickListener(this);
        flGoShop.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The defaults mean a missing "pdid" becomes an empty id and a missing "type" counts as
        // the normal purchasable mode.
        this.pdid = CCUtil.getNavigateParam(this, "pdid", "");
        this.type = CCUtil.getNavigateParam(this, "type", "0");
        KLog.e("pdid", pdid);
        viewTitbar = findViewById(R.id.view_titbar);
        // viewTitbar is passed as the status bar spacer, so the page colour extends under the
        // status bar with dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvExpand = findViewById(R.id.tv_expand);
        //初始化主banner
        banner = findViewById(R.id.banner);
        //商品价格相关
        tvPresentPrice = findViewById(R.id.tv_present_price);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvPdname = findViewById(R.id.tv_pdname);
        tvSaleNum = findViewById(R.id.tv_sale_num);
        tvStock = findViewById(R.id.tv_stock);
        //选择sku
        flSelectSku = findViewById(R.id.fl_select_sku);
        tvSku = findViewById(R.id.tv_sku);
        //问答
        tvAnwserNum = findViewById(R.id.tv_anwser_num);
        tvAllAnwser = findViewById(R.id.tv_all_anwser);
        rlAnswer = findViewById(R.id.rl_answer);

        //评论
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvCommentAnwser = findViewById(R.id.tv_comment_anwser);
        rlCommont = findViewById(R.id.rl_commont);

        //商家
        ivShopAvr = findViewById(R.id.iv_shop_avr);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvShopRemark = findViewById(R.id.tv_shop_remark);
        flGoShop = findViewById(R.id.fl_go_shop);

        //底部数据
        flBottom = findViewById(R.id.fl_bottom);
        llShop = findViewById(R.id.ll_shop);
        llKefu = findViewById(R.id.ll_kefu);
        llCollect = findViewById(R.id.ll_collect);
        tvSale = findViewById(R.id.tv_sale);
        tvShopCart = findViewById(R.id.tv_shop_cart);
        // Only the exact value "1" hides the SKU selector, the bottom bar and the go-to-shop
        // entry; "0" or any other value shows all three.
        if (type.equals("1")) {
            flSelectSku.setVisibility(View.GONE);
            flBottom.setVisibility(View.GONE);
            flGoShop.setVisibility(View.GONE);
        } else {
            flSelectSku.setVisibility(View.VISIBLE);
            flBottom.setVisibility(View.VISIBLE);
            flGoShop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two independent requests; their results arrive through initData and setSkuData in whatever
     * order the presenter delivers them.
     */
    @Override
    protected void refreshData() {
        // The view presenter pair from createPresenter/createView is what these calls run on.
        mPresenter.loadDetailData(pdid);
        mPresenter.loadDetailSku(pdid);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public IProductDetailContract.Presenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    /**
     * Built lazily on the first tap on tvExpand with the detailBean of that moment and then reused
     * by showPop.
     */
    private ProductDetailPopupWindow popupWindow;

    /**
     * Dispatches by view id. The shop, chat and purchase branches dereference detailBean, so they
     * expect initData to have run already.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_expand) {
            showPop();
        } else if (id == R.id.ll_shop) {
            // Opens the shop page through a CC component call, passing both the shop id and the
            // shop owner's user id.
            CC.obtainBuilder("ComponentMall")
                    .setActionName("whowen://mall/shopdetail")
                    .addParam("shopId", detailBean.getShopId())//店铺的id
                    .addParam("shopUserId", detailBean.getShopUserId())//店铺用户的id
                    .build()
                    .call();
        } else if (id == R.id.ll_kefu) {
            //刷新用户信息
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(detailBean.getShopUserId(), detailBean.getShopName(), Uri.parse(detailBean.getShopLogo())));
            //建立聊天会话
            RongIM.getInstance().startPrivateChat(this, detailBean.getShopUserId(), detailBean.getShopName());
        } else if (id == R.id.tv_sale) {
            // Buy-now opens the dialog in mode "1", where only onAdded is acted on: it builds an
            // order bean from the chosen SKU, e.g. shop id from detailBean, number 2 for buyCount
            // 2, and the SKU's id, then hands its JSON to createOrder.
            dialog = new ProductSkuDialog(this);
            dialog.setData(productDetailSkuBean, "1", new ProductSkuDialog.Callback() {
                @Override
                public void onAdded(Sku sku, int buyCount) {
                    ProductCreateBean bean = new ProductCreateBean();
                    bean.shopId = detailBean.getShopId();
                    bean.number = buyCount;
                    bean.skuId = sku.getSkuId();
                    mPresenter.createOrder(new Gson().toJson(bean));
                }

                @Override
                public void onCart(Sku sku, int buyCount) {
                }

                @Override
                public void onSale(Sku sku, int buyCount) {
                }
            });
            dialog.show();
        } else if (id == R.id.tv_shop_cart) {
            // Add-to-cart uses the same mode "1" dialog, but onAdded puts the chosen SKU and
            // quantity into the cart instead of ordering.
            dialog = new ProductSkuDialog(this);
            dialog.setData(productDetailSkuBean, "1", new ProductSkuDialog.Callback() {

                @Override
                public void onAdded(Sku sku, int buyCount) {
                    mPresenter.selectGoodToCart(sku.getSkuId(), buyCount);
                }

                @Override
                public void onCart(Sku sku, int buyCount) {
                }

                @Override
                public void onSale(Sku sku, int buyCount) {
                }
            });
            dialog.show();
        } else if (id == R.id.fl_select_sku) {
            // The select-SKU row uses mode "2", where the dialog reports the cart and buy choices
            // through separate callbacks, onCart and onSale, rather than onAdded.
            dialog = new ProductSkuDialog(this);
            dialog.setData(productDetailSkuBean, "2", new ProductSkuDialog.Callback() {

                @Override
                public void onAdded(Sku sku, int buyCount) {
                }

                @Override
                public void onCart(Sku sku, int buyCount) {
                    mPresenter.selectGoodToCart(sku.getSkuId(), buyCount);
                }

                @Override
                public void onSale(Sku sku, int buyCount) {
                    // Same order bean and JSON hand-off as the buy-now branch.
                    ProductCreateBean bean = new ProductCreateBean();
                    bean.shopId = detailBean.getShopId();
                    bean.number = buyCount;
                    bean.skuId = sku.getSkuId();
                    mPresenter.createOrder(new Gson().toJson(bean));
                }
            });
            dialog.show();
        } else if (id == R.id.fl_go_shop) {
            // Same shop navigation as the bottom bar's shop entry.
            CC.obtainBuilder("ComponentMall")
                    .setActionName("whowen://mall/shopdetail")
                    .addParam("shopId", detailBean.getShopId())//店铺的id
                    .addParam("shopUserId", detailBean.getShopUserId())//店铺用户的id
                    .build()
                    .call();
        }
    }

    /**
     * The window created on the first call keeps the detailBean it was given; later calls only
     * show it again.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new ProductDetailPopupWindow(ProductDetailActivity.this, tvExpand, detailBean);
            popupWindow.show();
        } else {
            popupWindow.show();
        }
    }

    @Override
    public String getPdid() {
        return pdid;
    }

    @Override
    public void initData(ProductDetailBean detailBean) {
        this.detailBean = detailBean;
        initBanner();
        initHeaderView();
        initAnswer();
        initCommont();
        initShopName();

    }

    /**
     * Loads the shop logo with full disk caching and shows the shop name and introduction.
     */
    private void initShopName() {
        GlideApp.with(ProductDetailActivity.this)
                .load(detailBean.getShopLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivShopAvr);
        tvShopName.setText(detailBean.getShopName());
        tvShopRemark.setText(detailBean.getIntroduction());
    }

    @SuppressLint("DefaultLocale")
    private void initCommont() {
        if (detailBean.getCommentNum() == 0) {
            tvCommentNum.setText("暂无评价");
            tvCommentAnwser.setVisibility(View.GONE);
        } else {
            tvCommentNum.setText(String.format("评价(%d)", detailBean.getCommentNum()));
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rlCommont.setLayoutManager(manager);
            ProductDetailCommentAdapter adapter = new ProductDetailCommentAdapter(detailBean.getCommentInfos());
            rlCommont.setAdapter(adapter);
            tvCommentAnwser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看全部评价
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/productevaluate")
                            .addParam("pdid", detailBean.getCommodityId())
                            .build()
                            .call();
                }
            });
        }
    }

    @SuppressLint("DefaultLocale")
    private void initAnswer() {
        // Zero Q&A hides the see-all link and shows "暂无问答"; otherwise the heading shows the count,
        // e.g. "问答(5)", and the link opens the full Q&A page for this commodity.
        if (detailBean.getQuestionAnswerNum() == 0) {
            tvAnwserNum.setText("暂无问答");
            tvAllAnwser.setVisibility(View.GONE);
        } else {
            tvAnwserNum.setText(String.format("问答(%d)", detailBean.getQuestionAnswerNum()));
            tvAllAnwser.setVisibility(View.VISIBLE);
            tvAllAnwser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //显示所有的问答
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/productqa")
                            .addParam("pdid", detailBean.getCommodityId())
                            .build()
                            .call();
                }
            });
        }
        // Unlike the comment list, the Q&A list is always set up, so an empty getQuestionAnswers
        // list shows the empty view from getQuesEmpty.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlAnswer.setLayoutManager(manager);
        ProductDetailAnswerAdapter adapter = new ProductDetailAnswerAdapter(detailBean.getQuestionAnswers());
        rlAnswer.setAdapter(adapter);
        adapter.setEmptyView(getQuesEmpty());
    }

    /**
     * 问答的空视图
     */
    private View getQuesEmpty() {
        // Inflated without a parent; its to_ques text opens the same Q&A page as the see-all link,
        // keyed by getCommodityId.
        View view = View.inflate(this, R.layout.empty_answer_product_detail, null);
        TextView tv = view.findViewById(R.id.to_ques);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回答问题
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productqa")
                        .addParam("pdid", detailBean.getCommodityId())
                        .build()
                        .call();
            }
        });
        return view;
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showLoadFinish() {
        showContentView();
    }

    @Override
    public void showErrView() {
        showErrorView();
    }

    @Override
    public void setSkuData(ProductDetailSkuBean productDetailSkuBean) {
        this.productDetailSkuBean = productDetailSkuBean;
    }

    @Override
    public void showToast(String message) {
        KLog.e(message);
        ToastUtils.s(ProductDetailActivity.this, message);
    }

    @Override
    public void setOrderData(SubmitOrdersListModel saleInfo) {
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/submitOrders")
                .addParam("saleInfo", saleInfo)
                .build()
                .callAsync();
    }

    private void initHeaderView() {
        // Prices go through StringUtils.moneyFormat. The strike-through flag is OR-ed into the
        // existing paint flags so the others stay set.
        tvPresentPrice.setText(StringUtils.moneyFormat(detailBean.getDiscountPrice()));
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.setText(StringUtils.moneyFormat(detailBean.getOriginalPrice()));
        tvPdname.setText(detailBean.getCommodityName());
        tvSaleNum.setText(String.format("销量%s", detailBean.getSalesVolume()));
        // "%d" needs an integral value from getInStock, while sales volume uses "%s" and accepts
        // any type.
        tvStock.setText(String.format("库存%d件", detailBean.getInStock()));
    }

    /**
     * Builds the page list with the video, if any, at index 0 and then one page per product image.
     * Example: a video and 3 images give 4 pages, video at position 0; with no video, position 0
     * is the first image.
     */
    private void initBanner() {
        //初始化banner数据
        List<ProductDetailXBannerBean> list = new ArrayList<>();
        // A video page is added only when the video URL is non-empty; its thumbnail URL comes from
        // getVideoImgUrl and its type marker is "1".
        if (detailBean.getVideo() != null && !TextUtils.isEmpty(detailBean.getVideo())) {
            ProductDetailXBannerBean VideoBan = new ProductDetailXBannerBean(detailBean.getVideo(), detailBean.getVideoImgUrl(), "1");
            list.add(VideoBan);
        }
        // Each image page uses the same URL as both content and thumbnail, with type "2"; the
        // image list must not be null.
        for (int i = 0; i < detailBean.getCommodityImgUrlsList().size(); i++) {
            //循环展示banner
            ProductDetailXBannerBean b = new ProductDetailXBannerBean(detailBean.getCommodityImgUrlsList().get(i), detailBean.getCommodityImgUrlsList().get(i), "2");
            list.add(b);
        }
        //填充数据
        banner.setBannerData(R.layout.product_banner_view, list);
        //加载的监听
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //监听的内容
                ProductDetailXBannerBean bean = (ProductDetailXBannerBean) model;
            }
        });
        //加载图片
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RelativeLayout RL = view.findViewById(R.id.rl_view);
                ProductDetailXBannerBean bean = (ProductDetailXBannerBean) model;
                if (bean.getType().equals("1")) {
                    // The field keeps the most recently created player, which the page listener
                    // and the lifecycle methods then control.
                    videoView = new VideoView(banner.getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    videoView.setLayoutParams(params);
                    RL.addView(videoView);
                    //创建视频布局
                    StandardVideoController standardVideoController = new StandardVideoController(getContext());
                    //根据屏幕方向自动进入/退出全屏
                    standardVideoController.setEnableOrientation(true);
                    VideoPreView videoPreView = new VideoPreView(getContext());
                    videoPreView.setClickStart();
                    ImageView thumb = videoPreView.findViewById(R.id.thumb);
                    Glide.with(getContext()).load(bean.getThumbUrl()).into(thumb);

                    standardVideoController.addControlComponent(videoPreView);
                    CompleteView completeView = new CompleteView(getContext());
                    ImageView iv_replay = completeView.findViewById(R.id.iv_replay);
                    iv_replay.setBackground(getContext().getResources().getDrawable(R.drawable.dkplayer_shape_status_view_btn));
                    standardVideoController.addControlComponent(completeView);
                    standardVideoController.addControlComponent(new ErrorView(getContext()));
                    standardVideoController.addControlComponent(new LiveControlView(getContext()));
                    standardVideoController.addControlComponent(new GestureView(getContext()));
                    //禁止滑出进度条
                    standardVideoController.setCanChangePosition(false);
                    // Controller is attached before the URL is set and playback starts, so the
                    // video begins playing as soon as its page is bound.
                    videoView.setVideoController(standardVideoController);
                    videoView.setUrl(bean.getXBannerUrl()); //设置视频地址
                    videoView.start();
                } else {
                    // Image pages fill the container, stretched with FIT_XY, with a placeholder
                    // shown while loading.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(params);
                    RL.addView(imageView);
                    GlideApp.with(getContext())
                            .load(bean.getXBannerUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.image_place_holder)
                            .into(imageView);
                }
            }
        });
        // Leaving position 0 pauses the player and returning resumes it; when there is no video,
        // videoView stays null and both branches do nothing.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                if (position != 0) {
                    if (videoView != null) {
                        videoView.pause();
                    }
                } else {
                    if (videoView != null) {
                        videoView.resume();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player once the activity is destroyed; with no video page it is still null
        // and nothing happens.
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        //播放过程中按系统返回键时，先退出全屏，退回到竖屏播放
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 接收消息 设置sku属性
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SkuEvent skuEvent) {
        KLog.e("消息执行");
        if (skuEvent.getSelectValue().isEmpty()) {
            tvSku.setText("选择 尺码 颜色分类");
        } else {
            tvSku.setText(skuEvent.getSelectValue());
        }
    }

    /**
     * Status bar spacer handed to ImmersionBar in initView.
     */
    private View viewTitbar;
    /**
     * Player for the video banner page; stays null when the product has no video.
     */
    private VideoView videoView;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvExpand;

    @Override
    public IProductDetailContract.View createView() {
        return this;
    }
}
