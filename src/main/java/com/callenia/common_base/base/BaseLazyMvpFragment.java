/*
 * Adds nothing to BaseLazyFragment and keeps its type parameters and lazy loading.
 */
package com.callenia.common_base.base;

public abstract class BaseLazyMvpFragment<V extends IView, P extends IPresenter<V>> extends BaseLazyFragment<V, P> {
}
