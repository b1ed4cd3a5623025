package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * One row of an editable route list: id -1000 is the trailing "add" row, 1000 the driver's own
 * point, other ids are the point's index. type is the row's view type.
 */
public final class ActiveAddressItem {
    public final int id;
    public int type;
    public String text;

    public ActiveAddressItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
