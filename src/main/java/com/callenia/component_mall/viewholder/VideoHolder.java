/*
 * Holds the player view of a list item, found once by its id so adapters can bind it without
 * repeated lookups.
 */
package com.callenia.component_mall.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.callenia.component_mall.R;

public class VideoHolder extends RecyclerView.ViewHolder {

    public VideoView videoView;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        // The item layout must contain a view with id banner_player; otherwise findViewById
        // returns null and videoView stays null.
        videoView = itemView.findViewById(R.id.banner_player);
    }
}
