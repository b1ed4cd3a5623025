/*
 * Handles the sign-in reply for ActivityLogin, hiding progress in each outcome. A body error or a
 * transport failure is shown as a message. A good reply hands identity and secret to onLoggedIn,
 * together with the owner fixed at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.models.LoginResponse;

/**
 * Reply to a sign-in: the credentials go to the session store as the given owner's.
 */
class LoginResultCallback implements Callback<LoginResponse> {
    final ActivityLogin login;
    /**
     * Passed through unchanged to onLoggedIn; this callback never looks at its value.
     */
    final String owner;

    LoginResultCallback(ActivityLogin login, String owner) {
        this.login = login;
        this.owner = owner;
    }

    @Override
    public void success(LoginResponse loginResponse, Response response) {
        login.hideProgress();
        // The result fields are read only when error is null.
        if (loginResponse.error != null) {
            login.showError(loginResponse.error.message);
            return;
        }
        login.onLoggedIn(loginResponse.result.identity, loginResponse.result.secret, owner);
    }

    @Override
    public void failure(RetrofitError error) {
        // Any transport or HTTP failure shows one generic text, without the error's details.
        login.hideProgress();
        login.showError(login.getString(R.string.central_server_access_error));
    }
}
