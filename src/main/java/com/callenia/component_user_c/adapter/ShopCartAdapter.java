/*
 * Shows a shopping cart as one list that mixes shop header rows and goods rows. Tapping a checkbox
 * flips that row model's ischeck flag, calls update so the headers can adjust and the totals are
 * recomputed, then redraws all rows. Quantity changes come from each goods row's NumberPickerView
 * through MyListener. MyListener stores the new number, tells the registered OnUpdateLinstener and
 * recomputes the totals with updateCount. Both paths post a ShopCartEventMessage on the default
 * EventBus carrying the all-checked flag, the item count, the price and whether anything is
 * selected.
 */
package com.callenia.component_user_c.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.numberpickerlibrary.NumberPickerView;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.ShopCartDataModel;
import com.callenia.common_base.model.usermodel.ShopCartGoodModel;
import com.callenia.common_base.model.usermodel.ShopCartHeaderModel;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.eventmessage.ShopCartEventMessage;
import com.jingewenku.abrahamcaijin.commonutil.AppBigDecimal;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCartAdapter extends BaseMultiItemQuickAdapter<ShopCartDataModel, BaseViewHolder> {


    /**
     * Optional listener told about each quantity change; the callbacks skip it while it is null.
     */
    OnUpdateLinstener mOnUpdateLinstener;

    public ShopCartAdapter(List<ShopCartDataModel> data) {
        super(data);
        // item type 1: shop header, item type 2: goods
        addItemType(ShopCartDataModel.TYPE_HEAD, R.layout.item_cart_head);
        addItemType(ShopCartDataModel.TYPE_BODY, R.layout.item_cart_good);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCartDataModel item) {
        // Rows are bound by the view type registered in the constructor; a row of any other type
        // binds nothing.
        switch (helper.getItemViewType()) {
            case ShopCartDataModel.TYPE_HEAD:
                ShopCartHeaderModel shopCartHeaderModel = item.shopCartHeaderModel;
                helper.setText(R.id.tv_brand, shopCartHeaderModel.getShopName());
                if (shopCartHeaderModel.ischeck == 0) {
                    helper.setChecked(R.id.cb_default, false);
                } else {
                    helper.setChecked(R.id.cb_default, true);
                }

                // The listener is replaced on every bind, so a recycled checkbox acts on the
                // header model captured here, not on the one it showed before.
                helper.getView(R.id.cb_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopCartHeaderModel.ischeck == 0) shopCartHeaderModel.ischeck = 1;
                        else shopCartHeaderModel.ischeck = 0;

                        // isClick marks this header only while update(1) runs, so only the tapped
                        // header runs its own update; the flag is cleared again before the redraw.
                        shopCartHeaderModel.isClick = true;
                        update(1);
                        shopCartHeaderModel.isClick = false;
                        // Every row is redrawn because update may have changed other rows' models,
                        // and checkboxes take their state from ischeck only during bind.
                        notifyDataSetChanged();

                    }
                });

                break;
            case ShopCartDataModel.TYPE_BODY:

                ShopCartGoodModel shopCartGoodModel = item.shopCartGoodModel;
                if (shopCartGoodModel.ischeck == 0) helper.setChecked(R.id.cb_default, false);
                else helper.setChecked(R.id.cb_default, true);

                helper.getView(R.id.cb_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopCartGoodModel.ischeck == 0) shopCartGoodModel.ischeck = 1;
                        else shopCartGoodModel.ischeck = 0;

                        shopCartGoodModel.isClick = true;
                        // Type 2 makes update call update2 on every header, after this goods row's
                        // flag has already flipped.
                        update(2);
                        shopCartGoodModel.isClick = false;
                        notifyDataSetChanged();

                    }
                });

                ImageView iv_product = helper.getView(R.id.iv_product);

                GlideApp.with(mContext).load(shopCartGoodModel.getGoodsImage()).placeholder(R.mipmap.image_place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_product);

                helper.setText(R.id.tv_product_name, shopCartGoodModel.getGoodsName());
                helper.setText(R.id.tv_price, StringUtils.moneyFormat(shopCartGoodModel.getGoodsPrice()));

                NumberPickerView numberPickerView = helper.getView(R.id.npv_number);
                // A new listener tied to this row's model is made on every bind, so a recycled
                // picker reports changes for the goods it now shows.
                myListener = new MyListener(shopCartGoodModel);
                // The stock count gives the picker its upper bound and 1 its lower bound; the
                // shown number comes from the model.
                numberPickerView.setCurrentInventory(shopCartGoodModel.getGoodsInStock())
                        .setCurrentNum(shopCartGoodModel.getGoodsNum())
                        .setMinDefaultNum(1)
                        .setmOnClickInputListener(myListener);
                helper.setText(R.id.tv_sku,shopCartGoodModel.getGoodsAttr());

                break;

        }

    }

    /**
     * Recomputes the cart totals after a checkbox tap. Type 1, a header tap, runs update only on
     * the header whose isClick is set. Type 2, a goods tap, runs update2 on every header. isAll
     * ends false if any header is still unchecked after that. Checked goods add their number to
     * the count and number × price to the total, both summed with AppBigDecimal. For example,
     * checked rows of 2 × 3.5 and 1 × 10 give count 3 and price 17.0; unchecked rows add 0.
     */
    private void update(int type) {
        boolean isAll = true;
        int conunt = 0;
        double price = 0;
        boolean isSelect = false;
        for (int i = 0; i < mData.size(); i++) {
            ShopCartDataModel model = mData.get(i);
            if (model.getItemType() == ShopCartDataModel.TYPE_HEAD) {
                switch (type) {
                    case 1:
                        if (model.shopCartHeaderModel.isClick)
                            model.shopCartHeaderModel.update();
                        break;
                    case 2:
                        model.shopCartHeaderModel.update2();
                        break;
                }
                if (model.shopCartHeaderModel.ischeck == 0) isAll = false;
            } else if (model.getItemType() == ShopCartDataModel.TYPE_BODY) {
                int goodsNum = 0;
                double goodsPrice = 0;
                if (model.shopCartGoodModel.ischeck == 1) {
                    isSelect = true;
                    goodsNum = model.shopCartGoodModel.getGoodsNum();
                    goodsPrice = AppBigDecimal.multiply(model.shopCartGoodModel.getGoodsNum()
                            , model.shopCartGoodModel.getGoodsPrice());
                }
                conunt += goodsNum;
                price = AppBigDecimal.add(price, goodsPrice);
            }
        }
        KLog.e("info", conunt, price);
        // Subscribers to ShopCartEventMessage receive the totals; isSelect is true when at least
        // one goods row is checked.
        EventBus.getDefault().post(new ShopCartEventMessage(isAll, conunt, price, isSelect));
    }

    /**
     * Receives the quantity events of one row's picker. Each handled event first writes the new
     * number into the model, so the OnUpdateLinstener and updateCount both see it. editListener
     * does nothing, so a typed edit changes neither the model nor the totals.
     */
    class MyListener implements NumberPickerView.OnClickInputListener {

        ShopCartGoodModel model;

        public MyListener(ShopCartGoodModel model) {
            this.model = model;
        }

        @Override
        public void onWarningForInventory(int inventory) {
            model.setGoodsNum(inventory);
            if (mOnUpdateLinstener != null) mOnUpdateLinstener.updateNow(model);
            updateCount();
        }

        @Override
        public void onWarningMinInput(int miniStock) {
            model.setGoodsNum(miniStock);
            if (mOnUpdateLinstener != null) mOnUpdateLinstener.updateNow(model);
            updateCount();
        }

        @Override
        public void onWarningMaxInput(int maxStock) {

            model.setGoodsNum(maxStock);
            if (mOnUpdateLinstener != null) mOnUpdateLinstener.updateNow(model);
            updateCount();
        }

        @Override
        public void subListener(int currentStock) {
            model.setGoodsNum(currentStock);
            if (mOnUpdateLinstener != null) mOnUpdateLinstener.updateNow(model);
            updateCount();
        }


        @Override
        public void addListener(int currentStock) {
            KLog.e("zhixing");
            model.setGoodsNum(currentStock);
            if (mOnUpdateLinstener != null) mOnUpdateLinstener.updateNow(model);
            updateCount();
        }

        @Override
        public void editListener(int currentStock) {
        }
    }

    private MyListener myListener;

    /**
     * 更新商品Num回调
     */
    public interface OnUpdateLinstener {
        public void updateNow(ShopCartGoodModel model);
    }

    /**
     * 更新商品Num回调赋值方法
     */
    public void setOnUpdateLinstener(OnUpdateLinstener linstener) {
        mOnUpdateLinstener = linstener;
    }


    /**
     * Gives the same totals as update but leaves header flags alone; it runs after a quantity
     * change, when only numbers differ. itemCount and itemPrice are cleared on header rows, so a
     * header adds 0 to the sums and each goods row adds only its own amount.
     */
    private void updateCount() {
        boolean isAll = true;
        int conunt = 0;
        double price = 0;
        boolean isSelect = false;
        int itemCount = 0;
        double itemPrice = 0;
        for (int i = 0; i < mData.size(); i++) {
            ShopCartDataModel model = mData.get(i);
            if (model.getItemType() == ShopCartDataModel.TYPE_HEAD) {
                if (model.shopCartHeaderModel.ischeck == 0) isAll = false;
                itemCount = 0;
                itemPrice = 0;
            } else if (model.getItemType() == ShopCartDataModel.TYPE_BODY) {
                if (model.shopCartGoodModel.ischeck == 1) {
                    isSelect = true;
                    itemCount = model.shopCartGoodModel.getGoodsNum();
                    itemPrice = AppBigDecimal.multiply(model.shopCartGoodModel.getGoodsNum()
                            , model.shopCartGoodModel.getGoodsPrice());
                } else {
                    itemCount = 0;
                    itemPrice = 0;
                }
            }

            conunt += itemCount;
            price = AppBigDecimal.add(price, itemPrice);


        }
        KLog.e("info1", conunt, price);
        EventBus.getDefault().post(new ShopCartEventMessage(isAll, conunt, price, isSelect));
    }


}
