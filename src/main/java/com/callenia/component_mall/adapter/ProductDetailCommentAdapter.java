/*
 * Binds a product-detail comment: the author's avatar, name, time and text, a read-only rating,
 * and a nested three-column grid of the comment's photos. Tapping a photo opens an XPopup image
 * viewer over all of that comment's photo URLs, starting at the tapped one. The viewer stays
 * linked to the grid cell of the photo it is showing.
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
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.component_mall.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.List;

public class ProductDetailCommentAdapter extends BaseQuickAdapter<ProductDetailBean.CommentBean, BaseViewHolder> {

    public ProductDetailCommentAdapter(@Nullable List<ProductDetailBean.CommentBean> data) {
        super(R.layout.item_product_detail_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.CommentBean item) {
        GlideApp.with(mContext)
                .load(item.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_user_placeholder)
                .into((ImageView) helper.getView(R.id.iv_avr));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getCInfo());
        RatingBar rb = helper.getView(R.id.rb_description_is_consistent);
        // Setting the bar as an indicator stops touches from changing the shown score.
        rb.setIsIndicator(true);
        // Halved as a float, so "7" gives 3.5. A non-numeric score throws NumberFormatException.
        rb.setRating(Integer.parseInt(item.getCommodityScore()) / 2f);
        RecyclerView rv_photo = helper.getView(R.id.rv_photo);
        // A fresh vertical grid manager and photo adapter are built on each bind, since a recycled
        // row may hold another comment's photos.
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
                                // When the viewer pages to another photo, the grid child at that
                                // index becomes the source view. getChildAt returns null if no
                                // child sits at that index.
                                popupView.updateSrcView((ImageView) rv_photo.getChildAt(position));
                            }
                        }, new XImageLoader())
                        .show();
            }
        });
    }
}
