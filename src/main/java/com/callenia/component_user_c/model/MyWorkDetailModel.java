/*
 * Work-detail data layer: it forwards a video id and an int type to VideoService.toTotalWork.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.IMyWorkDetailContract;

import io.reactivex.Observable;

public class MyWorkDetailModel extends DefaultDisposablePoolImpl implements IMyWorkDetailContract.Model {

    @Override
    public Observable<String> toTotalWork(String videoId, int type) {
        return VideoService.toTotalWork(videoId,type);
    }
}
