/*
 * Launch screen that routes to the next page after a short delay. A duplicate launcher start in a
 * task that is not at the root closes at once. Otherwise it fixes portrait, makes the status bar
 * transparent, starts a background ad request that saves its result through AdData, and schedules
 * navigation. The ad page opens after 2 s when AdData says to show it. Otherwise, after 1 s, the
 * guide opens on a first launch and the main page on later ones. onDestroy cancels both the
 * pending navigation and the ad request.
 */
package com.callenia.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.api.AppConfigService;
import com.callenia.common_base.utils.AdData;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SplashActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can dispose the ad request if it is still running.
     */
    private Disposable disposable;
    /**
     * Created as a field on the main thread, so the delayed navigation runs there and onDestroy
     * can cancel it.
     */
    private Handler handler = new Handler();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不是任务栈根部且由桌面图标启动时直接关闭，避免重复开启
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a launcher-style start (MAIN action plus LAUNCHER category) closes early;
                // other starts outside the task root still show the splash.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);

        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //沉浸式状态栏、导航栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();


        //请求广告
        requestAd();

        //初始化view,判断显示开屏广告还是导航页
        initView();

        //解析app link
        Intent intent = getIntent();
        String action = intent.getAction();
        intent.getData();

    }

    private void requestAd() {
        disposable = AppConfigService.getAd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adBean -> {
                    AdData.saveData(this, adBean.getSwitchStatus(), adBean.getContent(), adBean.getOpenUrl(), adBean.getDuration());
                    AdData.downAdPic(this);
                }, throwable -> {

                });
    }

    private void initView() {
        // Defaults to true when the key has never been stored, so a fresh install takes the guide
        // path.
        boolean isFirst = (boolean) AppSharePreferenceMgr.get(this, "is_first", true);
        //是否显示广告页
        if (AdData.isShow(this)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CC.obtainBuilder("ComponentApp")
                            .setActionName("whowen://advert")
                            .build().callAsync(new IComponentCallback() {
                        @Override
                        public void onResult(CC cc, CCResult result) {
                            // Finishes only on success; if the advert call fails, the splash stays
                            // open with nothing else scheduled.
                            if (result.isSuccess()) {
                                finish();
                            }
                        }
                    });
                }
            }, 2 * 1000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // isFirst was read before the delay, so a change to the stored flag during
                    // that second is not seen.
                    if (isFirst) {
                        CC.obtainBuilder("ComponentApp")
                                .setActionName("whowen://guide")
                                .build().callAsync(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                if (result.isSuccess()) {
                                    finish();
                                }
                            }
                        });

                    } else {
                        CC.obtainBuilder("ComponentMain")
                                .setActionName("whowen://main")
                                .build().callAsync(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                KLog.e("ccresult", result);
                                // Unlike the other two paths, this one finishes whatever the
                                // result is, after logging it.
                                finish();
                            }
                        });
                    }
                }
            }, 1 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the ad request and removing the delayed next page stop them from touching this
        // activity, or opening a page, after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
