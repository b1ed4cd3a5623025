/*
 * Base fragment with helpers for finding the host activity, showing toasts, reading resources and
 * converting units. It owns at most one bound toolbar of each type: binding a new toolbar releases
 * or detaches the previous one, and onDestroyView releases whichever are still held. Subclasses
 * override handlesBackPress and handleActivityResult, whose defaults do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

public abstract class FragmentBase extends Fragment {

    protected void logError(String message) {
        // Keeps only the text after the last dot, so "a.b.FragmentX" logs as "FragmentX"; a nested
        // class keeps its "$" suffix.
        String[] strArray = this.getClass().getName().split("\\.");
        Log.e("base_log", strArray[strArray.length - 1] + ": " + message);
    }

    /**
     * Returns null both when detached and when the host is a different activity type, so callers
     * must null-check.
     */
    public ActivityWork getWorkActivity() {
        if (getActivity() == null) return null;
        return getActivity() instanceof ActivityWork ? (ActivityWork) getActivity() : null;
    }

    protected ActivityInitPin getInitPinActivity() {
        if (getActivity() == null) return null;
        return getActivity() instanceof ActivityInitPin ? (ActivityInitPin) getActivity() : null;
    }

    /**
     * Posts a BusShowToast event for a bus subscriber to display, unlike showToast, which shows
     * the toast directly.
     */
    protected void postToast(String message) {
        App.instance.getBus().post(new BusShowToast(message));
    }


    protected Drawable getIconDrawable(int resId) {
        return getActivity() == null ? null : ContextCompat.getDrawable(getActivity(), resId);
    }

    public void showToast(String message) {
        // Uses ServiceLocator's context rather than the activity, so it does not need the fragment
        // to be attached.
        Toast.makeText(ServiceLocator.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    protected int dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.0, which is
        // cast to 5.
        float px = dp * getResources().getDisplayMetrics().density;
        return (int) (px + 0.5f);
    }

    protected int getColorRes(int id) {
        // Falls back to black when detached, because there is no activity to resolve the color.
        return getActivity() == null ? Color.BLACK : ContextCompat.getColor(getActivity(), id);
    }

    private ToolbarV1 toolbarV1;

    /**
     * Releases the previously bound toolbar before replacing the reference, because onDestroyView
     * only handles the latest one.
     */
    protected void bindToolbarV1(ToolbarV1 toolbar, boolean homeMode, String currentOrderId) {
        if (toolbarV1 != null) {
            toolbarV1.release();
        }
        toolbarV1 = toolbar;
        toolbar.configure(homeMode, currentOrderId);
    }

    private ToolbarV2 toolbarV2;

    /**
     * Detaches any previously bound ToolbarV2 before attaching the new one, so each onAttach is
     * paired with an onDetach.
     */
    public void bindToolbarV2(ToolbarV2 toolbar, boolean homeMode, String currentOrderId) {
        if (toolbarV2 != null) {
            toolbarV2.onDetach();
        }
        toolbarV2 = toolbar;
        toolbarV2.onAttach();
    }

    public boolean handlesBackPress() {
        return false;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroyView() {
        if (toolbarV1 != null) {
            toolbarV1.release();
        }
        if (toolbarV2 != null) {
            toolbarV2.onDetach();
        }
        super.onDestroyView();
    }


    protected void openYoutube(String youTubeId){
        // Tries the YouTube app scheme first and falls back to the web watch page when no activity
        // handles it.
        Intent youTubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youTubeId));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youTubeId));
        try {
            startActivity(youTubeIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }
}
