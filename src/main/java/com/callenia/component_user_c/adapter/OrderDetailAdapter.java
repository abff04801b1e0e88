/*
 * Binds each good of an order's detail view into the same goods layout the order list adapters
 * use. Each row shows the image (with a placeholder while it loads), the name, the attributes, the
 * unit price and the quantity. Unlike those adapters, it has a single row type and fixes its
 * layout in the constructor. The quantity is formatted with %s rather than %d, so a quantity of 2
 * shows as "x2" whatever type the getter returns.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.OrderDetailBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * 订单详情商品适配器
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.GoodsBean, BaseViewHolder> {
    public OrderDetailAdapter(@Nullable List<OrderDetailBean.GoodsBean> data) {
        super(R.layout.order_item_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsBean item) {
        //商品图片
        GlideApp.with(mContext)
                .load(item.getGoodsImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_commodity_images));
        //商品名称
        helper.setText(R.id.tv_name_of_commodity, item.getGoodsName());
        //商品属性
        helper.setText(R.id.tv_commodity_attribute, item.getGoodsAttr());
        //商品单价
        helper.setText(R.id.tv_commodity_prices, StringUtils.moneyFormat(item.getGoodsPrice()));
        //商品数量
        helper.setText(R.id.tv_the_number, String.format("x%s", item.getGoodsNum()));
    }
}
