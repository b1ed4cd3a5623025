/*
 * Hosts a multi-step registration flow as fragments in one container, with the current step kept
 * in a RegistrationState that survives both configuration change and process restart. onCreate
 * restores that state from the saved bundle or from the "regstate" preferences and, on a fresh
 * start, shows the fragment for the stored step; each showStep method sets the step number and
 * swaps the fragment. onPause writes the state to preferences, while clearState wipes them and
 * marks step -1 so later pauses skip the write. Back navigation walks the steps in reverse, and
 * leaving from step 1 discards the stored progress.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.registration.models.RegionInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class ActivityRegistration extends AppCompatActivity {

    private Unbinder unbinder;
    @BindView(R.id.reg_progressbar)
    FrameLayout vProgressBar;
    @BindView(R.id.reg_title)
    TextView vTitle;
    /**
     * Step -1 marks a cleared registration; in onCreate, 0 and 1 both open step 1, and any value
     * above 3 opens step 4.
     */
    RegistrationState state;

    /**
     * CLEAR_TOP closes activities above an existing instance, and NEW_TASK lets a non-activity
     * context start this one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityRegistration.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views created afterward.
        setTheme(R.style.Reg);

        // Restore the registration state from the saved instance, else from preferences
        if (savedInstanceState != null)
            state = new Gson().fromJson(savedInstanceState.getString("state_activity"), RegistrationState.class);
        else {
            // With nothing saved, a fresh RegistrationState starts the flow.
            String value = this.getSharedPreferences("regstate", MODE_PRIVATE).getString("state_activity", null);
            state = (value != null) ? new Gson().fromJson(value, RegistrationState.class) : new RegistrationState();
        }
        // The first loaded plate format is kept at once, so a registration resumed in a new
        // process (where no formats are loaded) still knows its plate country at step 2.
        if (state.plateMask == null && RegistrationData.vehicleOptions != null) {
            // The first entry is read directly, so a non-null options list is expected to hold at
            // least one entry.
            RegionInfo first = RegistrationData.vehicleOptions.get(0);
            state.plateMask = new RegistrationState.PlateMask((int) first.id, first.code);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_registration);
        unbinder = ButterKnife.bind(this);
        // When restoring from a bundle, the fragment manager recreates the shown fragment itself,
        // so no step fragment is added here; adding one would replace the restored one.
        if (savedInstanceState == null) {
            switch (state.step) {
                case 0:
                case 1:
                    showStep1();
                    break;
                case 2:
                    showStep2(-1, false);
                    break;
                case 3:
                    showStep3();
                    break;
                default:
                    showStep4();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state_activity", new Gson().toJson(state));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped after clearState has set step to -1, so a finished or abandoned registration is
        // not written back.
        if (state.step >= 0)
            this.getSharedPreferences("regstate", MODE_PRIVATE).edit().putString("state_activity", new Gson().toJson(state)).apply();
    }

    public void showProgress() {
        vProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        vProgressBar.setVisibility(View.GONE);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.reg_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    @OnClick(R.id.reg_toolbar_back)
    public void onBackPressed() {
        // Every fragment in the container is assumed to be a RegFragment; any other type
        // throws ClassCastException here. The toolbar back button also lands here.
        RegFragment currentFragment = (RegFragment) getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
        if (currentFragment == null) {
            super.onBackPressed();
            return;
        }

        // Back from step 1 deletes the stored progress and closes the activity.
        if (currentFragment instanceof FRegStep1) {
            clearState();
            finish();
        } else if (currentFragment instanceof FRegStep2) {
            showStep1();
        } else if ((currentFragment instanceof FRegStep3) || (currentFragment instanceof FRegListData)) {
            showStep2(-1, false);
        } else if (currentFragment instanceof FRegStep4) {
            showStep3();
        } else
            super.onBackPressed();
    }

    private void showStep1() {
        state.step = 1;
        showFragment(FRegStep1.newInstance());
    }

    public void showStep2(int page, boolean backToStep3) {
        state.step = 2;
        showFragment(FRegStep2.newInstance(page, backToStep3));
    }

    public void showStep3() {
        state.step = 3;
        showFragment(FRegStep3.newInstance());
    }

    public void showStep4() {
        state.step = 4;
        showFragment(FRegStep4.newInstance());
    }

    /**
     * state.step is left unchanged, so a saved state still refers to the step from which the list
     * was opened.
     */
    public void showListData(int position) {
        showFragment(FRegListData.newInstance(position));
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setTitleText(String value) {
        // vTitle is null after unbind, so a late call from a fragment is ignored rather than
        // failing.
        if (value == null || vTitle == null) return;
        vTitle.setText(value);
    }

    private void clearState() {
        this.getSharedPreferences("regstate", MODE_PRIVATE).edit().clear().apply();
        // -1 also keeps onPause from saving the state again.
        state.step = -1;
    }

    public void exitToStart() {
        clearState();
        this.startActivity(new Intent(this, ActivityStart.class));
        this.finish();
    }
}
