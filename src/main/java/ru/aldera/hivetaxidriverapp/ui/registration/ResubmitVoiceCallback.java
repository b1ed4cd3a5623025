package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.models.IdResponseDefault;

/**
 * Reply to the call request: hides the progress regCall showed and tells the driver to wait for
 * the call, or shows the error.
 */
class ResubmitVoiceCallback implements Callback<IdResponseDefault> {
    final FRegStep4 fragment;

    ResubmitVoiceCallback(FRegStep4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(IdResponseDefault idResponse, Response response) {
        fragment.hideProgress();
        if (idResponse.error != null) {
            fragment.showError(idResponse.error.message);
        } else {
            fragment.showError(R.string.requested_call_info);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.hideProgress();
        fragment.showError(R.string.central_server_access_error);
    }
}
