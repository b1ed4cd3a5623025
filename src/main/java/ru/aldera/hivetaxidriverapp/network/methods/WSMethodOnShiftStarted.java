/*
 * Updates the driver state when a shift starts on a given car. handle records the car id and shift
 * status from the WS_Shift payload. It then finds the department whose car list contains that car
 * and takes that department's call sign. Finally it posts BusDriverInfoChanged.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_Shift;
import ru.aldera.hivetaxidriverapp.order.DriverState;

public class WSMethodOnShiftStarted extends WSMessage {
    /* Data */

    @SerializedName("params")
    WS_Shift params;

    /* Life cycle */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOnShiftStarted() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        DriverState driverState = ServiceLocator.getAppState();
        driverState.currentCarId = params.carId;
        // statusId goes into shiftStatus, the same field WSMethodOnShiftStatusSet writes.
        driverState.shiftStatus = params.statusId;

        // Scans every known department and each of its cars for the car id; if none matches,
        // callSign keeps its previous value.
        for (WS_DriverDeparmentDto dept : driverState.departments.values()) {
            for (WS_Car car : dept.cars) {
                if (car.id == params.carId) {
                    driverState.callSign = dept.callSign;
                    // break ends only the scan of this department's cars; the outer loop still
                    // checks the remaining departments.
                    break;
                }
            }
        }

        // Posted after the car, status and call sign are all written.
        App.instance.getBus().post(new BusDriverInfoChanged());
    }
}
