package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the registration steps shown by ActivityRegistration: progress goes to the activity,
 * errors are shown as toasts.
 */
public abstract class RegFragment extends Fragment {

    public void showProgress() {
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        if (activity != null) activity.showProgress();
    }

    public void hideProgress() {
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        if (activity != null) activity.hideProgress();
    }

    public void showError(String message) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showError(int messageRes) {
        if (getActivity() == null) return;
        showError(getString(messageRes));
    }
}
