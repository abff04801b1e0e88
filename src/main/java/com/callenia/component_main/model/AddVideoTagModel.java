/*
 * Returns the video tag list by calling VideoService.getVideoTags with no arguments, so every call
 * makes the same request. It extends DefaultDisposablePoolImpl like the other models.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.videomodel.TagBean;
import com.callenia.component_main.contract.IAddVideoTagContract;

import io.reactivex.Observable;

import java.util.List;

public class AddVideoTagModel extends DefaultDisposablePoolImpl implements IAddVideoTagContract.Model {
    @Override
    public Observable<List<TagBean>> getTagBean() {
        return VideoService.getVideoTags();
    }
}
