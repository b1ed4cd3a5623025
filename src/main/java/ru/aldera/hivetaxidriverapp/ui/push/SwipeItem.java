/*
 * Contract for a swipeable list entry: pin state, a view type, and the stable id the adapter
 * reports.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

public abstract class SwipeItem {
    public abstract boolean isPinned();
    public abstract void setPinned(boolean setPinned);
    public abstract int getType();
    public abstract long getId();
}
