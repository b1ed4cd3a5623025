package ru.aldera.hivetaxidriverapp.bus;

/**
 * Узнать, удаляется ли элемент списка адресов для изменения маршрута.
 */
public final class BusRemoveItemAddList {
    /**
     * Position is an int index; it is not bounds-checked here.
     */
    public int position;

    public BusRemoveItemAddList(int position) {
        this.position = position;
    }
}
