/*
 * Adapter for the chosen video thumbnails: each string is logged and loaded with Glide into
 * iv_photo. The delete and photo views are registered as child clicks, so taps on them reach the
 * owner's OnItemChildClickListener with the row position rather than any handler here.
 */
package com.callenia.component_main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_main.R;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.List;

public class UploadVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UploadVideoAdapter(@Nullable List<String> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_photo);
        KLog.e(item);
        GlideApp
                .with(mContext)
                .load(item)
                .into((ImageView) helper.getView(R.id.iv_photo));
    }
}
