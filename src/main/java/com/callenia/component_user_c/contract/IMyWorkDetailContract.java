/*
 * Declares the MVP contract for a work's detail page: the view sets up a video view and a view
 * pager and fills its data, while the presenter sends a work id and an int type to
 * Model.toTotalWork, which emits a String.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

/**
 * Describe: “我的作品”中点击某个作品进入的详情的contract
 */
public interface IMyWorkDetailContract {
    interface View extends IView {

        void initVideoView();

        void initViewPager();

        void setData();
    }

    interface Presenter extends IPresenter<View> {
        void toTotalWork(String workId,int type);
    }

    interface Model extends IModel {
        Observable<String> toTotalWork(String workId,int type);
    }
}
