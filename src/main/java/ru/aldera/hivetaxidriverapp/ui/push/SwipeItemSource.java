/*
 * Index-based list that the swipe adapter uses to read its size and items and to remove entries.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

abstract class SwipeItemSource {
    public abstract int getSize();
    public abstract SwipeItem getItem(int i);
    public abstract void removeItem(int i);
}
