package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;

/**
 * One row of FragmentOptions: a copy of a car option's values plus the option it came from, so a
 * confirmed state can be written back. dirty marks a row the driver has toggled.
 */
final class CarOptionItem {
    final long id;
    final String name;
    boolean state;
    final boolean mutable;
    boolean dirty;
    final WS_CarOption option;

    CarOptionItem(long id, String name, boolean state, boolean mutable, WS_CarOption option) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.mutable = mutable;
        this.option = option;
    }
}
