/*
 * Binds one product evaluation with the same comment row layout as product detail. The row shows
 * the avatar, user name, time, text and a read-only rating, plus a three-column grid of photos.
 * Tapping a photo opens an XPopup image viewer over that evaluation's URLs, starting at the tapped
 * one.
 */
package com.callenia.component_mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.imageloader.XImageLoader;
import com.callenia.common_base.model.mallmodel.ProductEvaluateBean;
import com.callenia.component_mall.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.List;

public class ProductEvaluateAdapter extends BaseQuickAdapter<ProductEvaluateBean, BaseViewHolder> {

    public ProductEvaluateAdapter(@Nullable List<ProductEvaluateBean> data) {
        // The layout is shared with the product-detail comment adapter, so the view ids bound
        // below must exist in item_product_detail_comment.
        super(R.layout.item_product_detail_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEvaluateBean item) {
        GlideApp.with(mContext)
                .load(item.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_user_placeholder)
                .into((ImageView) helper.getView(R.id.iv_avr));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getCInfo());
        RatingBar rb = helper.getView(R.id.rb_description_is_consistent);
        // As an indicator the bar only displays the score and ignores touches.
        rb.setIsIndicator(true);
        // The score is parsed, then halved as a float, so "9" gives 4.5. Non-numeric text throws
        // NumberFormatException.
        rb.setRating(Integer.parseInt(item.getCommodityScore()) / 2f);
        RecyclerView rv_photo = helper.getView(R.id.rv_photo);
        // A new grid manager and photo adapter are created per bind, so a recycled row never keeps
        // the previous evaluation's photos.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_photo.setLayoutManager(layoutManager);
        ProductDetailCommentPhotoAdapter adapter = new ProductDetailCommentPhotoAdapter(item.getImgUrlList());
        rv_photo.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                new XPopup.Builder(mContext)
                        .asImageViewer((ImageView) view, position, adapter.getData(), new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // Each page change points the viewer back at the grid child with
                                // the same index. If that index has no laid-out child, getChildAt
                                // yields null.
                                popupView.updateSrcView((ImageView) rv_photo.getChildAt(position));
                            }
                        }, new XImageLoader())
                        .show();
            }
        });
    }
}
