/*
 * Swipe-list data source over the list that push storage returns for getPushes(0), loaded once
 * when the source is built. Removal takes the item out of that same list and records the item with
 * its former position.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;

public final class PushItemSource extends SwipeItemSource {
    private int removedPosition = -1;
    private PushItem removedItem;

    private final ArrayList<PushItem> items;

    PushItemSource() {
        items = App.instance.getPushStorage().getPushes(0);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public SwipeItem getItem(int index) {
            return items.get(index);
    }

    @Override
    public void removeItem(int position) {
        removedItem = items.remove(position);
        removedPosition = position;
    }
}
