/*
 * Binds the all-orders list, where each order is laid out as a header row, one row per good and an
 * operate row, sharing three layouts. convert switches on the row's view type: header and operate
 * rows read the order's head bean, and goods rows read its goods bean. The header's status text
 * and the operate row's buttons both follow the order type. Taps on the two red buttons go to the
 * hosting screen as child clicks.
 */
package com.callenia.component_user_c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.AllOrderBean;
import com.callenia.common_base.model.usermodel.AllOrderHeadBean;
import com.callenia.common_base.model.usermodel.OrderGoodsBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * 全部订单列表适配器
 */
public class AllOrdersAdapter extends BaseMultiItemQuickAdapter<AllOrderBean, BaseViewHolder> {

    /**
     * The three addItemType calls are the only layouts this adapter knows, so every AllOrderBean
     * must report HEADER, GOOD or OPERATE.
     */
    public AllOrdersAdapter(List<AllOrderBean> data) {
        super(data);
        //通过添加不同类型的item，初始化getItemType()
        addItemType(AllOrderBean.HEADER, R.layout.order_item_header);
        addItemType(AllOrderBean.GOOD, R.layout.order_item_good);
        addItemType(AllOrderBean.OPERATE, R.layout.order_item_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderBean item) {
        switch (helper.getItemViewType()) {
            case AllOrderBean.HEADER: {
                AllOrderHeadBean allOrderHeadBean = item.allOrderHeadBean;
                helper.setText(R.id.tv_shop_name, allOrderHeadBean.getShopName());
                // Status text by order type: 1 is awaiting payment, 2 is in delivery or awaiting
                // self pickup, 3 is awaiting review, 4 is completed, 5 is awaiting the merchant
                // and 8 is closed. Any other type sets no status text here.
                switch (allOrderHeadBean.getOrderType()) {
                    case 2:
                        // Within type 2, an isSelfTake of 1 means the buyer collects in person;
                        // any other value shows delivery in progress.
                        if (allOrderHeadBean.getIsSelfTake() == 1){
                            helper.setText(R.id.tv_business_state, "等待买家自提");
                        }else {
                            helper.setText(R.id.tv_business_state, "配送中");
                        }
                        break;
                    case 3:
                        helper.setText(R.id.tv_business_state, "待评价");
                        break;
                    case 4:
                        helper.setText(R.id.tv_business_state, "已完成");
                        break;
                    case 5:
                        helper.setText(R.id.tv_business_state, "等待商家接单");
                        break;
                    case 8:
                        helper.setText(R.id.tv_business_state, "交易关闭");
                        break;
                    case 1:
                        helper.setText(R.id.tv_business_state, "等待买家付款");
                        break;
                    default:
                        break;
                }
            }
            break;
            case AllOrderBean.GOOD: {
                OrderGoodsBean goodsBean = item.orderGoodsBean;
                GlideApp.with(mContext)
                        .load(goodsBean.getGoodsImage())
                        .placeholder(R.mipmap.image_place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.iv_commodity_images));
                helper.setText(R.id.tv_name_of_commodity, goodsBean.getGoodsName());
                helper.setText(R.id.tv_commodity_attribute, goodsBean.getGoodsAttr());
                // A quantity of 2 shows as "x2".
                helper.setText(R.id.tv_the_number, String.format("x%d", goodsBean.getGoodsNum()));
                helper.setText(R.id.tv_commodity_prices, StringUtils.moneyFormat(goodsBean.getGoodsPrice()));
            }
            break;
            case AllOrderBean.OPERATE: {
                AllOrderHeadBean allOrderHeadBean = item.allOrderHeadBean;
                // Integer.valueOf hands %d an Integer; a total of 5 goods fills the count slot
                // with 5.
                helper.setText(R.id.tv_the_number, String.format("共%d件商品 合计", Integer.valueOf(allOrderHeadBean.getGoodsNumTotal())));
                helper.setText(R.id.tv_total_amount, StringUtils.moneyFormat(allOrderHeadBean.getTotal()));

                final RelativeLayout rl_button = helper.getView(R.id.rl_button);
                final TextView tv_gray_btn_state = helper.getView(R.id.tv_gray_btn_state);
                final TextView tv_red_edge_btn_state = helper.getView(R.id.tv_red_edge_btn_state);
                final TextView tv_red_btn_state = helper.getView(R.id.tv_red_btn_state);

                // Only the red-edge and red buttons are registered, so the gray button produces no
                // child click from this adapter.
                helper.addOnClickListener(R.id.tv_red_edge_btn_state);
                helper.addOnClickListener(R.id.tv_red_btn_state);

                //按钮的逻辑：
                //1.等待买家付款：显示红色按钮
                //2.待评价：显示红边按钮
                //3.其他状态：全部隐藏
                if (allOrderHeadBean.getOrderType() == 1) {
                    rl_button.setVisibility(View.VISIBLE);
                    tv_gray_btn_state.setVisibility(View.GONE);
                    tv_red_edge_btn_state.setVisibility(View.GONE);
                    tv_red_btn_state.setVisibility(View.VISIBLE);
                }else if (allOrderHeadBean.getOrderType() == 3){
                    rl_button.setVisibility(View.VISIBLE);
                    tv_gray_btn_state.setVisibility(View.GONE);
                    tv_red_edge_btn_state.setVisibility(View.VISIBLE);
                    tv_red_btn_state.setVisibility(View.GONE);
                }else {
                    tv_gray_btn_state.setVisibility(View.GONE);
                    tv_red_edge_btn_state.setVisibility(View.GONE);
                    tv_red_btn_state.setVisibility(View.GONE);
                    rl_button.setVisibility(View.GONE);
                }

            }
            break;

        }
    }
}
