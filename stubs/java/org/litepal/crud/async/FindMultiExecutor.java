// Stand-in for LitePal's FindMultiExecutor (not served): runs a query on a worker thread, answers on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> {

    private final Callable<List<T>> query;

    public FindMultiExecutor(Callable<List<T>> query) {
        this.query = query;
    }

    public void listen(final FindMultiCallback<T> callback) {
        Schedulers.io().scheduleDirect(() -> {
            try {
                List<T> list = query.call();
                new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(list));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
