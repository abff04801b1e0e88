/*
 * The marquee asks this factory for one TextView per TitleEntity. Each view shows the entity's
 * text in the colour parsed from its hex string, at 15 sp, on one line ending in an ellipsis when
 * cut.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.callenia.common_base.model.videomodel.TitleEntity;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * Builds one marquee line per title, in the title's own colour.
 */
public class TitleMarqueeFactory extends MarqueeFactory<TextView, TitleEntity> {

    public TitleMarqueeFactory(Context mContext) {
        super(mContext);
    }

    @Override
    protected TextView generateMarqueeItemView(TitleEntity data) {
        TextView textView = new TextView(mContext);
        textView.setText(data.getText());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textView.setTextColor(Color.parseColor(data.getColorHex()));
        textView.setTextSize(15);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
