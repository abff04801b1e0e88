/*
 * Full-screen splash that shows a cached advert image and counts down before opening the main
 * component. createTimeCount takes the countdown length from AdData, and each one-second tick
 * rewrites the skip label. The skip label and the end of the countdown make the same asynchronous
 * call to the main component, and both finish this activity whatever the result. Tapping the image
 * instead opens the stored advert URL through the app component, but only when that URL is
 * non-empty.
 */
package com.callenia.shop.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseCountDownActivity;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.utils.AdData;
import com.callenia.shop.R;
import com.callenia.shop.contract.ISplashAdvertContract;
import com.callenia.shop.presenter.SplashAdvertPresenter;
import com.jingewenku.abrahamcaijin.commonutil.ConvertUtils;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

public class SplashAdvertActivity extends BaseCountDownActivity<ISplashAdvertContract.View, ISplashAdvertContract.Presenter> implements ISplashAdvertContract.View {
    private ImageView ivAdvert;
    private TextView tvTime;
    /**
     * This is only a starting value; createTimeCount overwrites it with the advert duration in
     * milliseconds.
     */
    private int TOTALTIME = 3000;

    private final int TIMEINTERVAL = 1000;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash_advert;
    }

    @Override
    protected void initListener() {
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty advert URL the tap does nothing, and the countdown keeps running.
                if (!AdData.getAdUrl(SplashAdvertActivity.this.getContext()).isEmpty() ){
                    CC.obtainBuilder("ComponentApp")
                            .setActionName(AdData.getAdUrl(SplashAdvertActivity.this.getContext()))
                            .build()
                            .call();
                    // The component call here is synchronous, so the activity finishes only after
                    // it returns.
                    finish();
                }
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main")
                        .build()
                        .callAsync(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                KLog.e("ccresult", result);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentBar().init();
        ivAdvert = (ImageView)findViewById(R.id.iv_advert);
        tvTime = (TextView)findViewById(R.id.tv_time);
        // The image is loaded from the key that AdData holds, and DiskCacheStrategy.ALL keeps both
        // the original and the resized image on disk.
        GlideApp.with(this).load(AdData.getCacheKey(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAdvert);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public ISplashAdvertContract.Presenter createPresenter() {
        return new SplashAdvertPresenter();
    }

    @Override
    protected TimeCount createTimeCount() {
        // AdData stores the duration in seconds. For example, an ad time of 5 gives 5 × 1000 =
        // 5000 ms, counted down with a 1000 ms interval.
        TOTALTIME = AdData.getAdTime(this) * TIMEINTERVAL;
        return new TimeCount(TOTALTIME, TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {
        CC.obtainBuilder("ComponentMain")
                .setActionName("whowen://main")
                .build()
                .callAsync(new IComponentCallback() {
                    @Override
                    public void onResult(CC cc, CCResult result) {
                        KLog.e("ccresult", result);
                        finish();
                    }
                });

    }

    @Override
    protected void onSecondTick(long second) {
        // The remaining seconds are shown inside the label, so the same view serves as the skip
        // button.
        tvTime.setText(String.format("跳过|%ss", ConvertUtils.longToString(second)));
    }

    @Override
    public void startTime() {
        timeCount.start();
    }

    @Override
    public ISplashAdvertContract.View createView() {
        return this;
    }


}
