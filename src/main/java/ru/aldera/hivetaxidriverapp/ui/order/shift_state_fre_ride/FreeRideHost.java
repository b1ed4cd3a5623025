package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import ru.aldera.hivetaxidriverapp.order.Order;

/**
 * The free-ride screen as its tariff list and steps see it. The current step is the index of the
 * chosen tariff.
 */
public interface FreeRideHost {
    void setCurrentStep(int step);

    int getCurrentStep();

    Order getRouteManager();

    void goBack();

    void openAddress(String address);

    void showToast(String message);

    void onMapReady();

    void onMapCleared();
}
