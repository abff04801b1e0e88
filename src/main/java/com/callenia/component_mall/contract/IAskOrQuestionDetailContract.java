/*
 * Declares the MVP contract for one question's detail page. The presenter fetches a
 * ProductQaDetailBean by question id and hands it to the view through setData, and it posts
 * answers with commitAnswer. The view supplies the question id itself through getQuestionAnswerId.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ProductQaDetailBean;

import io.reactivex.Observable;

public interface IAskOrQuestionDetailContract {

    interface View extends IView {

        void refresh();

        void loadFinish();

        void loadError();

        void loading();

        String getQuestionAnswerId();

        void setData(ProductQaDetailBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getQAInfo(String questionAnswerId);

        /**
         * Takes the same productId, qaType and qaInfo as commitQuestion in IAskEveryOneContract,
         * plus a qaParentId.
         */
        void commitAnswer(String productId, String qaType, String qaInfo, String qaParentId);

        /**
         * 初始化RecyclerView的数据
         *
         * @param recyclerView
         */
        void initRecycler(RecyclerView recyclerView);
    }


    interface Model extends IModel {
        Observable<ProductQaDetailBean> getQAInfo(String questionAnswerId);

        Observable<String> commitAnswer(String productId, String qaType, String qaInfo, String qaParentId);
    }
}
