/*
 * Handles the reply to a call request made from the login screen. Progress is hidden in every
 * case, and a transport failure shows the central-server error string. A reply with an error shows
 * that error's message, and an error-free reply shows the requested-call info message.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRCallLoginResult;

/**
 * Callback для обработки результатов запроса о запрашивании звонка
 */
class LoginCallResultCallback implements Callback<HRCallLoginResult> {

    final ActivityLogin login;

    LoginCallResultCallback(ActivityLogin activity) {
        login = activity;
    }

    @Override
    public void success(HRCallLoginResult httpCallResult, Response response) {
        handleResult(httpCallResult, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        login.hideProgress();
        login.showError(login.getString(R.string.central_server_access_error));
    }

    public void handleResult(HRCallLoginResult httpCallResult, Response response) {

        login.hideProgress();

        if (httpCallResult.error != null) {
            // что-то не позвалось. сообщить
            login.showMessage("", false);
            login.showError(httpCallResult.error.message);
        } else {
            // все окей
            login.showMessage(login.getString(R.string.requested_call_info), true);
        }
    }
}
