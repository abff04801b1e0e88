/*
 * Binds goods rows for the inner lists that KeiClassifyArrayAdapter creates. Each row shows an
 * image, a name, a sales count, a current price, and an original price drawn with a
 * strike-through. It also registers the add-to-cart button for child clicks, which the outer
 * adapter's listener then handles.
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
import com.callenia.common_base.model.mallmodel.KeyClassifyArrayBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class KeiClassifyGoodsAdapter extends BaseQuickAdapter<KeyClassifyArrayBean, BaseViewHolder> {

    public KeiClassifyGoodsAdapter(@Nullable List<KeyClassifyArrayBean> data) {
        super(R.layout.item_classify_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyClassifyArrayBean item) {

        // Without this registration, the outer adapter's OnItemChildClickListener would never
        // receive taps on the add-to-cart button.
        helper.addOnClickListener(R.id.tv_add_shopcart);

        GlideApp.with(mContext)
                .load(item.getGoodsImage())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_product_name, item.getGoodsName());

        // The sales volume is put in front of the fixed suffix. A volume of 12 gives "12人付款", and
        // a null volume gives "null人付款".
        helper.setText(R.id.tv_sales, String.format("%s人付款", item.getSalesVolume()));
        helper.setText(R.id.tv_sales, String.format("%s人付款", item.getSalesVolume()));
        helper.setText(R.id.tv_price, StringUtils.moneyFormat(item.getGoodsPrice()));

        TextView priceOldText = helper.getView(R.id.tv_price_old);
        // Strike-through is added to the paint's flags, so antialiasing stays.
        priceOldText.getPaint().setFlags(priceOldText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is formatted with StringUtils.moneyFormat, the same as the current
        // price above.
        helper.setText(R.id.tv_price_old, StringUtils.moneyFormat(item.getOriginalPrice()));
    }
}
