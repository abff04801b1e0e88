/*
 * Wraps a list item whose root view is itself an ImageView, so adapters can reach the image
 * directly without a view lookup.
 */
package com.callenia.component_mall.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast assumes the item view passed in is an ImageView; any other root view type
        // throws ClassCastException here.
        imageView = (ImageView) itemView;
    }
}
