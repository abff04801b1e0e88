/*
 * Declares the MVP contract for the products of an exclusive card. The presenter loads the card's
 * KeiClassifyBean categories by card id, adds SKUs to the cart and creates an order, pushing
 * results into the view. The view also takes a KeiDJBean for the shop and a locally cached cart
 * list. The Model declares only the cart and order calls; findKeiCardData has no Model counterpart
 * here.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.KeiAddCartBean;
import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.common_base.model.mallmodel.KeiClassifyBean;
import com.callenia.common_base.model.mallmodel.KeiDJBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;

import io.reactivex.Observable;

import java.util.List;

public interface IKeiExclusizeProductContract {

    interface View extends IView {

        void setData(List<KeiClassifyBean> keiClassifyBeans);

        void setShopData(KeiDJBean djBean);

        void setcartId(String s);

        void generate(SubmitOrdersListModel submitOrdersListModel);

        void getPreviousData();


        /**
         * 获取到本地缓存的购物车数据
         */
        void setCartLocalList(List<KeiCartGoodsBean> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 根据卡的id  找到里边商品的分类信息
         * @param cardId
         */
        void findKeiCardData(String cardId);

        /**
         * 加入购物车
         * @param skuId
         * @param goodCount
         * @param type
         */
        void selectGoodToCart(String skuId,int goodCount,int type);

        /**
         * 立即购买
         * @param exclusiveCartItemParam
         */
        void generateOrder(String exclusiveCartItemParam);

        /**
         * 初始化RecyclerView
         */
        void initRecycler(RecyclerView recyclerView);

    }

    interface Model extends IModel {

        /**
         * Takes the same skuId, goodCount and type as the Presenter's selectGoodToCart. It returns
         * a KeiAddCartBean, while the view's setcartId takes only a String.
         */
        Observable<KeiAddCartBean> selectGoodToCart(String skuId,int goodCount,int type);

        /**
         * The order request is a single String. The SubmitOrdersListModel result matches the
         * parameter of the view's generate.
         */
        Observable<SubmitOrdersListModel> generateOrder(String exclusiveCartItemParam);

    }
}
