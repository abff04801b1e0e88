/*
 * Defines the refund-request contract: the Presenter loads refund details by id, uploads picked
 * photos one File at a time and submits the request. Each uploaded FileModel goes back through the
 * View's getPhotoData.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.model.usermodel.ToApplyForARefundBean;

import io.reactivex.Observable;

import java.io.File;

public interface IToApplyForARefundContract {

    interface Model extends IModel {
        Observable<ToApplyForARefundBean> getRefundDetailsList(String id);

        Observable<FileModel> uploadFile(File file);

        /**
         * The whole refund request travels as one String, so its format is fixed by the caller and
         * not by this interface.
         */
        Observable<String> submitOrderRefund(String refundParam);
    }

    interface View extends IView {

        void setView(ToApplyForARefundBean toApplyForARefundBean);

        void getPhotoData(FileModel fileModel);

        /**
         * The only View method that returns a value, so the Presenter can read the order id from
         * the screen instead of holding it.
         */
        String getOrderId();

        void  finishPage();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Two separate RecyclerView setups exist, one for refund details and one for picture
         * selection.
         */
        void initRecycler(RecyclerView recyclerView);

        void initRecyclerPictureSelector(RecyclerView recyclerView);

        void loadData(String id);

        void uploadFile(File file);

        void submitOrderRefund(String refundParam);
    }
}
