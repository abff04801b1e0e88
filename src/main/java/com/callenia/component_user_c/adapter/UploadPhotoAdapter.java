/*
 * Shows picked photos from a list of path strings, one per row in item_photo. Each row loads its
 * path with Glide, with no placeholder.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_user_c.R;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.List;

public class UploadPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UploadPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_photo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String photoPth) {


        // Taps on the delete icon and on the photo are passed to the adapter's child-click
        // listener, which decides what happens.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_photo);

        KLog.e(photoPth);

        GlideApp.with(mContext).load(photoPth).into((ImageView) helper.getView(R.id.iv_photo));
    }

}
