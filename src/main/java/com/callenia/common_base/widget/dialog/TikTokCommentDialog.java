/*
 * Bottom popup that lists the comments of one TikTokBean, loads them page by page, and opens
 * TikTokEditDialog to post a new one. onCreate sets up the views, requests page 1, creates the
 * adapter and registers load-more. Successful loads go through operaLoadMore, which decides
 * whether another page exists and advances page. After a post, the edit dialog's refresh bumps the
 * count and reloads from page 1.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.R;
import com.callenia.common_base.adapter.VideoCommonListAdapter;
import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.model.videomodel.VideoCommontBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description:自定义显示内容的BottomPopup
 */
public class TikTokCommentDialog extends BottomPopupView {

    private LinearLayout mLlCommentList;
    private TextView mCommentNum;
    private ImageView mTvClose;
    private RecyclerView mRvCommentList;
    private TextView mTvInput;
    private VideoCommonListAdapter commonListAdapter;
    private TikTokBean tikTokBean;
    /**
     * Next page to request; it is reset to 1 for a refresh and advanced only in operaLoadMore.
     */
    private int page = 1;
    /**
     * Page size; a response shorter than this ends paging.
     */
    private int limit = 10;

    public TikTokCommentDialog(@NonNull Context context, TikTokBean tikTokBean) {
        super(context);
        this.tikTokBean = tikTokBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_comment;
    }

    @Override
    protected int getMaxHeight() {
        // Both height bounds are 75% of the window height; for example, a 2000 px window gives
        // 1500 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.75f);
    }

    @Override
    public int getMinimumHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.75f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLlCommentList = findViewById(R.id.ll_comment_list);
        mCommentNum = findViewById(R.id.comment_num);
        mTvClose = findViewById(R.id.tv_close);
        mRvCommentList = findViewById(R.id.rv_comment_list);
        mTvInput = findViewById(R.id.tv_input);
        //评论条数
        mCommentNum.setText(String.format("%d条评论", tikTokBean.getCommentsNum()));
        //评论列表
        getCommentList(true);
        //初始化列表
        initRecyclerView();
        //评论滚动加载更多
        loadMore();
        //关闭弹窗
        mTvClose.setOnClickListener(v -> dismiss());
        //评论输入框
        mTvInput.setOnClickListener(v -> new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .asCustom(new TikTokEditDialog(getContext(), tikTokBean.getId(), "0", 99) {
                    @Override
                    public void refresh() {//进行评论刷新
                        // After a comment is posted, the work counts one more, and the list restarts
                        // from page 1 and is replaced instead of appended.
                        tikTokBean.increaseCommentsNum();
                        page = 1;
                        getCommentList(true);
                    }
                })
                .show());
    }

    private void loadMore() {
        // Requests with isRefresh false, so the next page is appended rather than replacing the
        // list.
        commonListAdapter.setOnLoadMoreListener(() -> getCommentList(false), mRvCommentList);
    }

    /**
     * page only advances in operaLoadMore after a full page. Errors and the 10-second timeout leave
     * page and the list unchanged; on a next page they mark the load-more row failed, so a tap on it
     * asks again. On refresh the header shows the work's comment count.
     */
    private void getCommentList(boolean isRefresh) {
        VideoService.getWorksComment(tikTokBean.getId(), page, limit)
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (isRefresh) {
                        commonListAdapter.setNewData(list);
                        mCommentNum.setText(String.format("%d条评论", tikTokBean.getCommentsNum()));
                    } else {
                        commonListAdapter.addData(list);
                    }
                    operaLoadMore(list);
                }, throwable -> {
                    if (!isRefresh) {
                        commonListAdapter.loadMoreFail();
                    }
                });
    }

    //对加载更多进行处理
    private void operaLoadMore(List<VideoCommontBean> datas) {
        // With limit 10, a page of 7 items ends paging, while a full page of 10 marks the load
        // complete and moves page from 1 to 2.
        if (datas.size() < limit) {
            commonListAdapter.loadMoreEnd();
        } else {
            commonListAdapter.loadMoreComplete();
            page++;
        }
    }

    /**
     * Uses a vertical list with an adapter that starts empty; it must run before loadMore, which
     * registers on this adapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCommentList.setLayoutManager(linearLayoutManager);

        commonListAdapter = new VideoCommonListAdapter(new ArrayList<>());
        mRvCommentList.setAdapter(commonListAdapter);
    }


}
