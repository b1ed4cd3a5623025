/*
 * Runs the free-ride order flow as a chain of fragments in one container: tariff choice, address,
 * options, then submission. onCreate requests the tariff list; when the bus delivers it, the list
 * is sorted and stored in shared app state, and its size decides the next screen. selectTariff
 * takes a tariff from that shared list and keeps only the options the current car has. The
 * fragments then read selectedTariff and call continueToOrder or submitOrder. submitOrder sends
 * the order request and shows progress until BusOrdersSubmit closes the activity. onBackPressed
 * chooses the previous step from the type of the fragment currently shown.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRidePoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityDummy;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;

public final class FreeRideActivity extends AddressMapsActivity implements FreeRideHost {
    private Unbinder binder;

    @BindView(R.id.aaa_toolbar_back_button)
    ImageView imageView;

    @BindView(R.id.aaa_toolbar_title)
    TextView title;

    private FrameLayout progressBar;

    private WS_Address address;

    /**
     * Only setCurrentStep changes this, and it also uses the value as a tariff index.
     */
    private int currentStep = 0;

    /**
     * Public and shared with the fragments. selectTariff and FFreeRideOptions both replace its
     * option list.
     */
    public WS_ClientTariff selectedTariff;

    /**
     * buildRoutes reads this; if it is null at submission time, the activity goes to ActivityDummy
     * instead of sending the order.
     */
    public Order routeManager;

    private final Comparator<WS_ClientTariff> tariffComparator = (o1, o2) -> compareTariffs(o1, o2);

    /**
     * Case-insensitive name order, the same rule FFreeRideOptions uses for options.
     */
    private static int compareTariffs(WS_ClientTariff o1, WS_ClientTariff o2) {
        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
    }

    public static void start(Activity fromActivity) {
        // setFlags replaces any existing flags with CLEAR_TOP, and addFlags then adds NEW_TASK, so
        // both flags are set.
        fromActivity.startActivity(new Intent(fromActivity, FreeRideActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The service is started before the theme and super.onCreate, with the extras set in
        // startEmptyService.
        startEmptyService("AddAddrActivity");

        // The theme must be set before super.onCreate and setContentView so the layout is inflated
        // with it; theme mode 0 means light, any other value means dark.
        setTheme(ServiceLocator.getPreferencesStore().getThemeMode() == 0
                ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);

        // Only devices whose isPlanshet resource is false are locked to portrait.
        if (!getResources().getBoolean(R.bool.isPlanshet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_add_addr);

        binder = ButterKnife.bind(this);
        App.instance.getBus().register(this);

        // The progress overlay is looked up by hand instead of through ButterKnife.
        progressBar = findViewById(R.id.aa_progressbar);

        // The reply arrives later on the bus, in onBusMethodOrdersGetTariffs, which opens the
        // first fragment; the bus registration above must come before this request.
        WSMethodOrdersGetTariffs.request();

        // Restores the address that onSaveInstanceState wrote as JSON under the key "WS_Address".
        if (savedInstanceState != null) {
            this.address = new Gson().fromJson(savedInstanceState.getString("WS_Address"),
                                WS_Address.class);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("WS_Address", new Gson().toJson(this.address));
    }

    @Override
    protected void onDestroy() {
        binder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the current fragment is the map or tariff screen, back returns to the address
        // screen with "back". From options, it goes to the tariff list when there is more than one
        // tariff, or else to the address screen. From any other fragment, the activity closes.
        hideProgress();

        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.work_container);

        if (currentFragment instanceof FFreeRideMap || currentFragment instanceof FFreeSetTariff) {
            openFragment(FFreeRideAddress.newInstance("back"));
        } else if (currentFragment instanceof FFreeRideOptions) {
            // clientTariffs is null-checked first because getTariffCount dereferences it; with a
            // null list, back from options goes to the address screen.
            if (ServiceLocator.getAppState().clientTariffs != null && getTariffCount() != 1) {
                openSetTariff();
            } else {
                openFragment(FFreeRideAddress.newInstance("back"));
            }
        } else {
            // finish is called before super.onBackPressed, so the activity closes even if the
            // fragment back stack would otherwise handle the press.
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void setCurrentStep(int step) {
        this.currentStep = step;
        // The step doubles as a tariff index, and each call resets the chosen tariff's options
        // through selectTariff; for example, setCurrentStep(0) selects the first sorted tariff.
        selectTariff(currentStep);
    }

    @Override
    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    public Order getRouteManager() {
        return this.routeManager;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void setAddress(WS_Address address) {
        this.address = address;
    }

    @Override
    public void openAddress(String address) {
        openFragment(FFreeRideAddress.newInstance(address));
    }

    @Override
    public void hideKeyboard(View view) {
        DeviceInfo.hideKeyboard(this, view);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(ServiceLocator.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void onMapCleared() {

    }

    @Override
    public void onBack() {
        goBack();
    }

    @Override
    public void onMapShown() {
        // onMapShown and onMapHidden only forward to onMapReady and onMapCleared.
        onMapReady();
    }

    @Override
    public void onMapHidden() {
        onMapCleared();
    }

    @Override
    public void searchAddress(String text) {

    }

    @Override
    public Order getOrder() {
        return routeManager;
    }

    @Override
    public void openAddEditAddress(String query) {
        openAddress(query);
    }

    @Subscribe
    public void onBusOrdersSubmit(BusOrdersSubmit event) {
        // Any submission reply, whatever its content, hides the progress overlay and closes the
        // activity.
        hideProgress();
        finish();
    }

    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs event) {
        List<WS_ClientTariff> tariffList = event.result;

        // Sorting happens in place on the event's list, which becomes the shared tariff list; a
        // list with one element is not sorted.
        if (tariffList != null && tariffList.size() > 1) {
            Collections.sort(tariffList, tariffComparator);
        }

        ServiceLocator.getAppState().clientTariffs = tariffList;

        // A null list shows a toast, starts ActivityDummy and closes this activity.
        if (ServiceLocator.getAppState().clientTariffs == null) {
            showToast(getResources().getString(R.string.error_list_client_tariff));
            startActivity(new Intent(this, ActivityDummy.class));
            finish();
            return;
        }

        int count = getTariffCount();

        // With 0 tariffs the app bails out as for a null list; with exactly 1 it is selected and
        // the tariff screen is skipped; with 2 or more the tariff list is shown.
        if (count == 0) {
            showToast(getResources().getString(R.string.error_list_client_tariff));
            startActivity(new Intent(this, ActivityDummy.class));
            finish();
            return;
        } else if (count == 1) {
            selectTariff(0);

            openFragment(FFreeRideAddress.newInstance(null));
        } else {
            openSetTariff();
        }
    }

    @OnClick(R.id.aaa_toolbar_back_button)
    public void aaaBack() {
        onBackPressed();
    }

    public void setToolbarTitle(String title) {
        this.title.setText(title);
    }

    private void openOptions() {
        openFragment(FFreeRideOptions.newInstance());
    }

    private void openSetTariff() {
        openFragment(FFreeSetTariff.newInstance());
    }

    public int resolveColor(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    public void continueToOrder() {

        // Without a tariff, only a toast is shown and the activity stays on the current screen.
        if (selectedTariff == null) {
            showToast(getString(R.string.error_tarif_settings));
            return;
        }

        List<WS_ClientTariffOption> options = selectedTariff.options;

        // A null option list counts as empty, so a tariff without options is submitted at once
        // instead of showing an empty options screen.
        if (options == null) {
            options = new ArrayList<>();
        }

        if (options.size() == 0) {
            submitOrder();
        } else {
            openOptions();
        }
    }

    public void openFragment(Fragment fragment) {
        // Replacing fragments is skipped once the activity is finishing. commitAllowingStateLoss
        // avoids an exception when the transaction runs after onSaveInstanceState, but the
        // transaction may then not be restored.
        if (isFinishing()) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_container, fragment)
                .commitAllowingStateLoss();
    }

    public void submitOrder() {
        // selectedTariff must be non-null here; continueToOrder checks this, but
        // FFreeRideOptions.onReady calls this method directly.
        long id = selectedTariff.id;
        List<Long> options = getEnabledOptionIds();
        List<WS_FreeRideRoute> routes = buildRoutes();
        // A missing route manager returns before the progress overlay is shown; by then
        // buildRoutes has already started ActivityDummy.
        if (routes == null) return;

        showProgress();

        // The sound player is reset 3000 ms (3 s) after submission, whether or not the reply has
        // arrived.
        App.instance.getHandler().postDelayed(FreeRideActivity::clearSession, 3000);

        WSOrdersSubmit.request(id, options, routes);
    }

    private static void clearSession() {
        ServiceLocator.getSoundPlayer().reset();
    }

    public WS_Address getAddress() {
        return address;
    }

    /**
     * Collects the ids of options that are both switched on and mutable; for example, options {1
     * on mutable, 2 on fixed, 3 off mutable} give [1]. A null option list gives an empty result.
     */
    private List<Long> getEnabledOptionIds() {
        List<Long> res = new ArrayList<>();
        List<WS_ClientTariffOption> options = selectedTariff.options;

        if (options == null)
            options = new ArrayList<>();

        for (WS_ClientTariffOption option : options) {
            if (option.state && option.mutable) {
                res.add(option.id);
            }
        }

        return res;
    }

    /**
     * Makes one route entry per point of the route manager, in the same order, each carrying the
     * point's text and coordinate.
     */
    private List<WS_FreeRideRoute> buildRoutes() {
        if (routeManager == null) {
            startActivity(new Intent(this, ActivityDummy.class));
            finish();
            return null;
        }
        List<Address2> points = routeManager.getPoints();
        List<WS_FreeRideRoute> routes = new ArrayList<>();
        for (Address2 address2 : points) {
            WS_FreeRidePoint point = new WS_FreeRidePoint(address2.getText(),
                    address2.getAddressPoint().point);
            routes.add(new WS_FreeRideRoute(point));
        }

        return routes;
    }

    /**
     * The service is told not to enable its taximeter window and is given the caller's name as its
     * parent.
     */
    private void startEmptyService(String parentClassName) {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", false);
        intent.putExtra("appIdParent", parentClassName);
        startService(intent);
    }

    private void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // progressBar is assigned in onCreate, so the null check covers calls that come before
        // that.
        if (progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: clientTariffs is non-null; callers check this or have already returned on
     * null.
     */
    private int getTariffCount() {
        return ServiceLocator.getAppState().clientTariffs.size();
    }

    private void selectTariff(int index) {
        List<WS_ClientTariff> tariffList = ServiceLocator.getAppState().clientTariffs;

        // With an empty list, the toast goes out through the bus and super.onBackPressed is called
        // directly, which skips this class's back navigation.
        if (tariffList.size() == 0) {
            App.instance.getBus().post(new BusShowToast(getResources().getString(R.string.error_tarif_list)));
            startActivity(new Intent(this, ActivityDummy.class));
            finish();
            super.onBackPressed();
            return;
        } else {
            // The index is not range-checked, so it must be below the list size.
            selectedTariff = tariffList.get(index);
            List<WS_CarOption> carOptions;
            ArrayList<WS_ClientTariffOption> newOptions = new ArrayList<>();

            // Keep only the tariff options the car has, taking their mutability from the car and switching them off
            carOptions = ServiceLocator.getAppState().getCurrentCar().optionList;
            // The result follows the car's option order. For example, car options [5 mutable, 7
            // fixed] and tariff options [7, 9, 5] give [5 mutable off, 7 fixed off], and 9 is
            // dropped.
            for (WS_CarOption carOption : carOptions) {
                // A tariff without options keeps none.
                if (selectedTariff.options == null)
                    break;
                for (WS_ClientTariffOption tariffOption : selectedTariff.options) {
                    if (tariffOption.id == carOption.id) {
                        tariffOption.mutable = carOption.mutable;
                        // These are the shared tariff's own option objects, so every selection
                        // switches all of them off and discards earlier toggles.
                        tariffOption.state = false;
                        newOptions.add(tariffOption);
                    }
                }
            }

            // The tariff object also lives in the shared tariff list, so the filtered options
            // replace the originals there as well.
            selectedTariff.options = newOptions;

        }
    }
}
