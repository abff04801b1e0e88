/*
 * Lets the XPopup image viewer show and save pictures through Glide: loadImage loads any source
 * Glide accepts into the given view, and getImageFile downloads that source to a local file.
 */
package com.callenia.common_base.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class XImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(uri).into(imageView);

    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // submit().get() blocks the calling thread until the download ends; any failure is
            // logged and null is returned.
            return GlideApp.with(context).downloadOnly().load(uri).submit().get();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
