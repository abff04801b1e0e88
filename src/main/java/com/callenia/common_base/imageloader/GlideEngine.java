/*
 * Adapter that lets PictureSelector load pictures through the generated GlideApp.
 * createGlideEngine lazily creates one shared instance and returns it. Each load method starts a
 * Glide request bound to the given context. The preview overload decodes to a bitmap and, once it
 * arrives, picks either the plain ImageView or the subsampling long-image view by the bitmap's
 * size, leaving only one of them visible. Folder and grid loads produce fixed-size, center-cropped
 * thumbnails with a placeholder.
 */
package com.callenia.common_base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.callenia.common_base.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with the app's Glide: previews (long images in the
 * zoomable view), album covers and grid thumbnails.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The null check is not synchronized. The engine has no instance fields, so a second instance
     * created by a concurrent first call would behave the same.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load sized by Glide to the view, with no callback and no long-image handling.
        GlideApp.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed so that setResource receives a Bitmap whose width and height can be
        // measured.
        GlideApp.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback is optional; when it is null, the loading indicators are skipped.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // The indicator is hidden before the null check, so it also goes away when a null
                // resource arrives, such as when Glide clears the target.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // The long-image rule belongs to MediaUtils; only the bitmap's width and height
                // are passed in.
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // The two visibility calls are opposites, so exactly one of the two views ends up
                // shown.
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // cachedBitmap hands over the already decoded bitmap. The start state is scale
                    // 0, center (0, 0) and orientation 0.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decodes at 180 x 180 and then center-crops so the cover fills its square; the
        // placeholder shows until the load finishes.
        GlideApp.with(context).load(url).override(180, 180).centerCrop()
                .placeholder(R.mipmap.image_place_holder).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Same as the folder cover, but at 200 x 200 for grid cells.
        GlideApp.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.mipmap.image_place_holder).into(imageView);
    }
}
