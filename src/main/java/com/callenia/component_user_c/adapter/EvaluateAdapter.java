/*
 * Binds one review row per ordered good: its image, its name, a rating bar, a comment box and a
 * horizontal strip of picked photos. Each row writes the user's input straight back into its
 * OrderCommodityList, so the hosting screen reads ratings, text and photos from the data list
 * itself. The photo strip gets its own UploadPhotoAdapter over item.photo, which handles photo
 * deletes and previews. The add tile's tap goes to the host as a child click.
 */
package com.callenia.component_user_c.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.imageloader.GlideEngine;
import com.callenia.common_base.model.usermodel.OrderCommodityList;
import com.callenia.component_user_c.R;
import com.luck.picture.lib.PictureSelector;

import java.util.List;

/**
 * 商品评价适配器
 */
public class EvaluateAdapter extends BaseQuickAdapter<OrderCommodityList, BaseViewHolder> {

    /**
     * Context used by priview to start the photo preview.
     */
    Activity activity;
    /**
     * Overwritten with each bound item, so it holds whichever row was bound last.
     */
    OrderCommodityList orderCommodityList;
    public EvaluateAdapter(@Nullable List<OrderCommodityList> data, Activity activity) {
        super(R.layout.item_product_evaluate, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCommodityList item) {
        this.orderCommodityList = item;
        //商品图片
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_product_img));
        //商品名称
        helper.setText(R.id.tv_name_of_commodity, item.getName());
        //描述
        final RatingBar ratingBar = helper.getView(R.id.rb_description_is_consistent);
        // ratingNum is twice the bar's rating (see the rating listener). A recycled row's listener
        // still writes to the item it showed before, so it goes before the bar is set.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(item.ratingNum / 2f);
        // With 3 or more photos, the add tile is made invisible but keeps its space.
        if (item.photo.size() >= 3) {
            helper.setVisible(R.id.iv_add, false);
        }else {
            helper.setVisible(R.id.iv_add, true);
        }
        helper.addOnClickListener(R.id.iv_add);
        //选中图片
        RecyclerView mListView = helper.getView(R.id.rlv_picture_selector);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mListView.setLayoutManager(linearLayoutManager);
        // A new inner adapter is built at every bind over the same list the item holds, so changes
        // to item.photo show in the strip once it is notified.
        final UploadPhotoAdapter mAdapter = new UploadPhotoAdapter(item.photo);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_photo) {
                    priview(position,item);
                } else if (id == R.id.iv_del) {
                    // photo and previews are trimmed at the same index, so the two lists must stay
                    // parallel and of equal length. The outer notify re-runs this bind, which
                    // brings the add tile back once fewer than 3 photos remain.
                    item.photo.remove(position);
                    item.previews.remove(position);
                    EvaluateAdapter.this.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        //编写评论内容
        EditText et_textarea = helper.getView(R.id.et_textarea);
        // Typed text is written back into the bound item; empty input stores "". A recycled row's
        // watcher of the item it showed before goes, and the field shows this item's text.
        et_textarea.removeTextChangedListener((TextWatcher) et_textarea.getTag(R.id.et_textarea));
        // The text is set before the new watcher is attached, so loading this item's text does not
        // echo back into item.description; a null description stays null.
        et_textarea.setText(item.description);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    item.description = "";
                } else {
                    item.description = s.toString();
                }
            }
        };
        et_textarea.addTextChangedListener(watcher);
        // The watcher is kept in the view's tag so the next bind of this row can find and remove
        // it.
        et_textarea.setTag(R.id.et_textarea, watcher);

        // Attached only after setRating, so the binding itself never fires it. It reads
        // getProgress() rather than the rating argument; a progress of 4 stores a ratingNum of 8.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int progress = ratingBar.getProgress();
                item.ratingNum = progress * 2 ;
            }
        });

    }

    /**
     * Opens the library's full-screen preview over item.previews, starting at the tapped index.
     */
    private void priview(int position, OrderCommodityList item) {
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, item.previews);

    }
}
