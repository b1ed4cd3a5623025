/*
 * Handles the server's answer to the code sent from step 4. On a reply without an error it stores
 * the returned identity and secret in the session store, then asks the registration activity to
 * start over. A refusal in the reply body or a failed request leaves the stored session untouched
 * and shows a message on the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.models.LoginResponse;

/**
 * Reply to step 4's code: the credentials it carries are stored and the app starts over with them.
 */
class ConfirmCodeCallback implements Callback<LoginResponse> {
    final FRegStep4 fragment;
    final ActivityRegistration registration;

    ConfirmCodeCallback(FRegStep4 fragment, ActivityRegistration registration) {
        this.fragment = fragment;
        this.registration = registration;
    }

    /**
     * Progress is hidden first on both paths, so the spinner never stays up after an answer.
     */
    @Override
    public void success(LoginResponse loginResponse, Response response) {
        fragment.hideProgress();
        // A reply can arrive as an HTTP success and still carry an error; result is not read in
        // that case.
        if (loginResponse.error != null) {
            fragment.showError(loginResponse.error.message);
            return;
        }
        // Both values are stored before exitToStart, so the restart already sees the new
        // credentials.
        ServiceLocator.getSessionStore().setIdentity(loginResponse.result.identity);
        ServiceLocator.getSessionStore().setSecret(loginResponse.result.secret);
        registration.exitToStart();
    }

    @Override
    public void failure(RetrofitError error) {
        // Network or server failures get one generic access-error message; the reason in
        // RetrofitError is not shown.
        fragment.hideProgress();
        fragment.showError(R.string.central_server_access_error);
    }
}
