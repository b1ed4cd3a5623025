/*
 * Abstract indexed sequence: size, ActiveAddressItem read by index, and an int-valued set.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

public abstract class PointList {
    public abstract int size();
    public abstract ActiveAddressItem get(int index);
    public abstract void set(int index, int asset);
}
