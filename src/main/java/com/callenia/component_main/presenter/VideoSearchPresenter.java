/*
 * Presenter for the video search screen. On attach it loads popular searches from the model into
 * the view. It keeps search history in LitePal LocalHistory rows with type "0": saveHistory adds a
 * row, getHistory returns the ten newest names, and deleteHistory clears every type "0" row. The
 * search results screen writes the same type, so searches saved there show up here too.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_main.contract.IVideoSearchContract;
import com.callenia.component_main.model.VideoSearchModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class VideoSearchPresenter extends BasePresenterJv<IVideoSearchContract.View, IVideoSearchContract.Model> implements IVideoSearchContract.Presenter {

    private Context context;

    public VideoSearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IVideoSearchContract.Model createModel() {
        return new VideoSearchModel();
    }

    @Override
    public void saveHistory(String content) {
        // There is no duplicate check, so saving the same text twice gives two rows, and both can
        // appear in getHistory.
        LocalHistory hi = new LocalHistory();
        hi.setName(content);
        hi.setType("0");
        hi.save();
    }

    @Override
    public ArrayList<String> getHistory() {
        // Ordering by id descending puts the latest saves first. With fewer than ten rows all of
        // them are returned, and with none the list is empty.
        List<LocalHistory> his = LitePal.where("type = ?", "0").order("id desc").limit(10).find(LocalHistory.class);
        ArrayList<String> names = new ArrayList<>();
        for (LocalHistory h : his) {
            names.add(h.getName());
        }
        return names;
    }

    @Override
    public void deleteHistory() {
        // Only rows with type "0" are removed; LocalHistory rows of other types stay.
        LitePal.deleteAll(LocalHistory.class, "type = ?", "0");
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {
        mModel.getVideoSearchesPopular().observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(mView))
                .subscribe(data -> {
                    mView.setData(data);
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }

    @Override
    public void attachView(IVideoSearchContract.View view) {
        super.attachView(view);
        loadData();
    }
}
