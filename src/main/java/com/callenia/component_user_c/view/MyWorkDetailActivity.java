/*
 * Plays a vertically swiped list of videos with one shared VideoView that is moved into whichever
 * page is selected. setData reads the start position and the TikTokBean list from navigation
 * params, fills the adapter and starts playback on a later UI pass. Page changes then call
 * startPlay, while preloading is paused during scrolls and resumed when the pager is idle.
 * initVideoView must create the player before the lifecycle methods pause, resume or release it.
 * Items flagged for cash back report progress to the presenter, and two EventBus handlers react to
 * a saved download and to a finish request.
 */
package com.callenia.component_user_c.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CCUtil;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.adapter.TikTokAdapter;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.event.FinishEvent;
import com.callenia.common_base.event.VideoDownLoadEvent;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.utils.PreloadManager;
import com.callenia.common_base.utils.VideoUtils;
import com.callenia.common_base.widget.VerticalViewPager;
import com.callenia.common_base.widget.compontent.TikTokView;
import com.callenia.common_base.widget.controller.TikTokController;
import com.callenia.common_base.widget.render.TikTokRenderViewFactory;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IMyWorkDetailContract;
import com.callenia.component_user_c.presenter.MyWorkDetailPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorkDetailActivity extends BaseMvpActivity<IMyWorkDetailContract.View, IMyWorkDetailContract.Presenter> implements IMyWorkDetailContract.View {

    private View viewTitbar;
    private VerticalViewPager vvp;
    private TextView tvBack;
    /**
     * Start page index taken from the navigation param, 0 by default.
     */
    private int position = 0;
    /**
     * Index of the page whose item currently holds the player. onPageSelected skips a selection
     * equal to it, and the preload calls are anchored on it.
     */
    private int mCurPos;
    private VideoView videoView;
    private TikTokController mController;
    private PreloadManager preloadManager;
    private List<TikTokBean> list = new ArrayList<>();
    private TikTokAdapter tikTokAdapter;


    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarView(viewTitbar)
                .init();
        vvp = findViewById(R.id.vvp);
        tvBack = findViewById(R.id.tv_back);
        preloadManager = PreloadManager.getInstance(this);

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_work_detail;
    }

    @Override
    public IMyWorkDetailContract.Presenter createPresenter() {
        return new MyWorkDetailPresenter(this);
    }

    @Override
    public IMyWorkDetailContract.View createView() {
        return this;
    }

    @Override
    public void initVideoView() {

        // Playback loops. The controller is attached once here, and startPlay swaps its control
        // component for each page.
        videoView = new VideoView(this);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(mActivity);
        videoView.setVideoController(mController);

    }

    @Override
    public void initViewPager() {
        KLog.e("初始化viewpager");
        //设置适配器
        vvp.setOffscreenPageLimit(4);

        tikTokAdapter = new TikTokAdapter(list, this);
        vvp.setAdapter(tikTokAdapter);
        vvp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // mCurItem is captured when a drag begins, and a lower position means a backward
                // scroll. For example, dragging back from page 5 reports position 4, which sets
                // mIsReverseScroll to true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                KLog.e("viewpager", position, mCurPos);
                if (position == mCurPos) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //如果是正在拖拽中
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = vvp.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滚动稳定后可以放心的加载视频资源，调用resumePreload才会去拉取资源
                    preloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    //在滚动的时候调用pausePreload，会将preload任务移除掉，不进行资源请求
                    preloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first start loads data. Returning from another screen keeps the existing list
        // and does not add the items twice.
        if (list.isEmpty()) {
            setData();
        }
    }


    /* 渲染数据的方法，这里是播放视频的逻辑 */
    @Override
    public void setData() {
        position = CCUtil.getNavigateParam(this, "position", 0);
        KLog.e(position);
        // The list must be present in the params, because a null here makes addAll throw inside
        // the posted Runnable.
        List<TikTokBean> tikTokBeanList = CCUtil.getNavigateParam(this, "lists", null);
        // Posting defers the work until the pager has run its layout pass, so startPlay can find
        // the child views for the requested position.
        vvp.post(new Runnable() {
            @Override
            public void run() {

                list.addAll(tikTokBeanList);
                tikTokAdapter.notifyDataSetChanged();
                vvp.setCurrentItem(position);
                startPlay(position);
            }
        });
    }

    private void startPlay(int position) {
        //根据 position 找到对应的 view
        int count = vvp.getChildCount();
        KLog.e("开始播放", count);
        for (int i = 0; i < count; i++) {
            View itemView = vvp.getChildAt(i);
            TikTokAdapter.ViewHolder viewHolder = (TikTokAdapter.ViewHolder) itemView.getTag();
            // Pages are matched by the position stored in each child's ViewHolder tag, not by
            // child index. If no child carries the position, nothing plays and mCurPos keeps its
            // old value.
            if (viewHolder.position != position) continue;
            // 释放播放器
            videoView.release();
            //从父容器中移除
            VideoUtils.removeViewFormParent(videoView);

            TikTokBean tiktokBean = list.get(position);
            //读取缓存,如果有缓存会自动替换地址
            String playUrl = preloadManager.getPlayUrl(tiktokBean.getVideoUrls());
            KLog.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            //设置视频地址
            videoView.setUrl(playUrl);
            //通过Controller将控制层级添加到列表item中
            mController.addControlComponent(viewHolder.mTikTokView, true);
            //将videoView添加到需要显示的container中
            viewHolder.mPlayerContainer.addView(videoView, 0);

            //开始播放
            videoView.start();
            // Cash-back items (flag 1) get a progress listener that reports the view through
            // uploadData. Other items clear the listener, so one set for an earlier item does not
            // stay on this view.
            if (tiktokBean.getIsCashBack() == 1) {
                viewHolder.mTikTokView.setOnProgressListener(new TikTokView.OnProgressListener() {
                    @Override
                    public void onProgressCallback() {
                        uploadData(tiktokBean);
                    }
                });
            } else {
                viewHolder.mTikTokView.setOnProgressListener(null);
            }


            mCurPos = position;
            break;
        }

    }

    /*
     * 使用数据进行跟新操作
     * @param tikTokBean
     */
    private void uploadData(TikTokBean tikTokBean) {

        // mode is 0 for items whose userType is 1 and 1 for every other userType; for example,
        // userType 2 sends mode 1.
        int mode = 1;
        if (tikTokBean.getUserType() == 1) {
            mode = 0;
        }
        mPresenter.toTotalWork(tikTokBean.getId(), mode);


    }

    @Override
    public void onResume() {
        super.onResume();
        //重新开始播放
        videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停播放
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放播放器
        videoView.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoDownLoadEvent event) {
        KLog.e("消息执行");

        // The event message is used as a file path. The media-scanner broadcast asks the system to
        // index the saved file so gallery apps can list it.
        Uri localUri = Uri.fromFile(new File(event.getMsg()));
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        sendBroadcast(localIntent);
        AppToastMgr.Toast(this, "以保存至" + event.getMsg());


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent event) {
        // Closes this screen whenever a FinishEvent is delivered.
        finish();

    }


}
