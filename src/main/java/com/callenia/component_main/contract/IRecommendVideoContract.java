package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.TikTokBean;

import io.reactivex.Observable;

import java.util.List;

public interface IRecommendVideoContract {
    interface Presenter extends IPresenter<View> {
        /**
         * type is an int here but a String in Model.getData, and homeid has no matching Model
         * parameter; any conversion falls to the implementation.
         */
        void loadData(String homeid, int type, int page, int pagesize, boolean isLoadMore);

        /**
         * workId is a String here and in Model.toTotalWork, but an int in Model.getData.
         */
        void toTotalWork(String workId, int type);
    }

    interface Model extends IModel {
        Observable<List<TikTokBean>> getData(String type, int page, int pageSize, int workId, boolean isDynamic);
        Observable<String> toTotalWork(String work_id,int type);
    }

    interface View extends IView {
        void getType();

        void initViewPager();

        void setData(List<TikTokBean> list);

        void loadData(List<TikTokBean> data);

        void initVideoView();

        void showNetError();

        void showLoadIng();

        void finishRefresh();
    }
}
