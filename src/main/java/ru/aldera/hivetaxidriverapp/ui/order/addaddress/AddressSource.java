/*
 * Index-based list of addresses that AddressDragAdapter reads, counts and reorders.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public abstract class AddressSource {

    public abstract int getCount();
    public abstract WS_Address getAddress(int pos);
    public abstract void moveAddress(int from, int to);
}
