/*
 * Declares the contract for a video feed that pages through TikTokBean lists by keyword and can
 * call toTotalWork for a single work. The presenter's loadData has the same parameters as the
 * model's getData. The view can set a list or load more data, and shows loading, network error and
 * refresh-finished states.
 */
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
         * isFirstRequest is an int, not a boolean, and the boolean in the last slot is named
         * isFresh here.
         */
        void loadData(String keyword, int page, int limit, int isFirstRequest, boolean isFresh);

        /**
         * workId is a String here and in Model.toTotalWork.
         */
        void toTotalWork(String workId, int type);
    }

    interface Model extends IModel {
        /**
         * The last boolean is named isDynamic here, while the presenter names it isFresh.
         */
        Observable<List<TikTokBean>> getData(String keyword, int page, int limit, int isFirstRequest, boolean isDynamic);
        Observable<String> toTotalWork(String workId,int type);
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
