/*
 * Runs an MVP fragment's setup each time its view is created. The layout is wrapped in a frame
 * that can hold a status overlay, and EventBus registration and the subclass hooks follow in
 * onViewCreated. onDestroyView unregisters. Because setup lives in onViewCreated, a fragment whose
 * view is rebuilt gets a new presenter and a fresh view setup each time.
 */
package com.callenia.common_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the MVP fragments: inflates getLayoutId, creates the presenter, then runs initView, initListener, the
 * presenter's attachView, refreshData and initImmersionBar once the view exists.
 */
public abstract class BaseMvpFragment<V extends IView, P extends IPresenter<V>> extends Fragment {

    public P mPresenter;
    protected V mView;
    protected FragmentActivity mActivity;
    private StatusViews statusViews;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void refreshData();

    public abstract P createPresenter();

    public abstract V createView();

    /**
     * Does nothing by default. Subclasses override it to style the status bar, and it runs last in
     * onViewCreated.
     */
    public void initImmersionBar() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is a FragmentActivity; any other context fails this cast.
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The extra FrameLayout gives StatusViews a frame to overlay, whatever root the layout
        // file has. Inflating with attachToRoot true keeps the layout's own layout params.
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), root, true);
        statusViews = new StatusViews(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // fragments without @Subscribe methods receive no events
        }
        mPresenter = createPresenter();
        initView(view, savedInstanceState);
        initListener();
        mView = createView();
        mPresenter.attachView(mView);
        refreshData();
        initImmersionBar();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void showLoadingView() {
        statusViews.show("加载中…");
    }

    public void showContentView() {
        // Passing null hides the overlay.
        statusViews.show(null);
    }

    public void showErrorView() {
        statusViews.show("加载失败");
    }
}
