// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served): a row's view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
