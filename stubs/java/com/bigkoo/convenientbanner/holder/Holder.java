// Stand-in for ConvenientBanner's Holder (com.bigkoo:convenientbanner, not served): one banner page, bound to its data by updateUI.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
