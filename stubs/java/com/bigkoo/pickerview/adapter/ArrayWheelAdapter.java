package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Stand-in for the picker-view library's wheel adapter (com.bigkoo.pickerview): the items a
 * WheelView shows. It keeps the list it is given, so later changes to that list show too.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * The item at index, or "" when index is outside the list.
     */
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }
}
