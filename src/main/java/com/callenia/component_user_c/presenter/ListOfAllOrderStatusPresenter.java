/*
 * Sets up the my-orders screen without making any data request. Attaching the view runs four setup
 * steps on it in a fixed order: title, pager, indicator, then the binding that links pager and
 * indicator after both exist.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IListOfAllOrderStatusContract;
import com.callenia.component_user_c.model.ListOfAllOrderStatusModel;

/**
 * @Description 我的订单的P层
 */
public class ListOfAllOrderStatusPresenter extends BasePresenterJv<IListOfAllOrderStatusContract.View, IListOfAllOrderStatusContract.Model> implements IListOfAllOrderStatusContract.Presenter {

    @Override
    protected IListOfAllOrderStatusContract.Model createModel() {
        return new ListOfAllOrderStatusModel();
    }

    @Override
    public void attachView(IListOfAllOrderStatusContract.View view) {
        super.attachView(view);
        mView.initTitle();  //初始化标题栏
        mView.initViewPager();  //初始化ViewPager
        mView.initIndicator();  //初始化指示器
        mView.bindViewPager();  //建立ViewPager联动
    }

}
