/*
 * Backs the search entry screen: hot search words come from MallSearchModel, and a local keyword
 * history is kept as LocalHistory rows through LitePal. Attaching the view loads the hot words at
 * once. History rows are tagged with type "1", and saving, reading and deleting all filter on that
 * tag, so rows of other types are left alone.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_mall.contract.IMallSearchContract;
import com.callenia.component_mall.model.MallSearchModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MallSearchPresenter extends BasePresenterJv<IMallSearchContract.View,IMallSearchContract.Model> implements IMallSearchContract.Presenter{

    private Context context;


    public MallSearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IMallSearchContract.Model createModel() {
        return new MallSearchModel();
    }

    /**
     * 保存历史记录
     *
     * @param keyWord
     */
    @Override
    public void saveHistory(String keyWord) {
        // Inserts a new row on every call, even for a keyword that is already stored.
        LocalHistory localHistory = new LocalHistory();
        localHistory.setName(keyWord);
        localHistory.setType("1");
        localHistory.save();
    }

    /**
     * 获取历史记录
     *
     */
    @Override
    public ArrayList<String> getHistory() {
        // Ordered newest first by descending id and capped at 10 rows; an empty table gives an
        // empty list. Example: after 12 keywords are saved, the last 10 are returned, most recent
        // first. find runs synchronously on the calling thread.
        List<LocalHistory> allDataList = LitePal.where("type = ?","1").order("id desc").limit(10).find(LocalHistory.class);
        ArrayList<String> historyList = new ArrayList<>();
        for (LocalHistory bean : allDataList){
            historyList.add(bean.getName());
        }
        return historyList;
    }

    /**
     * 删除历史记录
     */
    @Override
    public void deleteHistory() {
        // Removes every type "1" row, not just the 10 that getHistory shows.
        LitePal.deleteAll(LocalHistory.class, "type = ?", "1");
    }

    /**
     * 初始化RecycleView
     *
     * @param mRecyclerView
     */
    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {
        // The whole hot-word bean goes to the view. A failure toasts the message using the base
        // class's getContext() rather than the stored context field.
        mModel.getHomeSearchHotWord()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(hotLabelsBean -> mView.setData(hotLabelsBean),throwable -> {
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }

    @Override
    public void attachView(IMallSearchContract.View view) {
        super.attachView(view);

        loadData();
    }
}
