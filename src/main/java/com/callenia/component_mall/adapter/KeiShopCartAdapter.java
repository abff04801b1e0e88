/*
 * Binds the goods held in a cart list. Each row shows an image, a name, an attribute line, a
 * current price, an original price drawn with a strike-through, and a quantity. The minus and plus
 * buttons are registered for child clicks so the screen that owns the adapter can change
 * quantities.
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
import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class KeiShopCartAdapter extends BaseQuickAdapter<KeiCartGoodsBean, BaseViewHolder> {

    public KeiShopCartAdapter(@Nullable List<KeiCartGoodsBean> data) {
        super(R.layout.item_kei_shop_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeiCartGoodsBean item) {
        GlideApp.with(mContext)
                .load(item.getGoodsImage())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView)helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name,item.getGoodsName());
        // getGoodsAttr fills the sku line as returned, with no formatting.
        helper.setText(R.id.tv_sku,item.getGoodsAttr());
        helper.setText(R.id.tv_price, StringUtils.moneyFormat(item.getGoodsPrice()));
        TextView view = helper.getView(R.id.tv_price_old);
        // Strike-through is added to the paint's other flags.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is formatted with StringUtils.moneyFormat before it is set on the
        // struck-through view.
        view.setText(StringUtils.moneyFormat(item.getOriginalPrice()));
        // The count is turned into a String first. Passing an int to setText would select the
        // overload that treats it as a string resource id.
        helper.setText(R.id.tv_num,String.valueOf(item.getGoodsNum()));
        // Quantity changes are not handled here. Taps on the minus and plus buttons reach
        // whichever OnItemChildClickListener the owner sets.
        helper.addOnClickListener(R.id.iv_sub);
        helper.addOnClickListener(R.id.iv_add);
    }
}
