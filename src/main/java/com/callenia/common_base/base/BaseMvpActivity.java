/*
 * Ties an activity's lifecycle to its presenter and to shared services. onCreate builds the
 * layout, the status overlay, the broadcast receiver and the EventBus registration, then runs the
 * subclass hooks in a fixed order. onDestroy undoes the registrations. A network-connected flag is
 * refreshed on each resume unless that is turned off, and the show*View methods switch a single
 * overlay over the content.
 */
package com.callenia.common_base.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callenia.common_base.receiver.ExitActivityReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the MVP screens: sets the layout, creates the presenter, then runs initView, initListener, the presenter's
 * attachView and refreshData. Registers the screen's EventBus subscribers and the receiver of the
 * "close all" broadcast.
 */
public abstract class BaseMvpActivity<V extends IView, P extends IPresenter<V>> extends AppCompatActivity {

    public static final String CLOSE_ALL_ACTION = "com.callenia.common_base.base.BaseActivity";

    public P mPresenter;
    protected V mView;
    protected AppCompatActivity mActivity;
    /**
     * Starts true and is overwritten in onCreate, then again on each resume while checkNetWork
     * holds.
     */
    protected boolean mNetConnected = true;
    private boolean checkNetWork = true;
    private StatusViews statusViews;
    private ExitActivityReceiver exitReceiver;

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void refreshData();

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getContentViewId());
        // Created after setContentView, so the overlay is added after the layout inside the
        // content frame and lies above it.
        statusViews = new StatusViews((FrameLayout) findViewById(android.R.id.content));
        exitReceiver = new ExitActivityReceiver(this);
        registerReceiver(exitReceiver, new IntentFilter(CLOSE_ALL_ACTION));
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // screens without @Subscribe methods receive no events
        }
        // Read before the hooks, so initView and refreshData see the current state.
        mNetConnected = isNetConnected();
        // The presenter exists before initView, so the subclass can use it there. attachView waits
        // until after createView, and refreshData comes last, once the presenter has its view.
        mPresenter = createPresenter();
        initView(savedInstanceState);
        initListener();
        mView = createView();
        mPresenter.attachView(mView);
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkNetWork) {
            mNetConnected = isNetConnected();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * Turning this off freezes mNetConnected at the value read in onCreate.
     */
    public void setCheckNetWork(boolean checkNetWork) {
        this.checkNetWork = checkNetWork;
    }

    public Context getContext() {
        return this;
    }

    public void showLoadingView() {
        statusViews.show("加载中…");
    }

    public void showContentView() {
        // Passing null hides the overlay and uncovers the content beneath it.
        statusViews.show(null);
    }

    public void showErrorView() {
        statusViews.show("加载失败");
    }

    public void showEmptyView() {
        statusViews.show("暂无数据");
    }

    public void showNoNetworkView() {
        statusViews.show("网络不可用");
    }

    private boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of an active network both count as
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
