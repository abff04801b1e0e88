/*
 * A vertical, swipeable feed of looping videos that reuses one player across its pages. The single
 * VideoView and its TikTokController are built once, and startPlay moves them into whichever page
 * is selected. Presenter callbacks either replace the list (setData) or append the next page
 * (loadData). Selecting the last item asks for the next page, and pull-to-refresh restarts at page
 * 1. Scroll state pauses and resumes PreloadManager, which gets the current position and the
 * scroll direction. Fragment lifecycle and visibility changes pause, resume or release the shared
 * player.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CC;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.adapter.TikTokAdapter;
import com.callenia.common_base.base.BaseLazyMvpFragment;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.utils.PreloadManager;
import com.callenia.common_base.utils.VideoUtils;
import com.callenia.common_base.widget.VerticalViewPager;
import com.callenia.common_base.widget.compontent.TikTokView;
import com.callenia.common_base.widget.controller.TikTokController;
import com.callenia.common_base.widget.render.TikTokRenderViewFactory;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IRecommendVideoContract;
import com.callenia.component_main.presenter.RecommendVideoPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecommendVideoFragment extends BaseLazyMvpFragment<IRecommendVideoContract.View, IRecommendVideoContract.Presenter> implements IRecommendVideoContract.View, View.OnClickListener {
    private static final String VIDEO_TYPE = "video_type";
    private VerticalViewPager mVvp;
    private SmartRefreshLayout mRefreshView;
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * Backing list for the pager; it is cleared and appended in place and never reassigned.
     */
    private List<TikTokBean> mVideoList = new ArrayList<>();
    /**
     * Position of the page that currently holds the player; only startPlay changes it, and only
     * after it finds an attached page for that position.
     */
    private int mCurPos;
    private TikTokAdapter tikTokAdapter;
    private PreloadManager preloadManager;
    private TextView tvSearch;
    private Disposable disposable;
    /**
     * Set at the end of initVideoView, so setUserVisibleHint only touches mVideoView once the
     * player exists.
     */
    private boolean isLoad;
    private TextView tvPublish;
    private String videoType;
    /**
     * Next page number to request; it starts at 1, the end-of-list trigger increments it, and
     * refresh resets it to 1.
     */
    private int page = 1;
    private int limit = 10;
    private String keyword;


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(mActivity).fitsSystemWindows(true).statusBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    public void initViewPager() {
        KLog.e("初始化viewpager");
        mVvp.setOffscreenPageLimit(4); //缓存页面数
        mVvp.setCurrentItem(0);
        tikTokAdapter = new TikTokAdapter(mVideoList, getActivity());
        mVvp.setAdapter(tikTokAdapter);
        mVvp.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Direction is tracked here so preloading can be paused or resumed toward the side the
        // user is moving.
        mVvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean mIsReverseScroll;
            // Item index captured when a drag starts, used as the reference for working out the
            // direction.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When dragging forward from item 3, ViewPager keeps reporting position 3, so the
                // direction flag is left unchanged.
                if (position == mCurItem) {
                    return;
                }
                // Dragging back from item 3 reports position 2, so the flag becomes true.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                KLog.e("viewpager", position, mCurPos);
                // Reaching the final loaded item requests more; with 10 items, selecting position
                // 9 moves page from 1 to 2 before the call.
                if (position + 1 == mVideoList.size()) {
                    page++;
                    mPresenter.loadData(keyword, page, limit, 1, false);
                }
                // Pull-to-refresh is allowed only on the first item, so the refresh gesture never
                // triggers on a later page.
                if (position == 0) {
                    mRefreshView.setEnableRefresh(true);
                } else {
                    mRefreshView.setEnableRefresh(false);
                }
                // Re-selecting the page that already plays is ignored, so the video is not
                // restarted.
                if (position == mCurPos) {
                    return;
                }
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The item is recorded at drag start so onPageScrolled can compare the positions
                // it reports against it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mVvp.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 滚动结束，开始预加载
                    preloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    // 正在滚动，暂停预加载
                    preloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    @Override
    public void initVideoView() {
        KLog.e("初始化视频");
        mVideoView = new VideoView<>(mActivity);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(mActivity);
        mVideoView.setVideoController(mController);
        // mVideoView is created here and not in initView, so any use of it before this call would
        // find it null.
        isLoad = true;
    }

    @Override
    public void showLoadIng() {
        showLoadingView();
    }

    @Override
    public void getType() {
        if (getArguments() != null) {
            // This reads the value that newInstance stored under VIDEO_TYPE.
            videoType = getArguments().getString(VIDEO_TYPE);
        }
        KLog.e("type",videoType);
    }


    @Override
    protected void onLazyLoad() {
        KLog.e("加载数据"+videoType);
        // The first lazy load starts at the current page, which is 1 unless it has been changed
        // already.
        mPresenter.loadData(keyword, page, limit, 0, true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mVvp = view.findViewById(R.id.vvp);
        mRefreshView = view.findViewById(R.id.refresh_view);
        tvSearch = view.findViewById(R.id.tv_search);
        tvPublish = view.findViewById(R.id.tv_publish);
        preloadManager = PreloadManager.getInstance(mActivity);
    }

    public static RecommendVideoFragment newInstance(String videoType) {
        RecommendVideoFragment fragment = new RecommendVideoFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_TYPE, videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initListener() {
        tvSearch.setOnClickListener(this);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                KLog.e("刷新");
                // Resetting page makes the following end-of-list load ask for page 2 again.
                page = 1;
                mPresenter.loadData(keyword, page, limit, 1, true);
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main/videoupload")
                        .build()
                        .call();
            }
        });
    }

    @Override
    protected void refreshData() {
        // Unlike the refresh listener, this keeps the current page number.
        mPresenter.loadData(keyword, page, limit, 1, true);
    }


    @Override
    public void setData(List<TikTokBean> data) {
        // The list is replaced, then playback is retried at mCurPos because the page may not have
        // been attached before this data arrived. The pager drops its built pages while they still
        // match the old list, and builds them again from the new one.
        mVvp.setAdapter(null);
        mVideoList.clear();
        mVideoList.addAll(data);
        mVvp.setAdapter(tikTokAdapter);
        showContentView();
        KLog.e("播放視頻");
        startPlay(mCurPos);
    }

    @Override
    public void loadData(List<TikTokBean> data) {
        mVideoList.addAll(data);
        tikTokAdapter.notifyDataSetChanged();
        // A further page leaves the playing video alone; playback is only retried while no page
        // holds the video yet.
        if (mVideoView.getParent() == null) {
            startPlay(mCurPos);
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshView.finishRefresh(true);
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    private void startPlay(int position) {
        // Only pages the pager currently has attached are searched, so a position with no built
        // page plays nothing and leaves mCurPos unchanged.
        int count = mVvp.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mVvp.getChildAt(i);
            // The tag set on each item view is expected to be a TikTokAdapter.ViewHolder; the cast
            // fails for any other tag.
            TikTokAdapter.ViewHolder viewHolder = (TikTokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position != position) continue;
            // The shared player is released and detached from its previous page before it is
            // reattached, because a view can have only one parent.
            mVideoView.release();
            VideoUtils.removeViewFormParent(mVideoView);
            TikTokBean tiktokBean = mVideoList.get(position);
            // The URL to play comes from PreloadManager, given the item's video URL data.
            String playUrl = preloadManager.getPlayUrl(tiktokBean.getVideoUrls());
            KLog.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Inserting at index 0 puts the video beneath the container's other children.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();

            // Only items with cash back set to 1 get a progress callback; any other value clears
            // the listener, so a recycled page does not keep an old item's callback.
            if( tiktokBean.getIsCashBack() == 1){
                viewHolder.mTikTokView.setOnProgressListener(new TikTokView.OnProgressListener() {
                    @Override
                    public void onProgressCallback() {
                        uploadData(tiktokBean);
                    }
                });
            } else {
                viewHolder.mTikTokView.setOnProgressListener(null);
            }
            // The position is recorded only after playback starts, which is what setData and
            // loadData later use to retry.
            mCurPos = position;
            break;
        }
    }

    private void uploadData(TikTokBean tiktokBean) {
        int orgType;
        // The user type is mapped the other way round: userType 1 sends orgType 0, and any other
        // value sends orgType 1.
        if(tiktokBean.getUserType() == 1){
            orgType = 0;
        } else {
            orgType = 1;
        }
        mPresenter.toTotalWork(tiktokBean.getId(), orgType);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("可见" + videoType);
        mVideoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e("不可见" + videoType);
        mVideoView.pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before initVideoView runs, isLoad is false and visibility changes do nothing.
            if (isLoad) {
                mVideoView.resume();
            }
        } else {
            if (isLoad) {
                mVideoView.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            CC.obtainBuilder("ComponentMain")
                    .setActionName("whowen://main/videoSearch")
                    .build()
                    .callAsync();
        }
    }


    @Override
    public IRecommendVideoContract.View createView() {
        return this;
    }

    @Override
    public IRecommendVideoContract.Presenter createPresenter() {
        return new RecommendVideoPresenter(mActivity);
    }
}
