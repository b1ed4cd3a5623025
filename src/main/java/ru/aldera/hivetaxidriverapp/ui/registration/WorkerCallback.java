/*
 * Handles the callsign lookup's reply for FValidateCallsign. Each outcome first needs the
 * fragment's ActivityInitPin and hides its progress. It then shows a dialog with the server's
 * title and message, or passes the worker id to onWorkerFound.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.salom.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.models.WorkerResponse;

/**
 * Reply to the callsign lookup: the worker id, or the error shown in a dialog.
 */
class WorkerCallback implements Callback<WorkerResponse> {
    final FValidateCallsign fragment;

    WorkerCallback(FValidateCallsign fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(WorkerResponse workerResponse, Response response) {
        ActivityInitPin activity = fragment.getPinActivity();
        // Without the activity the reply is dropped entirely, so onWorkerFound is not called even
        // on success.
        if (activity == null) return;
        activity.hideProgress();
        if (workerResponse.error != null) {
            // Both the dialog title and its text come from the server's error.
            activity.showDialog(workerResponse.error.title, workerResponse.error.message);
            return;
        }
        fragment.onWorkerFound(workerResponse.result.workerId);
    }

    @Override
    public void failure(RetrofitError error) {
        ActivityInitPin activity = fragment.getPinActivity();
        if (activity == null) return;
        activity.hideProgress();
        // A failure has no title, only the generic access error text.
        activity.showDialog(null, activity.getString(R.string.central_server_access_error));
    }
}
