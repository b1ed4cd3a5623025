/*
 * Entry screen before registration or login: on creation it clears any chosen fleet, shows a
 * progress frame and asks the HR API for the list of driver apps through DriverAppsCallback. Two
 * button groups share the screen, a preparing group and an input group, and resetToPreparing picks
 * between them: with no fleets loaded it shows the input buttons, otherwise it requests plate
 * number masks first. Starting registration either opens ActivityRegistration at once or, when
 * department names are present, first asks the user to pick one, which sets App.instance.fleetId
 * from fleets at the same index. Login and sign-up open ActivityLogin with a mode flag and close
 * this screen.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.DriverAppRestApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.ItemDriverAppRestApi;
import ru.aldera.hivetaxidriverapp.network.rest.RegNumMask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class ActivityStartRegistration extends AppCompatActivity {

    List<RegNumMask> regNumMasks;
    /**
     * departments and fleets are read together by index in onDepartmentSelected, so the i-th name
     * must belong to the i-th fleet.
     */
    String[] departments;
    ArrayList<ItemDriverAppRestApi> fleets;
    @BindView(R.id.reg_toolbar)
    LinearLayout toolbar;
    @BindView(R.id.preparing_cont_buttons)
    FrameLayout preparingContButtons;
    @BindView(R.id.input_cont_buttons)
    FrameLayout inputContButtons;
    @BindView(R.id.show_12_reg_code)
    View show12RegCode;
    @BindView(R.id.start_reg_progress_frame)
    View startRegProgressFrame;

    /**
     * True while the input group is shown through onPreparingInput; back then returns to the
     * preparing state instead of leaving.
     */
    private boolean inputMode = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityStartRegistration.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(ServiceLocator.getPreferencesStore().getAppTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_for_registration);
        ButterKnife.bind(this);
        // Cleared so that a registration started without picking a department carries no fleet
        // left from an earlier run.
        App.instance.fleetId = null;
        showProgress();
        loadDriverApps();
    }


    @Override
    public void onBackPressed() {
        if (inputMode) {
            resetToPreparing();
        } else {
            super.onBackPressed();
        }
    }

    private void showProgress() {
        startRegProgressFrame.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        startRegProgressFrame.setVisibility(View.GONE);
    }

    public void showToast(String message) {
        // The application context is used, so the toast does not depend on this activity.
        Toast.makeText(ServiceLocator.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    private void loadRegNumMasks() {
        HRApi ctrl = ServiceLocator.getHrApi();
        // Without an HR API client, no request is made: a toast and the input buttons are shown.
        if(ctrl == null) {
            showToast(getString(R.string.central_server_access_error));
            showInputButtons();
            return;
        }
        ctrl.initRegNumMask(new RegNumMaskCallback(this));
    }

    @OnClick(R.id.preparing_reg)
    public void onPreparingReg() {
        // With no department names, registration opens with fleetId still null.
        if (departments == null) {
            openRegistration();
        } else {
            showDepartmentDialog(getString(R.string.title_dialog_set_item_departament), departments);
        }
    }

    @OnClick(R.id.reg_toolbar)
    public void onLoginBackInput() {
        resetToPreparing();
    }

    @OnClick(R.id.preparing_input)
    public void onPreparingInput() {
        preparingContButtons.setVisibility(View.GONE);
        inputContButtons.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        inputMode = true;
    }

    @OnClick(R.id.preparing_register)
    public void onPreparingRegister() {
        openLogin(false);
    }

    @OnClick(R.id.preparing_login)
    public void onPreparingLogin() {
        openLogin(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void loadDriverApps() {
        HRApi ctrl = ServiceLocator.getHrApi();
        // Without a client, resetToPreparing runs with fleets still unset, which ends in
        // showInputButtons.
        if (ctrl != null) {
            ctrl.initDriverAppRestApi(new DriverAppsCallback(this));
        } else {
            resetToPreparing();
        }
    }

    private void showDepartmentDialog(String title, String[] departments) {
        // The dialog is not shown once the activity is finishing.
        if (this.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.OrderDialog);
        builder.setTitle(title).setItems(departments, this::onDepartmentSelected);
        builder.show();
    }

    private void onDepartmentSelected(DialogInterface dialogInterface, int i) {
        // i is the tapped row of the departments array and indexes fleets directly.
        App.instance.fleetId = fleets.get(i).fleetId;
        openRegistration();
    }

    public void openRegistration() {
        Intent intent = new Intent(this, ActivityRegistration.class);
        startActivity(intent);
    }

    // Keeps the entries tagged with this app's package (tag stripped from the name); falls back to all entries
    ArrayList<ItemDriverAppRestApi> filterFleets(DriverAppRestApi result) {
        List<ItemDriverAppRestApi> source = result.result;
        ArrayList<ItemDriverAppRestApi> all = new ArrayList<>();
        ArrayList<ItemDriverAppRestApi> filtered = new ArrayList<>();

        for (ItemDriverAppRestApi item : source) {
            all.add(item);
            // For example, an entry named "Northcom.hivetaxi.driver.salom" is kept with the name
            // "North"; the item itself is changed, so the rename also shows in the fallback list.
            if (item.name.contains("com.hivetaxi.driver.salom")) {
                item.name = item.name.replace("com.hivetaxi.driver.salom", "");
                filtered.add(item);
            }
        }
        // If no entry carries the package tag, every entry is returned, unrenamed.
        return filtered.isEmpty() ? all : filtered;
    }

    private void openLogin(boolean forLogin) {
        Intent intent = new Intent(this, ActivityLogin.class);
        // true comes from the login button and false from the register button.
        intent.putExtra("mode_login", forLogin);
        startActivity(intent);
        // This screen is closed, so back from the login screen does not return here.
        finish();
    }

    final void resetToPreparing() {
        show12RegCode.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        // Plate masks are requested only once fleets exist; the callback gets this activity to
        // update the screen.
        if (fleets == null || fleets.size() == 0) {
            showInputButtons();
        } else {
            loadRegNumMasks();
        }
        inputMode = false;
    }

    final void showInputButtons() {
        // Both button methods hide the progress frame shown in onCreate, ending the loading state.
        hideProgress();
        preparingContButtons.setVisibility(View.GONE);
        inputContButtons.setVisibility(View.VISIBLE);
    }

    final void showPreparingButtons() {
        hideProgress();
        inputContButtons.setVisibility(View.GONE);
        preparingContButtons.setVisibility(View.VISIBLE);
    }

}
