/*
 * Holds a presenter's view and model. attachView stores the view and builds a fresh model on each
 * call, and getContext derives a context from the view.
 */
package com.callenia.common_base.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.callenia.common_base.MyApplication;

public abstract class BasePresenterJv<V extends IView, M extends IModel> implements IPresenter<V> {

    protected V mView;
    protected M mModel;

    protected abstract M createModel();

    @Override
    public void attachView(V view) {
        mView = view;
        mModel = createModel();
    }

    protected Context getContext() {
        if (mView instanceof Context) {
            return (Context) mView;
        }
        if (mView instanceof Fragment && ((Fragment) mView).getContext() != null) {
            return ((Fragment) mView).getContext();
        }
        // Fallback used when the view is neither a Context nor an attached fragment.
        return MyApplication.getInstance().getContext();
    }
}
