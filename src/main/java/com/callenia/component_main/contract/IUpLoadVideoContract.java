/*
 * Declares the contract for uploading and publishing a video. The presenter takes a File to upload
 * and a publish call whose seven string arguments match the model's publishVideo, and the view's
 * only callback is finishPage.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

import java.io.File;

public interface IUpLoadVideoContract {
    interface Model extends IModel {
        Observable<String> publishVideo(String videoUrl, String tags, String tagsId, String content, String goodsId, String type, String pWorkId);
    }

    interface View extends IView {
        void finishPage();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Has no model counterpart in this contract; only publishVideo goes through the model.
         */
        void uploadFile(File file);
        void publishVideo(String videoUrl, String tags, String tagsId, String content, String goodsId, String type, String pWorkId);
    }
}
