/*
 * Handles PictureSelector's result for a review photo. Each compressed image is uploaded through
 * the presenter, and its LocalMedia is added to the previews of the row stored in the activity's
 * orderCommodityList; cancelling does nothing.
 */
package com.callenia.component_user_c.view;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

class EvaluatePhotoCallback implements OnResultCallbackListener<LocalMedia> {

    final EvaluateActivity activity;

    EvaluatePhotoCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.isCompressed()) {
                //压缩过的文件地址，上传或其他逻辑操作
                File file = new File(media.getCompressPath());
                activity.mPresenter.uploadFile(file);
                // Writes to whichever row is stored in the activity when this result arrives,
                // which is the row whose add button was tapped last.
                activity.orderCommodityList.previews.add(media);
            }
        }
    }

    @Override
    public void onCancel() {

    }

}
