package com.callenia.component_user_c.view;

import com.callenia.component_user_c.contract.IEditDataContract;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

/**
 * Handles PictureSelector results for the avatar. Only compressed entries are uploaded; any item
 * not marked compressed is ignored.
 */
class EditDataPhotoCallback implements OnResultCallbackListener {

    final EditDataActivity activity;

    EditDataPhotoCallback(EditDataActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onResult(List result) {
        // The raw list is cast to LocalMedia, the entry type PictureSelector delivers.
        for (LocalMedia media : (List<LocalMedia>) result) {
            if (media.isCompressed()) {
                //压缩过的文件地址，上传或其他逻辑操作
                File file = new File(media.getCompressPath());
                ((IEditDataContract.Presenter) activity.mPresenter).uploadFile(file);
            }
        }
    }

    @Override
    public void onCancel() {

    }

}
