/*
 * Declares the contract for picking video tags. The model returns the tag list as an Observable,
 * and the presenter adds a history of saved tags. The view receives a tag list and the loading,
 * finished and error states.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.videomodel.TagBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface IAddVideoTagContract {
    interface Presenter extends IPresenter<View> {
        /**
         * This history has no model counterpart; only getTagBean reaches the model.
         */
        ArrayList<TagBean> getHisTag();
        void saveTag(TagBean tagBean);
        void getTagBean();
    }
    interface Model extends IModel {
        Observable<List<TagBean>> getTagBean();
    }
    interface View extends IView {
        void setTag(List<TagBean> list);

        void errorView();

        void loading();

        void finishLoad();
    }

}
