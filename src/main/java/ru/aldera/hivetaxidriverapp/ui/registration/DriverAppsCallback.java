/*
 * Handles the reply to a driver-apps request for the start-registration screen. filterFleets picks
 * the fleets that are stored on the screen. With several fleets their names become a departments
 * array, and with exactly one its id goes to App.instance.fleetId. Failure, a null reply and a
 * normal reply all end in resetToPreparing. Only a reply that arrives while the activity is
 * finishing skips that call.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.rest.DriverAppRestApi;

class DriverAppsCallback implements Callback<DriverAppRestApi> {

    final ActivityStartRegistration registration;
    DriverAppsCallback(ActivityStartRegistration _tack) {
        registration = _tack;
    }

    @Override
    public void success(DriverAppRestApi driverAppRestApi, Response response) {
        handleApps(driverAppRestApi, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        registration.resetToPreparing();
    }

    public void handleApps(DriverAppRestApi driverAppRestApi, Response response) {
        // A reply that arrives after the activity started finishing is dropped without touching
        // the screen.
        if (registration.isFinishing()) {
            return;
        }

        if (driverAppRestApi == null) {
            // пофиг на ошибку
            registration.resetToPreparing();
            return;
        }

        registration.fleets = registration.filterFleets(driverAppRestApi);

        int fleetsCount = registration.fleets.size();
        // Two or more fleets give one department name per fleet, in list order; zero or one leaves
        // departments as it was.
        if (fleetsCount > 1) {
            registration.departments = new String[fleetsCount];
            for (int i = 0; i < fleetsCount; i++) {
                registration.departments[i] = registration.fleets.get(i).name;
            }
        }

        if (fleetsCount == 1) {
            App.instance.fleetId = registration.fleets.get(0).fleetId;
        }

        registration.resetToPreparing();
    }
}
