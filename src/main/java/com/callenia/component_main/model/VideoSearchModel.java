/*
 * Fetches popular search data by calling VideoService.getVideoSearchesPopular, which takes no
 * arguments, and returns its Observable unchanged.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.VideoSearchBean;
import com.callenia.component_main.contract.IVideoSearchContract;

import io.reactivex.Observable;

public class VideoSearchModel extends DefaultDisposablePoolImpl implements IVideoSearchContract.Model {
    @Override
    public Observable<VideoSearchBean> getVideoSearchesPopular() {
        return VideoService.getVideoSearchesPopular();
    }
}
