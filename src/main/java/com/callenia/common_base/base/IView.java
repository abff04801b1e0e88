package com.callenia.common_base.base;

import androidx.lifecycle.LifecycleOwner;

/**
 * A screen (activity or fragment); requests are bound to its lifecycle with RxLife.as(view).
 */
public interface IView extends LifecycleOwner {
}
