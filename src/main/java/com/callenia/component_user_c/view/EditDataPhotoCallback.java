/*
 * Receives PictureSelector's result for the avatar pick and passes each compressed file to the
 * activity's presenter for upload; entries that were not compressed are skipped, and cancelling
 * does nothing.
 */
package com.callenia.component_user_c.view;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

class EditDataPhotoCallback implements OnResultCallbackListener<LocalMedia> {

    final EditDataActivity activity;

    EditDataPhotoCallback(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // The list holds LocalMedia, the entry type PictureSelector delivers.
        for (LocalMedia media : result) {
            // Only the compressed path is read, which selectPhoto ensures by setting
            // compress(true).
            if (media.isCompressed()) {
                //压缩过的文件地址，上传或其他逻辑操作
                File file = new File(media.getCompressPath());
                activity.mPresenter.uploadFile(file);
            }
        }
    }

    @Override
    public void onCancel() {

    }

}
