/*
 * On creation it starts a background OkHttp download of the URL and streams the body into a
 * timestamped file in the public DCIM directory. The stream emits whole percentages while bytes
 * arrive, then the File itself. The main-thread subscriber tells them apart by type: percentages
 * go to the CircleProgress, and the File closes the popup and posts its path on the default
 * EventBus. Any error closes the popup and shows its message as a toast.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.callenia.common_base.event.VideoDownLoadEvent;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves a video into the phone's camera folder, showing the progress; when done it posts a
 * VideoDownLoadEvent with the saved file's path and closes.
 */
public class DownloadDialog extends CenterPopupView {

    /**
     * Source address; its last path segment becomes part of the saved file name.
     */
    private final String url;
    private CircleProgress circleProgress;

    public DownloadDialog(@NonNull Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        circleProgress = findViewById(R.id.circle_progress);
        // Typed as Object because the stream carries both Integer progress values and the final
        // File.
        Observable.<Object>create(emitter -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The result of mkdirs is ignored; if the folder cannot be used, opening the output
            // stream fails with an IOException that the catch below handles.
            dir.mkdirs();
            // The millisecond timestamp keeps repeated downloads of one link apart: a link ending
            // in clip.mp4 is saved as video_, the time, an underscore and clip.mp4.
            File file = new File(dir, "video_" + System.currentTimeMillis() + "_" + Uri.parse(url).getLastPathSegment());
            // execute() blocks the io-scheduler thread chosen by subscribeOn; try-with-resources
            // closes the response on every path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-success status or a missing body is raised as an IOException, so it takes
                // the same delete-and-error path as a network failure.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("下载失败");
                }
                // contentLength is -1 when the server sends no length; then no percentages are
                // emitted and the ring stays at 0 until the popup closes.
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, and a 0-byte read also ends the
                    // loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Whole percent of bytes so far: 5,242,880 of 10,485,760 gives 50. The
                            // multiplication is done in long, so large sizes do not overflow
                            // before the division.
                            emitter.onNext((int) (done * 100 / total));
                        }
                    }
                }
            } catch (IOException e) {
                // The partial file is deleted before the error is passed on.
                file.delete();
                // Rethrowing from the create lambda makes RxJava deliver the error to the
                // subscriber's error callback.
                throw e;
            }
            // Emitted only after both streams are closed, so the file is complete when its path is
            // posted.
            emitter.onNext(file);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> {
                    // The instanceof test is how a progress value is told apart from the final
                    // File.
                    if (next instanceof Integer) {
                        circleProgress.setProgress((Integer) next);
                    } else {
                        dismiss();
                        EventBus.getDefault().post(new VideoDownLoadEvent(((File) next).getPath()));
                    }
                }, throwable -> {
                    dismiss();
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }
}
