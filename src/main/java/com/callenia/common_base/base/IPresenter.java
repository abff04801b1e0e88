/*
 * A single call, attachView, which the base activity and fragment make after createView.
 */
package com.callenia.common_base.base;

public interface IPresenter<V extends IView> {

    void attachView(V view);
}
