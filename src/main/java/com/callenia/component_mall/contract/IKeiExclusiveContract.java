/*
 * Declares the MVP contract for an exclusive agent page. The model's getKeiDj yields one
 * KeiDJBean, which the view takes through setData and initViewPager. The Presenter names its call
 * getKeyDj. The view also exposes setup steps for its title, indicator and view pager, plus
 * loading, error and finish hints.
 */
package com.callenia.component_mall.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.KeiDJBean;

import io.reactivex.Observable;

/**
 * desc   : 专属独家代理接口文件
 */
public interface IKeiExclusiveContract {

    interface View extends IView {
        /**
         * 加载数据
         */
        void setData(KeiDJBean djBean);

        /**
         *  数据加载异常
         */
        void loadError();

        /**
         * 加载提示
         */
        void loading();

        /**
         * 加载完成
         */
        void loadFinish();

        void bindViewPager();

        void initIndicator();

        void initViewPager(KeiDJBean bean);

        void initTitle();

    }

    interface Presenter extends IPresenter<View> {
        void getKeyDj();
    }

    interface Model extends IModel {
        Observable<KeiDJBean> getKeiDj();
    }
}
