/*
 * Handles the registration request's reply for FRegStep3. On success the returned id is stored, as
 * text, in the activity's registration state, and then step 4 is shown. Errors are shown through
 * the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.models.IdResponse;

/**
 * Reply to the registration request: its id is the session that step 4's code confirms.
 */
class RegInfoCallback implements Callback<IdResponse> {
    final FRegStep3 fragment;

    RegInfoCallback(FRegStep3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(IdResponse idResponse, Response response) {
        ActivityRegistration activity = fragment.getRegistrationActivity();
        // Without the registration activity the reply is dropped, and the hideProgress call below
        // is skipped as well.
        if (activity == null) return;
        fragment.hideProgress();
        if (idResponse.error != null) {
            fragment.showError(idResponse.error.message);
            return;
        }
        // Set before showStep4 so that step 4 already finds the session id in the state.
        activity.state.sessionId = String.valueOf(idResponse.result.id);
        activity.showStep4();
    }

    @Override
    public void failure(RetrofitError error) {
        // Unlike success, this path does not check for the activity; RegFragment's helpers do
        // nothing when there is none.
        fragment.hideProgress();
        fragment.showError(R.string.central_server_access_error);
    }
}
