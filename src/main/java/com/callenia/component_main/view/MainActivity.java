/*
 * Hosts the app's bottom tabs: initView calls initTabs, which adds one FragmentTabHost tab for
 * each MainTab value and shows each tab's fragment class in fl_content. Switching tabs sets the
 * bar's background by the tab's title. Back press clears the proxy video cache and then calls
 * AppExit2Back. Two EventBus handlers run on the main thread: a download-finished event starts a
 * media scan and a toast, and an exit event closes the activity.
 */
package com.callenia.component_main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTabHost;

import com.google.gson.Gson;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.event.ExitEvent;
import com.callenia.common_base.event.VideoDownLoadEvent;
import com.callenia.common_base.utils.ProxyVideoCacheManager;
import com.callenia.component_main.MainTab;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IMainContract;
import com.callenia.component_main.presenter.MainPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppExit2Back;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<IMainContract.View, IMainContract.Presenter> implements IMainContract.View {


    private FragmentTabHost mFthMainTab;
    private FrameLayout mFlContent;
    private boolean isExit=false;


    @Override
    protected void initListener() {

        mFthMainTab.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                KLog.e("tabId", s);
                // tab 的 tag 是标题加上 Activity 的 toString(),比较前去掉后缀
                String tabName = s.replace(MainActivity.this.toString(), "");
                // Only these two titles change the background; any other tab keeps the colour that
                // was set last.
                switch (tabName) {
                    case "K视":
                        mFthMainTab.setBackgroundColor(getResources().getColor(R.color.black));
                        break;
                    case "商城":
                        mFthMainTab.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                }
            }
        });
    }


    @Override
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(Bundle savedInstanceState) {
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mFthMainTab = (FragmentTabHost) findViewById(R.id.fth_main_tab);
        initTabs();
    }


    @Override
    protected void refreshData() {
        // mNetConnected comes from the base class; when offline, the no-network view replaces the
        // content.
        if (mNetConnected) {
            showContentView();
        } else {
            showNoNetworkView();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    @Override
    public void initTabs() {
        // setup must run before any addTab; it names fl_content as the container for the tab
        // fragments.
        mFthMainTab.setup(this, getSupportFragmentManager(), R.id.fl_content);

        MainTab[] tabs = MainTab.values();
        for (MainTab tab : tabs) {
            // If this suffix changes, the replace in onTabChanged must change with it, or the
            // switch matches no case.
            TabHost.TabSpec tabSpec = mFthMainTab.newTabSpec(getString(tab.getResName()) + toString());
            View indicator = View.inflate(this, R.layout.tab_indicator, null);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            title.setText(getString(tab.getResName()));
            tabSpec.setIndicator(indicator);
            // FragmentTabHost creates the fragment from its class when the tab is shown, with no
            // arguments.
            mFthMainTab.addTab(tabSpec, tab.getClz(), null);
        }
    }

    @Override
    public void onBackPressed() {
        // The cache is cleared before handing off, so every back press from this screen wipes
        // cached video.
        ProxyVideoCacheManager.clearAllCache(getContext());
        AppExit2Back.exitApp(this);
    }



    /** 视频保存成功事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoDownLoadEvent videoDownLoadEvent){
        KLog.e("消息执行", new Gson().toJson(videoDownLoadEvent));
        File file = new File(videoDownLoadEvent.getMsg());
        // The event's msg is used both as the saved file's path and as the folder text in the
        // toast.
        String floderpath = videoDownLoadEvent.getMsg();
        Uri uri = Uri.fromFile(file);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        AppToastMgr.Toast(this, "以保存至" + floderpath);
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)//MAIN表示消息传递线程为UI线程,这样就容许更新UI了.
    public void onMessageEvent(ExitEvent event) {
        // Any ExitEvent posted closes this activity on the main thread.
        finish();
    }


}
