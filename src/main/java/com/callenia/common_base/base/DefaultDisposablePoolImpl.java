package com.callenia.common_base.base;

/**
 * Base of the models.
 */
public abstract class DefaultDisposablePoolImpl {
}
