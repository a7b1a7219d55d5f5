/*
 * Exposes a list to a WheelView as a count, an item by index and the index of an item. A null list
 * is treated as empty.
 */
package com.th.common.adapter;

import com.th.common.widget.time.WheelView;

import java.util.List;

/**
 * Wheel items backed by a list; the list is kept by reference.
 */
public class ListWheelAdapter<T> implements WheelView.WheelAdapter<T> {

    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // Negative or out-of-range indexes return null instead of throwing; for example, index 3
        // of a three-item list gives null.
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int indexOf(T item) {
        return items == null ? -1 : items.indexOf(item);
    }
}
