// Stand-in for the unserved contrarywind WheelView (comes with Android-PickerView 4.x): the items of a wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
