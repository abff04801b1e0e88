/*
 * Loads search result videos by sending the keyword, page, limit and isFirstRequest to
 * VideoService.getVideoList. No paging state is kept here, so the caller supplies the page and
 * limit on each call.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_main.contract.IVideoSearchResultsContract;

import io.reactivex.Observable;

import java.util.List;

public class VideoSearchResultsModel extends DefaultDisposablePoolImpl implements IVideoSearchResultsContract.Model {
    @Override
    public Observable<List<TikTokBean>> getVideoList(String keyword, int page, int limit, int isFirstRequest) {
        // The keyword fills the first String slot of the same getVideoList that
        // RecommendVideoModel calls.
        return VideoService.getVideoList(keyword,page,limit,isFirstRequest);
    }
}
