/*
 * Declares the MVP contract for reviewing the goods of one order. The presenter fetches the
 * order's OrderCommodityList items from the model by order id, uploads photo Files that come back
 * as FileModel results, and submits the review. The view supplies the order id through getOrderId
 * and receives the items, the photo results and the loading, error and finish signals.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.model.usermodel.OrderCommodityList;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface IEvaluateContract {

    interface View extends IView {

        void setCommodityList(List<OrderCommodityList> orderCommodityList);

        void getPhotoData(FileModel data);

        void loadFinish();

        void showLoading();

        void finishActivity();

        void showNetError();

        String getOrderId();
    }

    interface Presenter extends IPresenter<View> {
        void uploadFile(File file);

        void initRecycler(RecyclerView recyclerView);

        void getOrderCommodityList(String orderId);

        /**
         * The whole review set travels as one String, evaluationList, so the entries are packed
         * into a single string before this call.
         */
        void addCommodityComment(String evaluationList);
    }

    interface Model extends IModel {

        Observable<FileModel> uploadFile(File file);

        Observable<List<OrderCommodityList>> getOrderCommodityList(String orderId);

        Observable<String> addCommodityComment(String evaluationList);
    }
}
