// Stand-in for the unserved BaseRecyclerViewAdapterHelper 2.9.x: a row that says which item type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
