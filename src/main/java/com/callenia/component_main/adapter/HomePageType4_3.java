/*
 * Adapter for a list of products on sale, binding each HpProductModel into the item_hp_product
 * layout. convert loads the product image and writes the name, the formatted price, the
 * struck-through old price and the buyer count. It then styles the store button by store type.
 * There are two click targets, and both open the mall component through a synchronous call(): the
 * store button goes to shop detail, and the row goes to product detail.
 */
package com.callenia.component_main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.global.HpProductModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_main.R;

import java.util.List;

/**
 * 在售商品
 */

public class HomePageType4_3 extends BaseQuickAdapter<HpProductModel, BaseViewHolder> {

    /**
     * The list may be null; the base adapter receives it together with the fixed item layout.
     */
    public HomePageType4_3(@Nullable List<HpProductModel> data) {
        super(R.layout.item_hp_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpProductModel item) {

        GlideApp
                .with(mContext)
                .load(item.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_product_img));

        helper.setText(R.id.tv_product_name,item.getPdname());
        helper.setText(R.id.tv_price, StringUtils.moneyFormat(item.getPrice()));
        TextView tv_price_old= helper.getView(R.id.tv_price_old);
        // Strike-through is added to the paint's other flags, such as anti-aliasing.
        tv_price_old.getPaint().setFlags(tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_old.setText(StringUtils.moneyFormat(item.getPriceOld()));

        helper.setText(R.id.tv_num,String.format("%d人付款",item.getMallNum()));

        TextView tv_tostore_btn= helper.getView(R.id.tv_tostore_btn);
        // Store type "0" picks the red self-operated style and label; every other value gets the
        // black normal style with the enter-store label.
        if(item.getStoreType().equals("0")){
            tv_tostore_btn.setBackground(mContext.getResources().getDrawable(R.drawable.item_product_btn_zy));
            tv_tostore_btn.setTextColor(mContext.getResources().getColor(R.color.cFB4A4A));
            tv_tostore_btn.setText("自营");
        }else{
            tv_tostore_btn.setBackground(mContext.getResources().getDrawable(R.drawable.item_product_btn_normal));
            tv_tostore_btn.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_tostore_btn.setText("进店");
        }

        // Listeners are reassigned on every bind, so a recycled row always navigates with the item
        // it currently shows.
        tv_tostore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/shopdetail")
                        .addParam("shopId",item.getStoreId())
                        .addParam("shopUserId",item.getShopUserId())
                        .build().call();
            }
        });

        // Taps on the row itself reach this listener and pass the product id as pdid.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid",item.getPdid())
                        .build().call();
            }
        });
    }

}
