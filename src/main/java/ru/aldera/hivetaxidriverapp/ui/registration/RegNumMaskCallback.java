/*
 * Loads plate-number masks for the start-registration screen and decides which buttons it shows.
 * The masks are stored on the screen and sorted by name when there are more than two. PlateFormat
 * then expands them into region options in mask order. If any options result, they go to
 * RegistrationData.vehicleOptions and the preparing buttons appear; otherwise the input buttons
 * appear. A failed request, a null reply or a null result also leads to the input buttons, unless
 * the activity is finishing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.network.rest.HelperRegNum;
import ru.aldera.hivetaxidriverapp.network.rest.RegNumMask;
import ru.aldera.hivetaxidriverapp.ui.registration.models.RegionInfo;
import ru.aldera.hivetaxidriverapp.order.PlateFormat;

class RegNumMaskCallback implements Callback<HelperRegNum> {

    final ActivityStartRegistration registration;
    RegNumMaskCallback(ActivityStartRegistration _tack) {
        registration = _tack;
    }

    @Override
    public void success(HelperRegNum helper, Response response) {
        handleRegNums(helper, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (registration.isFinishing()) {
            return;
        }
        registration.showInputButtons();
    }


    public void handleRegNums(HelperRegNum helper, Response response) {
        if (registration.isFinishing()) {
            return;
        }
        if (helper != null && helper.result != null) {
            // The reply's own list is stored and then sorted in place, so regNumMasks and
            // helper.result refer to the same sorted list.
            registration.regNumMasks = helper.result;

            List<RegionInfo> result = new ArrayList<>();
            if (registration.regNumMasks.size() > 2) {
                //сортируем только когда список больше двух элементов
                Comparator<RegNumMask> c = new RegNumMaskComparator(this);
                Collections.sort(registration.regNumMasks, c);
            }

            for (RegNumMask mask : registration.regNumMasks) {
                List<RegionInfo> options = PlateFormat.getOptionsForCountry(mask.maskId, mask.maskName);
                result.addAll(options);
            }

            if (result.isEmpty()) {
                registration.showInputButtons();
            } else {
                RegistrationData.vehicleOptions = result;
                registration.showPreparingButtons();
            }
        } else {
            registration.showInputButtons();
        }
    }
}
