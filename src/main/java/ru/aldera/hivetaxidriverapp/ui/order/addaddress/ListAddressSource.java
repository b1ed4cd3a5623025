/*
 * Keeps the addresses in a List and moves them by removing and reinserting, while the first slot
 * and the last slot stay fixed as targets.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public final class ListAddressSource extends AddressSource {

    final List<WS_Address> list;

    ListAddressSource(List<WS_Address> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WS_Address getAddress(int pos) {
        return list.get(pos);
    }

    /**
     * With a size-4 list, moving 2 to 0 becomes 2 to 1, removing index 2 and inserting it at 1. A
     * target of 3 is refused, so nothing is placed last.
     */
    @Override
    public void moveAddress(int from, int to) {
        if (to == 0) to++;              // нельзя на 1-ое место
        if (from == to) return;

        int size = getCount();
        if (to == size - 1) return;

        WS_Address item = list.remove(from);
        list.add(to, item);
    }
}
