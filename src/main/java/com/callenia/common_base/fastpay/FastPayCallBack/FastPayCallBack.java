package com.callenia.common_base.fastpay.FastPayCallBack;

/**
 * Outcome of a payment, told on the main thread.
 */
public interface FastPayCallBack {
    void success();

    void faild();

    void cancel();

    void loading();
}
