/*
 * Adds a countdown to an MVP screen. The subclass builds the timer before the base onCreate runs,
 * each tick reports the seconds left rounded, and the timer is cancelled when the screen is
 * destroyed.
 */
package com.callenia.common_base.base;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;

/**
 * A screen with a countdown: createTimeCount gives its length; onSecondTick gets the seconds
 * left, onCountDownFinish runs at the end.
 */
public abstract class BaseCountDownActivity<V extends IView, P extends IPresenter<V>> extends BaseMvpActivity<V, P> {

    protected TimeCount timeCount;

    protected abstract TimeCount createTimeCount();

    protected abstract void onCountDownFinish();

    protected abstract void onSecondTick(long second);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, because that call runs initView, initListener and
        // refreshData, and any of them may start timeCount.
        timeCount = createTimeCount();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }

    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds to the nearest second: 59 600 ms left gives 60, and 2 400 ms gives 2.
            onSecondTick(Math.round(millisUntilFinished / 1000.0));
        }

        @Override
        public void onFinish() {
            onCountDownFinish();
        }
    }
}
