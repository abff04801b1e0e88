/*
 * Binds a refund list in which each refund is laid out as flat rows: a header row with the shop
 * name, one row per refunded good, and an operate row with the count, amount and action buttons.
 * The constructor ties each row type to a layout. convert then picks its binding branch from the
 * row's view type: header and operate rows read the head bean, and goods rows read the goods bean.
 * Taps on the two action buttons are registered as child clicks, so the hosting screen's
 * item-child listener handles them.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.ARefundBean;
import com.callenia.common_base.model.usermodel.ARefundHeadBean;
import com.callenia.common_base.model.usermodel.OrderGoodsBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;

import java.util.List;

public class ARefundAdapter extends BaseMultiItemQuickAdapter<ARefundBean, BaseViewHolder> {

    /**
     * The three addItemType calls are the only layouts this adapter knows, so every ARefundBean in
     * the data must report HEADER, GOOD or OPERATE.
     */
    public ARefundAdapter(List<ARefundBean> data) {
        super(data);
        //通过添加不同类型的item，初始化getItemType()
        addItemType(ARefundBean.HEADER, R.layout.order_item_header);
        addItemType(ARefundBean.GOOD, R.layout.order_item_good);
        addItemType(ARefundBean.OPERATE, R.layout.order_item_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ARefundBean item) {
        switch (helper.getItemViewType()) {
            case ARefundBean.HEADER: {
                ARefundHeadBean aRefundHeadBean = item.aRefundHeadBean;
                helper.setText(R.id.tv_shop_name, aRefundHeadBean.getShopName());
            }
            break;
            case ARefundBean.GOOD: {
                OrderGoodsBean goodsBean = item.orderGoodsBean;
                GlideApp.with(mContext)
                        .load(goodsBean.getGoodsImage())
                        .placeholder(R.mipmap.image_place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.iv_commodity_images));
                helper.setText(R.id.tv_name_of_commodity, goodsBean.getGoodsName());
                helper.setText(R.id.tv_commodity_attribute, goodsBean.getGoodsAttr());
                // A quantity of 3 shows as "x3".
                helper.setText(R.id.tv_the_number, String.format("x%d", goodsBean.getGoodsNum()));
                helper.setText(R.id.tv_commodity_prices, StringUtils.moneyFormat(goodsBean.getGoodsPrice()));
            }
            break;
            case ARefundBean.OPERATE: {
                ARefundHeadBean aRefundHeadBean = item.aRefundHeadBean;
                // The operate row carries the same head bean as its header row, so the goods count
                // and the refund money both come from it; the money is turned into a double before
                // formatting.
                helper.setText(R.id.tv_the_number, String.format("共%d件商品 合计",aRefundHeadBean.getRefundGoodsNum()));
                helper.setText(R.id.tv_total_amount, StringUtils.moneyFormat(aRefundHeadBean.getRefundMoney().doubleValue()));
                helper.addOnClickListener(R.id.tv_red_edge_btn_state);
                helper.addOnClickListener(R.id.tv_gray_btn_state);
                // Only refund type 4 shows the gray button, labelled as delete order. Any other
                // type hides it with setGone(..., false), which also frees its space.
                if (aRefundHeadBean.getRefundType() == 4) {
                    helper.setVisible(R.id.tv_gray_btn_state, true);
                    helper.setText(R.id.tv_gray_btn_state,"删除订单");
                } else{
                    helper.setGone(R.id.tv_gray_btn_state, false);
                }

                // The plain red button is always hidden here, and the red-edge button always reads
                // as refund progress.
                helper.setGone(R.id.tv_red_btn_state, false);
                helper.setText(R.id.tv_red_edge_btn_state,"退款进度");
            }
            break;

        }
    }
}
