/*
 * Publishes a video by passing all seven string arguments, in the same order, to
 * VideoService.publishVideo and returning its Observable of String.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_main.contract.IUpLoadVideoContract;

import io.reactivex.Observable;

public class UpLoadVideoModel extends DefaultDisposablePoolImpl implements IUpLoadVideoContract.Model{
    @Override
    public Observable<String> publishVideo(String videoUrl, String tags,String tagsId,String content,String goodsId,String type,String pWorkId) {
        return VideoService.publishVideo(videoUrl,tags,tagsId,content,goodsId,type,pWorkId);
    }
}
