/*
 * Supplies the recommended video feed and the toTotalWork call, each sent to VideoService. The
 * constructor keeps the Context the caller passes in.
 */
package com.callenia.component_main.model;

import android.content.Context;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_main.contract.IRecommendVideoContract;

import io.reactivex.Observable;

import java.util.List;

public class RecommendVideoModel extends DefaultDisposablePoolImpl implements IRecommendVideoContract.Model {
    private Context context;

    public RecommendVideoModel(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<TikTokBean>> getData(String keyword, int page, int limit, int isFirstRequest, boolean isDynamic) {
        // Sends keyword, page, limit and isFirstRequest in the same order that
        // VideoSearchResultsModel uses, so both screens make the same kind of request.
        return VideoService.getVideoList(keyword, page, limit, isFirstRequest);
    }

    @Override
    public Observable<String> toTotalWork(String workId, int type) {
        // Passes workId and type through unchanged; no conversion happens here.
        return VideoService.toTotalWork(workId, type);
    }


}
