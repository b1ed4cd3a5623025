package ru.aldera.hivetaxidriverapp.bus;

/**
 * Срабатывает при активации / деактивации погруженного состояния драгл
 */
public class BusDownDragle {
    /**
     * Both transitions share this class; only this flag tells them apart.
     */
    public boolean isDown;

    public BusDownDragle(boolean isDown) {
        this.isDown = isDown;
    }
}
