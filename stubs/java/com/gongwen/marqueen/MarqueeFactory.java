// Stand-in for marqueen's MarqueeFactory (com.gongwen:marqueelibrary, not served): makes one item view per data entry.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> marqueeViews = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        marqueeViews.clear();
        for (E data : datas) {
            marqueeViews.add(generateMarqueeItemView(data));
        }
    }

    List<T> getMarqueeViews() {
        return marqueeViews;
    }
}
