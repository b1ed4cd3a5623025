/*
 * Handles the reply to a login code request for ActivityLogin. Progress is hidden in every
 * outcome, and a body error or a transport failure becomes a message. Otherwise the numeric id
 * goes as text to onCodeSent.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.models.IdResponse;

/**
 * Reply to a login code request: its id is the login session the code signs in to.
 */
class LoginCodeCallback implements Callback<IdResponse> {
    final ActivityLogin login;

    LoginCodeCallback(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void success(IdResponse idResponse, Response response) {
        login.hideProgress();
        // When error is set, result is not read at all.
        if (idResponse.error != null) {
            login.showError(idResponse.error.message);
            return;
        }
        // The id is passed as its decimal text, e.g. 42 becomes "42".
        login.onCodeSent(String.valueOf(idResponse.result.id));
    }

    @Override
    public void failure(RetrofitError error) {
        login.hideProgress();
        // Every transport or HTTP failure gets the same generic text, and the error itself is not
        // shown.
        login.showError(login.getString(R.string.central_server_access_error));
    }
}
