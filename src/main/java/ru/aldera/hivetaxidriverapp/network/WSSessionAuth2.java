/*
 * Handles the Session.auth reply that completes login. request sets connection state 4 and sends
 * the auth request. handle either flags a required update and stops, or reports the PIN check
 * outcome; when a result arrives, it fills the shared DriverState from the employee, shift,
 * department and contact data. It also subscribes to three order views, sets connection state 5
 * and fires follow-up balance, update-check and radius requests before posting
 * BusDriverInfoChanged.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.CategoryIcons;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;

public final class WSSessionAuth2 extends WSMessage {

    @SerializedName("result")
    WSSessionAuth2Result result;

    public static void request() {
        ServiceLocator.getWsConnector().setConnectionState(4);
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuth2Request());
    }

    @Override
    public void handle() {
        // The server refuses this client version
        if ((error != null) && (error.code == -40603)) {
            // This path returns before super.handle runs and posts no BusFValidatePin.
            VersionChecker.updateAvailable = true;
            App.services.getBus().post(new BusNewVersionAvailable("", true));
            return;
        }

        // Posted with the reply's error, null or not, before super.handle runs.
        App.services.getBus().post(new BusFValidatePin(this.error));
        super.handle();
        if (result == null) return;

        initWSrest();
    }
    
    private void initWSrest() {
        WSSetOrdersViewApply.request("driver.current");
        WSSetOrdersViewApply.request("driver.preorders");
        WSSetOrdersViewApply.request("driver.assigned");

        // A second pin event with a null error follows once a result is present.
        App.services.getBus().post(new BusFValidatePin(null));
        ServiceLocator.getWsConnector().setConnectionState(5);

        DriverState driverState = ServiceLocator.getAppState();
        driverState.employeeId = this.result.employee.id;
        driverState.lastName = this.result.employee.lastName;
        // A null middle name keeps whatever value the state already held instead of clearing it.
        if (this.result.employee.middleName != null) {
            driverState.middleName = result.employee.middleName;
        }
        driverState.firstName = this.result.employee.firstName;
        driverState.gender = this.result.employee.gender;
        driverState.organization = this.result.organization;

        if (this.result.shift != null) {
            driverState.shiftStatus = this.result.shift.status;
            driverState.currentCarId = this.result.shift.carId;
            driverState.callSign = this.result.shift.callSign;
        } else {
            // With no shift, callsign and shiftStatus get fixed fallback values, and currentCarId
            // keeps its previous value.
            driverState.callSign = CategoryIcons.PLACEHOLDER;
            driverState.shiftStatus = -1;
        }

        for (WS_DriverDeparmentDto departmentDto : result.departments) {
            // Keyed by department id, so a repeated id overwrites the earlier entry, while cars
            // from every copy are still added.
            driverState.departments.put(departmentDto.id, departmentDto);
            for (WS_Car car : departmentDto.cars) {
                ServiceLocator.getAppState().addCar(car);
            }
        }

        driverState.contacts = this.result.contacts;
        WSAccountGetBalance.request();
        VersionChecker.checkForUpdate();
        WSAutoOfferSetMaxRadius.request();

        // Posted last so listeners read state that is already filled in.
        App.services.getBus().post(new BusDriverInfoChanged());
    }
}
