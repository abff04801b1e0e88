/*
 * Backs a product list screen where items are added to a cart, an order is generated from cart
 * items, and cart rows saved on the device are read back. attachView only asks the view for its
 * previous data, and the view drives everything after that. selectGoodToCart and generateOrder go
 * through KeiExclusizeProductModel, deliver on the main thread under RxLife, and toast any
 * failure. findKeiCardData queries stored KeiCartGoodsBean rows asynchronously through LitePal.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.component_mall.contract.IKeiExclusizeProductContract;
import com.callenia.component_mall.model.KeiExclusizeProductModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class KeiExclusizeProductPresenter extends BasePresenterJv<IKeiExclusizeProductContract.View,IKeiExclusizeProductContract.Model>
        implements IKeiExclusizeProductContract.Presenter {


    private Context context;

    public KeiExclusizeProductPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IKeiExclusizeProductContract.Model createModel() {
        return new KeiExclusizeProductModel();
    }

    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void selectGoodToCart(String skuId, int quantity, int type) {

        // skuId, quantity and type pass through unchanged. On success only the cart id from the
        // response reaches the view, through setcartId.
        mModel.selectGoodToCart(skuId, quantity, type)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(keiAddCartBean -> mView.setcartId(keiAddCartBean.getCartId()),throwable -> {AppToastMgr.Toast(context,throwable.getMessage());});

    }

    @Override
    public void generateOrder(String exclusiveCartItemParam) {


        // The exclusiveCartItemParam string is handed to the model unchanged. The resulting order
        // model goes to the view.
        mModel.generateOrder(exclusiveCartItemParam)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(submitOrdersListModel -> mView.generate(submitOrdersListModel),throwable ->{
                    AppToastMgr.Toast(context,throwable.getMessage());
                });
    }

    @Override
    public void findKeiCardData(String excliveId) {
        // Log marker written before the local query starts.
        KLog.e("开始查询");
        // Matches rows whose exclusiveId column equals excliveId through a bound parameter.
        // findAsync runs the query asynchronously, and onFinish hands the list, which may be
        // empty, to the view.
        LitePal.where("exclusiveId = ?",excliveId).findAsync(KeiCartGoodsBean.class).listen(new FindMultiCallback<KeiCartGoodsBean>() {
            @Override
            public void onFinish(List<KeiCartGoodsBean> list) {
                mView.setCartLocalList(list);

            }
        });
    }

    @Override
    public void attachView(IKeiExclusizeProductContract.View view) {
        super.attachView(view);

        // No request is made at attach; the view is only asked to restore its earlier data.
        mView.getPreviousData();
    }
}
