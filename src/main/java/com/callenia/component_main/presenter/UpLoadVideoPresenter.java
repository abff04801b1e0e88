/*
 * Presenter for publishing a video. uploadFile opens a modal upload dialog for the chosen file.
 * publishVideo sends the video URL, tags, text and related ids to VideoService and closes the page
 * on success. The dialog and the toasts use the context given to the constructor.
 */
package com.callenia.component_main.presenter;

import android.content.Context;
import android.os.Handler;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.widget.dialog.UploadDialog;
import com.callenia.component_main.contract.IUpLoadVideoContract;
import com.callenia.component_main.model.UpLoadVideoModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class UpLoadVideoPresenter extends BasePresenterJv<IUpLoadVideoContract.View, IUpLoadVideoContract.Model> implements IUpLoadVideoContract.Presenter {

    private Context context;

    public UpLoadVideoPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IUpLoadVideoContract.Model createModel() {
        return new UpLoadVideoModel();
    }

    /**
     * 上传文件
     *
     * @param file
     */
    @Override
    public void uploadFile(File file) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The dialog is shown on a later pass of that loop, not inside this call.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Back presses and outside taps are both disabled, so only the dialog itself can
                // close it.
                new XPopup.Builder(context)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new UploadDialog(context, file))
                        .show();
            }
        });

    }

    @Override
    public void publishVideo(String videoUrl, String tags, String tagsId, String content, String goodsId, String type, String pWorkId) {
        VideoService.publishVideo(videoUrl, tags, tagsId, content, goodsId, type, pWorkId).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(mView))
                .subscribe(data -> {
                    mView.finishPage();
                    // On success the page is finished before the returned text is toasted. On
                    // failure the page stays open and the error message is toasted.
                    AppToastMgr.Toast(context, data);
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }
}
