/*
 * Callbacks that plan rows use to report a tapped plan for editing or for choosing.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public interface TariffSelectionListener {
    void onPlanEdit(WS_DriverPlanInfo planInfo);
    void onPlanChoose(WS_DriverPlanInfo planInfo);
}
