/*
 * Presenter for picking video tags. On attach it puts the view in its loading state and fetches
 * the available tags from the model. It also keeps a local history of picked tags in a LitePal
 * table: saveTag writes one VideoTagHistory row per call, and getHisTag reads every row back as a
 * TagBean carrying only a name and an id.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.model.videomodel.TagBean;
import com.callenia.common_base.sqlite.VideoTagHistory;
import com.callenia.component_main.contract.IAddVideoTagContract;
import com.callenia.component_main.model.AddVideoTagModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AddVideoTagPresenter extends BasePresenterJv<IAddVideoTagContract.View, IAddVideoTagContract.Model> implements IAddVideoTagContract.Presenter {

    private Context context;

    public AddVideoTagPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IAddVideoTagContract.Model createModel() {
        return new AddVideoTagModel();
    }

    @Override
    public void attachView(IAddVideoTagContract.View view) {
        super.attachView(view);
        mView.loading();
        getTagBean();
    }

    @Override
    public void saveTag(TagBean tagBean) {
        // Each call inserts a new row and nothing checks for an existing row with the same tag id,
        // so picking a tag twice stores it twice.
        VideoTagHistory hi = new VideoTagHistory();
        hi.setName(tagBean.getWcName());
        hi.setTagId(tagBean.getId());
        hi.save();
    }

    @Override
    public ArrayList<TagBean> getHisTag() {
        // All rows are read with no filter or limit; an empty table gives an empty list.
        List<VideoTagHistory> his = LitePal.findAll(VideoTagHistory.class);
        ArrayList<TagBean> tagBeans = new ArrayList<>();
        for (int i = 0; i < his.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setWcName(his.get(i).getName());
            tagBean.setId(his.get(i).getTagId());
            tagBeans.add(tagBean);
        }
        KLog.e(new Gson().toJson(tagBeans));
        return tagBeans;
    }

    @Override
    public void getTagBean() {
        mModel.getTagBean()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    // finishLoad comes after setTag, so the loading state started in attachView
                    // ends only once the tags are in the view. On error, errorView is shown
                    // instead.
                    mView.setTag(data);
                    mView.finishLoad();
                }, throwable -> {
                    mView.errorView();
                });
    }

}
