/*
 * Centered popup that starts uploading the given file as soon as it is created and shows the
 * progress in a CircleProgress. The upload is a multipart form POST of the file, under the field
 * name "file", to "/upload/uploadFile". Progress callbacks are delivered on the main thread, and
 * the reply is parsed as a FileModel. On success the FileModel is posted on the default EventBus.
 * Both success and failure dismiss the popup, and failure also shows the error in a toast.
 */
package com.callenia.common_base.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.callenia.common_base.global.FileModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * @Description: 上传文件的Dialog
 */
public class UploadDialog extends CenterPopupView {
    /**
     * Must be set through the constructor before the popup is shown, since onCreate reads it to
     * start the upload.
     */
    private File file;
    private CircleProgress circleProgress;

    public UploadDialog(@NonNull Context context, File file) {
        super(context);
        this.file = file;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_upload;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate() {
        super.onCreate();
        circleProgress = findViewById(R.id.circle_progress);
        RxHttp.postForm("/upload/uploadFile").addHeader("Connection", "keep-alive")
                .setDomainTovideoIfAbsent()
                .addFile("file", file)
                .upload(
                        progress -> {
                            // Runs on the main thread because of the scheduler passed to upload(),
                            // so the progress view can be updated directly.
                            circleProgress.setProgress(progress.getProgress());
                        }
                        , AndroidSchedulers.mainThread()
                )
                .asBaseResponse(FileModel.class)
                .timeout(120, TimeUnit.SECONDS)
                .subscribe(
                        model -> {
                            // The 120-second timeout covers the whole upload; if it is exceeded,
                            // the error branch dismisses the popup and toasts the message.
                            dismiss();
                            EventBus.getDefault().post(model);

                        }
                        , t -> {
                            dismiss();
                            AppToastMgr.Toast(getContext(), t.getMessage());
                        }
                );

    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.2f);

    }

    /**
     * The width cap is 35% of the window height, e.g. 700 px on a 2000 px tall window, while the
     * height cap is 20% of it.
     */
    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.35f);

    }

}
