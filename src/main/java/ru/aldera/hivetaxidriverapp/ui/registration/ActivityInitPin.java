/*
 * Runs driver registration as one screen that swaps step fragments (callsign, pin, forced update)
 * into the ap_cont_pin container, with an overlay for showing progress. On create it stops
 * EmptyService, silences order notifications and cancels existing ones, and subscribes to the app
 * bus. A forced-version bus event hides progress and replaces the current step with the update
 * step. Leaving through a back press the step does not handle, or through exitToDummy, re-enables
 * notifications, calls App.exitRegistration and opens ActivityDummy.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.audioupdate.OrderNotifier;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityDummy;
import ru.aldera.hivetaxidriverapp.ui.FragmentNewVersion;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

public final class ActivityInitPin extends AppCompatActivity {

    @BindView(R.id.ap_cont_pin) FrameLayout contPin;
    @BindView(R.id.ap_progress_frame) FrameLayout progressFrame;

    public static void launch(Context context) {
        Intent initPinIntent = new Intent(context, ActivityInitPin.class);
        // CLEAR_TOP together with NEW_TASK allows starting from a non-activity context and drops
        // activities above an existing instance in the task.
        initPinIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        initPinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(initPinIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_pin);
        ButterKnife.bind(this);
        stopService(new Intent(this, EmptyService.class));
        // This static flag is set back to false on each way out: back press, exitToDummy and
        // onDestroy.
        OrderNotifier.disabled = true;
        // After recreation the fragment manager restores the shown step, so adding the first step
        // again would replace it.
        if (savedInstanceState == null) showCallsignStep();
        OrderNotifier.cancelAll();
        App.instance.getBus().register(this);
    }

    /**
     * Session.auth refused this version of the app (a forced update): the update step replaces
     * the current one.
     */
    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable e) {
        // Non-forced update events are ignored here.
        if (!e.force) return;
        hideProgress();
        showNewVersionStep();
    }

    public void showDialog(String title, String message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.V3OrderDialog)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null);
        // A null title leaves the dialog without a title.
        if (title != null) dialog.setTitle(title);
        dialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // With an update pending, back skips the step's own handling and leaves registration.
        if (VersionChecker.updateAvailable) {
            exitToDummy();
            return;
        }

        // The current step may consume the back press itself
        FragmentBase fragment = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin);
        // No fragment in the container counts as an unhandled press.
        if (fragment == null || !fragment.handlesBackPress()) {
            OrderNotifier.disabled = false;
            App.instance.exitRegistration();
            startActivity(new Intent(this, ActivityDummy.class));
            finish();
        }
    }

    public void exitToDummy() {
        OrderNotifier.disabled = false;
        App.instance.exitRegistration();
        startActivity(new Intent(this, ActivityDummy.class));
        finish();
    }

    public void showProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressFrame.setVisibility(View.GONE);
    }

    public void showCallsignStep() {
        final Fragment fragment = FValidateCallsign.newInstance();
        showFragment(fragment);
    }

    public void showNewVersionStep() {
        final Fragment fragment = FragmentNewVersion.newInstance();
        showFragment(fragment);
    }

    public void showPinStep() {
        final Fragment fragment = FValidatePin.newInstance();
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ap_cont_pin, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        OrderNotifier.disabled = false;
        // Unregistering keeps the bus from holding and calling a destroyed activity.
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }
}
