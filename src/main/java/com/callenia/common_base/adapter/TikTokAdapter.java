/*
 * Shows short-video works as ViewPager pages, one per TikTokBean. Each page is inflated from
 * item_tik_tok, or taken from a pool of views the pager has already let go. instantiateItem binds
 * every visible part of the page through the ViewHolder stored in the view's tag, registers the
 * video URL for preloading, and wires the clicks that route to other components, open the comment
 * and share popups, or launch the goods screen. destroyItem drops the preload task and puts the
 * view back in the pool. Liking changes the bean's count at once and calls uplike, which reverses
 * that change if the request fails.
 */
package com.callenia.common_base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.callenia.common_base.R;
import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.event.FinishEvent;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.videomodel.TitleEntity;
import com.callenia.common_base.utils.PreloadManager;
import com.callenia.common_base.widget.CommonMarqueeFactory;
import com.callenia.common_base.widget.ShopVideoActivity;
import com.callenia.common_base.widget.StartSnapHelper;
import com.callenia.common_base.widget.TitleMarqueeFactory;
import com.callenia.common_base.widget.compontent.TikTokView;
import com.callenia.common_base.widget.dialog.TikTokCommentDialog;
import com.callenia.common_base.widget.dialog.TikTokShareDialog;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lxj.xpopup.XPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TikTokAdapter extends PagerAdapter {

    /**
     * Held by reference as passed in. getCount, instantiateItem and destroyItem all index it by
     * pager position, so its order and size must match what the pager believes.
     */
    private List<TikTokBean> mVideoBeans;
    /**
     * Used to start the goods screen with a shared-element transition and as the context for the
     * failure toast.
     */
    private Activity activity;
    //利用List充当缓存池
    private List<View> mViewPool = new ArrayList<>();

    /**
     * Both arguments are stored as given; a null list makes the pager show no pages.
     */
    public TikTokAdapter(List<TikTokBean> mVideoBeans, Activity activity) {
        this.mVideoBeans = mVideoBeans;
        this.activity = activity;
    }
    @Override
    public int getCount() {
        // A null list reports zero pages rather than throwing.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }
    /**
     * Builds or recycles the page for a position and rebinds all of it. A pooled view still shows
     * the previous work, so every visibility, text, listener and adapter set below must be set
     * again on each call.
     */
    @RequiresApi(api = 23)
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //缓存池中有view则取出复用，否则创建新的
        final Context context = container.getContext();
        View itemView;
        // Any pooled view can be reused, because every pooled view was inflated from the same
        // layout.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        } else {
            itemView = null;
        }

        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);

        } else {
            // The ViewHolder constructor put itself in the view's tag, so this cast holds for
            // every view this adapter creates.
            viewHolder = (ViewHolder) itemView.getTag();
        }

        //获取当前viewpager下的TikTokBean对象
        final TikTokBean item = mVideoBeans.get(position);


        // Hides the share count on the viewer's own works. equals is called on the bean's user id,
        // so that id must not be null.
        if (item.getUserId().equals(GlobalModel.getInstance().getUserModel(context).getUser().getId())){
            viewHolder.mTvZfNum.setVisibility(View.GONE);
        }else {
            viewHolder.mTvZfNum.setVisibility(View.VISIBLE);
        }

        //将该视频的地址存入预加载列表
        PreloadManager.getInstance(context).addPreloadTask(item.getVideoUrls(), position);
        //用glide加载视频封面
        GlideApp.with(context).load(item.getThumbnailUrl()).into(viewHolder.mThumb);

        //个人用户展示
        if (item.getUserType() == 1) {
            // A user type of 1 shows the personal block and any other value shows the shop block.
            // The rebate button is made INVISIBLE rather than GONE, so the layout keeps its space.
            viewHolder.llPersonageShow.setVisibility(View.VISIBLE);
            viewHolder.llShopShow.setVisibility(View.GONE);
            //隐藏返利的按钮
            viewHolder.mLlFl.setVisibility(View.INVISIBLE);
            GlideApp.with(context).load(item.getUserPhoto()).error(R.mipmap.iv_user_icon_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.mIvUser);
            viewHolder.mTvUsername.setText(item.getUserName());
            viewHolder.mTvTitle.setText(item.getWorksContent());
            viewHolder.rlProduct.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llPersonageShow.setVisibility(View.GONE);
            viewHolder.llShopShow.setVisibility(View.VISIBLE);
            viewHolder.rlProduct.setVisibility(View.VISIBLE);

            // Only an isCashBack of exactly 1 shows the rebate button.
            if (item.getIsCashBack() == 1) {
                viewHolder.mLlFl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLlFl.setVisibility(View.INVISIBLE);
            }
            // getComments must not be null. An empty list hides the marquee; otherwise a new
            // factory replaces whatever the reused view was scrolling.
            if (item.getComments().size() == 0) {
                viewHolder.maComment.setVisibility(View.GONE);
            } else {
                viewHolder.maComment.setVisibility(View.VISIBLE);
                CommonMarqueeFactory commonMarqueeFactory = new CommonMarqueeFactory(context);
                commonMarqueeFactory.setData(item.getComments());
                viewHolder.maComment.setMarqueeFactory(commonMarqueeFactory);
                viewHolder.maComment.startFlipping();
            }

            GlideApp.with(context).load(item.getUserPhoto()).error(R.mipmap.iv_user_icon_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.ivShopAvr);
            // The shop title marquee alternates two entries, the user name and the work text, each
            // drawn in its own color.
            TitleMarqueeFactory titleMarqueeFactory = new TitleMarqueeFactory(context);
            List<TitleEntity> titleEntities = new ArrayList<>();
            titleEntities.add(new TitleEntity(item.getUserName(), "#FB4A4A"));
            titleEntities.add(new TitleEntity(item.getWorksContent(), "#FFFFFF"));
            titleMarqueeFactory.setData(titleEntities);
            viewHolder.maTitle.setMarqueeFactory(titleMarqueeFactory);
            viewHolder.maTitle.startFlipping();
        }

        // This runs after both branches above, so a work with no goods hides the product row
        // whatever its user type.
        if (item.getGoodsAttrs().size() == 0) {
            viewHolder.rlProduct.setVisibility(View.GONE);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            viewHolder.rlProduct.setLayoutManager(linearLayoutManager);
            StartSnapHelper snapHelper = new StartSnapHelper();
            // A reused view still has the previous page's SnapHelper attached as its fling
            // listener. attachToRecyclerView throws when another fling listener is already set, so
            // that listener is cleared first.
            if (viewHolder.rlProduct.getOnFlingListener() != null) {
                viewHolder.rlProduct.setOnFlingListener(null);
            }
            snapHelper.attachToRecyclerView(viewHolder.rlProduct);
            VideoProductAdapter adapter = new VideoProductAdapter(item.getGoodsAttrs());
            viewHolder.rlProduct.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only lists with two or more goods open the goods screen; tapping the single
                    // item of a one-item list does nothing. The whole list is passed as
                    // Serializable along with the tapped index, and the row is used as the shared
                    // element under the transition name from resources.
                    if (item.getGoodsAttrs().size() > 1) {
                        Intent intent = new Intent(activity, ShopVideoActivity.class);
                        intent.putExtra("goods", (Serializable) item.getGoodsAttrs());
                        intent.putExtra("currentPosition", position);
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, viewHolder.rlProduct, activity.getResources().getString(R.string.transition_good));
                        activity.startActivity(intent, compat.toBundle());
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the ll_link child, registered in VideoProductAdapter.convert, leads
                    // here; it opens the product detail with that goods id.
                    TikTokBean.GoodsList goods = (TikTokBean.GoodsList) adapter.getData().get(position);
                    if (view.getId() == R.id.ll_link) {
                        //商品信息
                        CC.obtainBuilder("ComponentMall")
                                .setActionName("whowen://mall/productdetail")
                                .addParam("pdid", goods.getGoodsId())
                                .build()
                                .call();
                    }
                }
            });
        }
        viewHolder.mIvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user is read when the click happens, not when the page is bound.
                UserInfoModel user = GlobalModel.getInstance().getUserModel(context).getUser();
                KLog.e(item.getSite()+"------------"+item.getUserId()+"-------"+new Gson().toJson(user));
                // For site 1, tapping your own avatar only posts FinishEvent. Any other user's
                // avatar opens that user's page with userType "1" and then posts FinishEvent.
                // Works from any other site go to the shop detail when isKDJ is 0 and to the other
                // mall action otherwise.
                if (item.getSite()==1){
                    //点击用户头像进入用户主页
                    if (item.getUserId().equals(user.getId())){
                        EventBus.getDefault().post(new FinishEvent());
                    }else {
                        CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/mineinfo")
                            .addParam("userType", "1")
                            .addParam("userId", item.getUserId())
                            .build()
                            .call();
                        EventBus.getDefault().post(new FinishEvent());
                    }

                }else {
                    if (item.getIsKDJ()==0) {
                        //进入店铺详情
                        CC.obtainBuilder("ComponentMall")
                                .setActionName("whowen://mall/shopdetail")
                                .addParam("shopId", item.getShopId())
                                .addParam("shopUserId",item.getUserId())
                                .build()
                                .call();
                    }else {
                        CC.obtainBuilder("ComponentMall")
                                .setActionName("whowen://mall/kei")
                                .build()
                                .call();
                    }
                }

            }
        });

        //处理点赞
        viewHolder.mTvDzNum.setText(item.getFormatLikeNum());


        //根据点赞状态设置按钮
        viewHolder.mIvDz.setTag(item);
        // The tag set just above lets uplike check later whether this button still shows this
        // bean. An isLike of 0 means not liked, and any other value means liked.
        if (item.getIsLike()==0){
            viewHolder.mIvDz.setLiked(false);
        }else {
            viewHolder.mIvDz.setLiked(true);
        }
        // On the first tap, the is_first_know preference (default true) opens an info page and is
        // then cleared. Later taps open video upload prefilled with the first goods entry, so they
        // expect getGoodsAttrs to hold at least one item.
        viewHolder.mLlFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFirst=(Boolean) AppSharePreferenceMgr.get(context, "is_first_know", true);
                if(isFirst){
                    CC.obtainBuilder("ComponentApp")
                            .setActionName("http://activity.shop.example/#/money")
                            .build()
                            .call();
                    AppSharePreferenceMgr.put(context, "is_first_know", false);
                }else{
                    CC.obtainBuilder("ComponentMain")
                            .setActionName("whowen://main/videoupload")
                            .addParam("goodsId", item.getGoodsAttrs().get(0).getGoodsId())
                            .addParam("goodName", item.getGoodsAttrs().get(0).getGoodsName())
                            .addParam("pworkId", item.getId())
                            .build()
                            .call();
                }
            }
        });
        // The change is optimistic. The request goes out, then the count is bumped and shown at
        // once. Type "1" marks a like and "2" an unlike, and uplike uses it only to reverse the
        // count on failure.
        viewHolder.mIvDz.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                uplike(viewHolder.mIvDz, viewHolder.mTvDzNum, item, "1");
                item.updateLikeNum(true);
                viewHolder.mTvDzNum.setText(item.getFormatLikeNum());
                notifyDataSetChanged();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                uplike(viewHolder.mIvDz, viewHolder.mTvDzNum, item, "2");
                item.updateLikeNum(false);
                viewHolder.mTvDzNum.setText(item.getFormatLikeNum());
                notifyDataSetChanged();
            }
        });
        //处理评论

        viewHolder.mLlPl.setOnClickListener(new View.OnClickListener() {
            // The comment popup gets the bean itself, so it works on the same object this page
            // shows.
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context)
                        .asCustom(new TikTokCommentDialog(context, item))
                        .show();
            }
        });

        //处理转发
        viewHolder.mLlZf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context)
                        .asCustom(new TikTokShareDialog(context,item))
                        .show();

            }
        });
        //去逛逛
        viewHolder.mTvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same shop routing as a tap on the avatar of a work from a site other
                // than 1.
                if (item.getIsKDJ()==0) {
                    //进入店铺详情
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/shopdetail")
                            .addParam("shopId", item.getShopId())
                            .addParam("shopUserId",item.getUserId())
                            .build()
                            .call();
                }else {
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/kei")
                            .build()
                            .call();
                }
            }
        });
        //添加当前position到itemview
        viewHolder.position = position;
        //添加itemview到容器
        container.addView(itemView);
        // The view itself is the key object. isViewFromObject matches it by identity, and
        // destroyItem gets it back to put in the pool.
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //把(缓存池+ViewPager)里超出范围的view移除，加入缓存池
        View itemView = (View) object;
        // The view is detached before it goes into the pool; addView in instantiateItem throws for
        // a view that still has a parent.
        container.removeView(itemView);

        // The position must still be valid in the list, so removing beans without notifying the
        // pager can index past the end here. The preload task is removed by URL, though it was
        // added with its position.
        TikTokBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(item.getVideoUrls());
        mViewPool.add(itemView);
    }
    /*当前Pager的详细信息*/
    public static class ViewHolder {
        /**
         * Holds the views of one page, looked up once. The view's tag keeps the holder reachable
         * when the view is reused. position is the page this view was last bound to.
         */
        public int position;
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public CircleImageView mIvUser;
        public TextView mTvUsername;
        public TextView mTvTitle;
        public LinearLayout mLlFl;
        public LinearLayout mLlDz;
        public TextView mTvDzNum;
        public LinearLayout mLlPl;
        public TextView mTvPlNum;
        public LinearLayout mLlZf;
        public TextView mTvZfNum;
        private LikeButton mIvDz;
        private RelativeLayout rlProductVideo;
        private LinearLayout llShopShow;
        private MarqueeView maTitle;
        private MarqueeView maComment;
        private LinearLayout llPersonageShow;
        private RecyclerView rlProduct;
        private CircleImageView ivShopAvr;
        public TextView mTvGoShop;

        /**
         * Each cast must match the widget type in item_tik_tok; a mismatch throws
         * ClassCastException on inflate.
         */
        ViewHolder(View itemView) {
            this.mTikTokView = (TikTokView) itemView.findViewById(R.id.tiktok_View);
            this.mThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            this.mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.container);
            this.mIvUser = (CircleImageView) itemView.findViewById(R.id.iv_user);
            this.mTvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            this.mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.mLlFl = (LinearLayout) itemView.findViewById(R.id.ll_fl);
            this.mLlDz = (LinearLayout) itemView.findViewById(R.id.ll_dz);
            this.mTvDzNum = (TextView) itemView.findViewById(R.id.tv_dz_num);
            this.mLlPl = (LinearLayout) itemView.findViewById(R.id.ll_pl);
            this.mTvPlNum = (TextView) itemView.findViewById(R.id.tv_pl_num);
            this.mLlZf = (LinearLayout) itemView.findViewById(R.id.ll_zf);
            this.mTvZfNum = (TextView) itemView.findViewById(R.id.tv_zf_num);
            this.mIvDz = (LikeButton) itemView.findViewById(R.id.iv_dz);
            this.rlProductVideo = (RelativeLayout) itemView.findViewById(R.id.rl_product_video);
            this.llShopShow = (LinearLayout) itemView.findViewById(R.id.ll_shop_show);
            this.maTitle = (MarqueeView) itemView.findViewById(R.id.ma_title);
            this.maComment = (MarqueeView) itemView.findViewById(R.id.ma_comment);
            this.llPersonageShow = (LinearLayout) itemView.findViewById(R.id.ll_personage_show);
            this.rlProduct = (RecyclerView) itemView.findViewById(R.id.rl_product);
            this.ivShopAvr =  (CircleImageView) itemView.findViewById(R.id.iv_shop_avr);
            this.mTvGoShop = (TextView) itemView.findViewById(R.id.tv_goShop);
            itemView.setTag(this);
        }
    }

    /**
     * Sends the same toLiked call with the work id for both like and unlike, with a 5 second
     * timeout, and handles the outcome on the main thread. Success is ignored. On failure or
     * timeout, the bean's count is moved back the other way, the widgets are refreshed if they
     * still show this bean, and a toast appears.
     */
    public void uplike(LikeButton likeButton, TextView textView, TikTokBean item, String type) {
        VideoService.toLiked(item.getId())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {}, throwable -> {
                    //请求失败时回滚点赞状态
                    if (type.equals("1")) {
                        KLog.e("点赞失败");
                        // Undoes the updateLikeNum(true) the liked callback made. The unlike
                        // branch below undoes the matching false.
                        item.updateLikeNum(false);
                    } else {
                        KLog.e("取消点赞失败");
                        item.updateLikeNum(true);
                    }
                    // The page's views may have gone to the pool and now show another work; they
                    // are rolled back only while they still show this one.
                    if (likeButton.getTag() == item) {
                        likeButton.setLiked(item.getIsLike() == 1);
                        textView.setText(item.getFormatLikeNum());
                    }
                    AppToastMgr.Toast(activity,"网络错误");
                    notifyDataSetChanged();
                });
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page views are their own key objects, so identity is the whole test.
        return view == object;
    }
}
