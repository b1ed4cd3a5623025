/*
 * Wraps one ServerError reference; a null error is accepted without any check.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class BusFValidatePin {
    public ServerError error;

    public BusFValidatePin(ServerError error) {
        this.error = error;
    }
}
