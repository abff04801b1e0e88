/*
 * Defers a fragment's first load until its view exists and it is also marked visible to the user,
 * whichever of the two happens last. Both callbacks lead into the same single check.
 */
package com.callenia.common_base.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment of a pager that loads its data (onLazyLoad) the first time it is shown.
 */
public abstract class BaseLazyFragment<V extends IView, P extends IPresenter<V>> extends BaseMvpFragment<V, P> {

    private boolean viewCreated;
    private boolean lazyLoaded;

    protected abstract void onLazyLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint()) {
            // Set before onLazyLoad and never cleared, so the load runs at most once per fragment
            // instance, even if visibility toggles later.
            lazyLoaded = true;
            onLazyLoad();
        }
    }
}
