/*
 * Each initJson call rebuilds the whole content. The old rows are removed, and each row model
 * becomes a horizontal LinearLayout with a fixed pixel height. Each picture in a row becomes a
 * weighted ImageView loaded through Glide. A tap on a picture sends the picture's url as the
 * action name to the app component through CC, asynchronously.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.global.HpPicModel;
import com.callenia.common_base.global.TableViewModel;
import com.callenia.common_base.imageloader.GlideApp;

import java.util.ArrayList;

/**
 * A grid of pictures: one row per TableViewModel, at the row's height, its cells side by side at
 * equal widths. A tap on a cell opens the cell's link.
 */
public class TableView extends LinearLayout {

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initJson(ArrayList<TableViewModel> rows, ImageView.ScaleType scaleType) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        removeAllViews();
        for (TableViewModel row : rows) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(HORIZONTAL);
            // row.height is truncated to whole pixels. The row is added before its list is
            // checked, so a row without cells still takes up its height.
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) row.height));
            // A null list leaves the row as a blank band; an empty list ends the same way.
            if (row.list == null) {
                continue;
            }
            for (HpPicModel cell : row.list) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(scaleType);
                GlideApp.with(getContext()).load(cell.imgUrl).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own cell, so every picture opens its own
                        // link. callAsync returns at once and the result is not read.
                        CC.obtainBuilder("ComponentApp").setActionName(cell.url).build().callAsync();
                    }
                });
                // Width 0 with weight 1 splits the row equally: three cells in a 900 px row get
                // 300 px each.
                rowView.addView(imageView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }
}
