// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (own small code).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
