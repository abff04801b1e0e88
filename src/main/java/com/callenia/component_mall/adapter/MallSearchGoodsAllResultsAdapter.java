/*
 * Binds product rows for the full goods search results. The caller chooses the layout, so that
 * layout must contain the image, name, price, sales and enter-shop views used here. The original
 * price is struck through, and the enter-shop button is registered for child clicks.
 */
package com.callenia.component_mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.MallSearchGoodsAllResultsBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class MallSearchGoodsAllResultsAdapter extends BaseQuickAdapter<MallSearchGoodsAllResultsBean.ListBean, BaseViewHolder> {
    public MallSearchGoodsAllResultsAdapter(int layoutResId, @Nullable List<MallSearchGoodsAllResultsBean.ListBean> data) {
        // The layout id comes from the caller. Every id that convert looks up has to exist in it,
        // or getView finds nothing.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSearchGoodsAllResultsBean.ListBean item) {
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getCommodityName());
        helper.setText(R.id.tv_present_price, StringUtils.moneyFormat(item.getDiscountPrice()));
        TextView view = helper.getView(R.id.tv_the_original_price);
        // Strike-through is added to the paint's existing flags rather than replacing them.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);//抗锯齿
        view.setText(StringUtils.moneyFormat(item.getOriginalPrice()));
        // The count is joined to the suffix by string concatenation. A sales volume of 7 gives
        // "7人付款".
        helper.setText(R.id.tv_number_of_sales, item.getSalesVolume() + "人付款");
        // Taps on the enter-shop button reach the owner's OnItemChildClickListener. The whole row
        // still goes through the normal item click.
        helper.addOnClickListener(R.id.tv_into_the_shop);
    }
}
