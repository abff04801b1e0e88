/*
 * Supplies the marquee row view for a comment item. Each call inflates a fresh row from the
 * comment item layout, sets its text to the comment content, and starts an asynchronous Glide load
 * of the avatar URL into the row's image. The inflater is built once in the constructor and reused
 * for every row.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.callenia.common_base.R;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.imageloader.GlideApp;

public class CommonMarqueeFactory extends MarqueeFactory<LinearLayout, TikTokBean.Comment> {
    private final LayoutInflater inflater;

    public CommonMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected LinearLayout generateMarqueeItemView(TikTokBean.Comment data) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied
        // to this view.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.video_comment_item, null);
        TextView tvComment = mView.findViewById(R.id.tv_comment);
        ImageView imageView = mView.findViewById(R.id.iv_avr);
        tvComment.setText(data.getContent());

        // mContext is inherited from the base class and set by the super call; the placeholder
        // shows while the avatar loads.
        GlideApp.with(mContext).load(data.getAvatar()).placeholder(R.mipmap.icon_user_placeholder).into(imageView);

        return mView;
    }
}
