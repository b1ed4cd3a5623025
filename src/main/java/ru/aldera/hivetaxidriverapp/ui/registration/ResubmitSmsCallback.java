/*
 * Handles the reply to a repeated SMS for FRegStep4. A body error or a transport failure is shown
 * through the fragment, and a good reply changes nothing. Progress is touched in neither case.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.models.IdResponseDefault;

/**
 * Reply to a repeated SMS: only an error is shown, the counter is already running.
 */
class ResubmitSmsCallback implements Callback<IdResponseDefault> {
    final FRegStep4 fragment;

    ResubmitSmsCallback(FRegStep4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(IdResponseDefault idResponse, Response response) {
        // A reply without an error leaves the screen as it is.
        if (idResponse.error != null) fragment.showError(idResponse.error.message);
    }

    @Override
    public void failure(RetrofitError error) {
        // Any transport or HTTP failure gets the same generic text.
        fragment.showError(R.string.central_server_access_error);
    }
}
