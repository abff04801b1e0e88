/*
 * Searches one shop's goods by keyword and shows the results page by page in a two-column vertical
 * grid. getShopCommodity sends the keyword, shop id and paging values to the model. On the main
 * thread under RxLife, it replaces the list when load is true or appends it when false, then
 * passes the same list to operaLoadMore. Failure only asks the view to show its network error; no
 * toast is shown.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.model.mallmodel.ShopSearchBean;
import com.callenia.component_mall.contract.IShopSearchContract;
import com.callenia.component_mall.model.ShopSearchModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ShopSearchPresenter extends BasePresenterJv<IShopSearchContract.View, IShopSearchContract.Model>
        implements IShopSearchContract.Presenter {

    /**
     * Used here only to build the grid's layout manager.
     */
    private Context context;

    public ShopSearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IShopSearchContract.Model createModel() {
        return new ShopSearchModel();
    }

    @Override
    public void initRecycler(RecyclerView view) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
    }

    @Override
    public void getShopCommodity(String keyword, String shopId, int page, int pageSize, boolean load) {
        mModel.getShopCommodity(keyword, shopId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(new Consumer<ShopSearchBean>() {
                    @Override
                    public void accept(ShopSearchBean shopSearchBean) throws Exception {
                        // Logs every successful response at error level, before the view is
                        // updated.
                        KLog.e("请求成功");
                        if (load){
                            mView.setNewData(shopSearchBean.getList());
                            // Here the new data is set before finishRefresh, the reverse of the
                            // evaluation presenter's order.
                            mView.finishRefresh();
                        }else {
                            mView.loadMoreData(shopSearchBean.getList());
                        }
                        mView.operaLoadMore(shopSearchBean.getList());
                    }
                }, throwable -> {
                    mView.showNetError();
                });
    }
}
