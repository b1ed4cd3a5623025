/*
 * Handles the reply to a registration list request for an FRegListData step. A transport failure
 * hides progress and shows the central-server error, and a reply that arrives while the fragment
 * is not visible is dropped. Otherwise an error in the reply is logged and shown. A successful
 * list becomes the fragment's items after the title is set for the current step, and updateList
 * then redraws it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.util.Log;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.models.IdValue;
import ru.aldera.hivetaxidriverapp.ui.registration.models.ListResponse;

class RegListDataCallback implements Callback<ListResponse> {

    final FRegListData fragment;
    RegListDataCallback(FRegListData _Fragment) {
        fragment = _Fragment;
    }

    @Override
    public void success(ListResponse listResponse, Response response) {
        handleRegistrationData(listResponse, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.hideProgress();
        fragment.showError(R.string.central_server_access_error);
    }

    public void handleRegistrationData(ListResponse listResponse, Response response) {
        // This return comes before hideProgress, so nothing on the fragment is touched.
        if(!fragment.isVisible()) {
            // фрагемнт не на экране. скорее всего юзер ушел
            return;
        }
        fragment.hideProgress();
        HRError error = listResponse.error;
        if (error != null) {
            Log.d(FRegListData.TAG, "initRegistration failed:" + error.code + " " + error.message);
            fragment.showError(error.message);
        } else {
            List<IdValue> result = listResponse.result;
            final ActivityRegistration activityReg = (ActivityRegistration)fragment.getActivity();
            // getActivity returns null once the fragment is detached; in that case the list is not
            // stored and updateList is not called.
            if(activityReg==null) {
                return;
            }
            // Steps 1 to 4 set the brand, model, color or body-type title; any other step keeps
            // the current title but still receives the list.
            switch (fragment.step) {
                case 1:
                    activityReg.setTitleText(fragment.getResources().getString(R.string.reg_select_brand));
                    break;
                case 2:
                    activityReg.setTitleText(fragment.getResources().getString(R.string.reg_select_model));
                    break;
                case 3:
                    activityReg.setTitleText(fragment.getResources().getString(R.string.reg_select_color));
                    break;
                case 4:
                    activityReg.setTitleText(fragment.getResources().getString(R.string.reg_select_type_of_body));
                    break;
            }
            fragment.items = result;
            fragment.updateList();
        }
    }
}
