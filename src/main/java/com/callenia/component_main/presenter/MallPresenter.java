/*
 * Presenter for the mall home screen. It owns the list adapter, loads home page data into it, and
 * gives the view the unread chat count, the order numbers and the certification info. On attach it
 * starts the home page load and the certification request. Order numbers and the unread count are
 * requested only when getOrderNum or getUnreadCount is called. The unread observer is held in a
 * field so it can be removed later.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.adapter.MallHomePageAdapter;
import com.callenia.component_main.contract.IMallContract;
import com.callenia.component_main.model.MallModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class MallPresenter extends BasePresenterJv<IMallContract.View, IMallContract.Model> implements IMallContract.Presenter {

    private Context context;

    /**
     * Created in initRecycler and written by loadData, so initRecycler must run before a home page
     * response arrives.
     */
    private MallHomePageAdapter mallHomePageAdapter;

    private IUnReadMessageObserver unreadObserver;

    public MallPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IMallContract.Model createModel() {
        return new MallModel();
    }

    @Override
    public void attachView(IMallContract.View view) {
        super.attachView(view);
        // Both requests start here and neither waits for the other; each updates a different part
        // of the view.
        loadData(true);
        getCommitMessage();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and gets its rows from setNewData in loadData.
        mallHomePageAdapter = new MallHomePageAdapter(new ArrayList<>());
        recyclerView.setAdapter(mallHomePageAdapter);
    }

    @Override
    public void loadData(boolean refresh) {
        mView.showLoading();
        // Home page data is requested with type "1" on every call.
        mModel.getHomePageData("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    KLog.e("请求成功");
                    KLog.json(new Gson().toJson(data));
                    mView.loadFinish();
                    mView.finishRefresh();
                    // The adapter is filled directly, not through the view, after the loading and
                    // refresh states are ended.
                    mallHomePageAdapter.setNewData(data);
                }, throwable -> {
                    mView.showError();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getUnreadCount() {
        // The observer is kept so that removeUnreadCountObserver can take it off when the view
        // goes. The count covers private, system and group conversations together.
        unreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                mView.setUnreadCount(count);
            }
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.GROUP);
    }

    @Override
    public void removeUnreadCountObserver() {
        // Removes the observer stored by the latest getUnreadCount call.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
    }

    /**
     * 获取订单数量
     */
    @Override
    public void getOrderNum() {
        mModel.getOrderNum()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Errors here and in getCommitMessage are swallowed, so on failure the view
                    // keeps its previous value.
                    mView.setOrderNum(data);
                }, throwable -> {
                });
    }

    /**
     * 获取认证信息
     */
    @Override
    public void getCommitMessage() {
        mModel.getCommitMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.setCertficationInfo(data);
                }, throwable -> {
                });
    }

}
