package com.callenia.component_user_c.view;

import com.callenia.component_user_c.contract.IEvaluateContract;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

/**
 * For review photos: each compressed pick is uploaded and also kept in the selected commodity's
 * previews.
 */
class EvaluatePhotoCallback implements OnResultCallbackListener {

    final EvaluateActivity activity;

    EvaluatePhotoCallback(EvaluateActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onResult(List result) {
        for (LocalMedia media : (List<LocalMedia>) result) {
            if (media.isCompressed()) {
                //压缩过的文件地址，上传或其他逻辑操作
                File file = new File(media.getCompressPath());
                ((IEvaluateContract.Presenter) activity.mPresenter).uploadFile(file);
                // Previews hold the local media. The uploaded URL arrives later through
                // getPhotoData and goes into photo.
                activity.orderCommodityList.previews.add(media);
            }
        }
    }

    @Override
    public void onCancel() {

    }

}
