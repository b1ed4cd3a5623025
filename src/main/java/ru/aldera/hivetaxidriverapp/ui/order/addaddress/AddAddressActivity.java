/*
 * Hosts the screen for editing an order's route. The order id comes in through the start intent,
 * the order is looked up in app state, and fragments are swapped into the work container to show
 * the address list or a map. The activity holds one pending address: fragments set it through
 * setAddress and read it back through getAddress, and it is saved as JSON so it survives
 * recreation. The activity is registered on the app event bus from onCreate to onDestroy, and on
 * destroy it resets the order's address list.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.order.ActiveAddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideMap;

public final class AddAddressActivity extends AddressMapsActivity {
    @BindView(R.id.aaa_toolbar_back_button)
    ImageView imageView;
    @BindView(R.id.aaa_toolbar_title)
    TextView title;

    private Unbinder unbinder;
    private FrameLayout progressBar;
    public long addressId;
    private Order order;

    public List<ActiveAddressItem> addressItems;

    /**
     * Clear-top with new-task lets this be started from a non-activity context and brings an
     * existing instance to the top instead of stacking another; the id is the order id read back
     * in onCreate.
     */
    public static void start(Context packageContext, long id) {
        packageContext.startActivity(new Intent(packageContext, AddAddressActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("id", id));
    }

    /**
     * Starts EmptyService with the enabledWindowTaximetr flag off and the given tag as
     * appIdParent.
     */
    private void startEmptyService(String appIdParent) {
        final Intent i = new Intent(this, EmptyService.class);
        i.putExtra("enabledWindowTaximetr", false);
        i.putExtra("appIdParent", appIdParent);
        startService(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startEmptyService("AddAddrActivity");
        // theme mode 0 is the light theme
        setTheme(ServiceLocator.getPreferencesStore().getThemeMode() == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
        // The theme is chosen before super.onCreate and setContentView so the inflated layout uses
        // it.
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; devices whose isPlanshet resource is true keep free
        // rotation.
        if (!getResources().getBoolean(R.bool.isPlanshet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_add_addr);
        unbinder = ButterKnife.bind(this);
        App.instance.getBus().register(this);
        progressBar = findViewById(R.id.aa_progressbar);
        // A missing extra gives 0, which goes through the same lookup; if no order matches, the
        // activity closes at once without showing a fragment.
        addressId = getIntent().getLongExtra("id", 0);
        order = ServiceLocator.getAppState().orders.findById(addressId);
        if (order == null) {
            finish();
        } else {

            // After recreation the fragment manager restores the shown fragment itself, so only
            // the pending address is read back; a first launch shows the address list with no
            // name.
            if (savedInstanceState != null) {
                address = new Gson().fromJson(savedInstanceState.getString("WS_Address"), WS_Address.class);
            } else {
                showFragment(FAddEditAddress.newInstance(null));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null address as JSON null, which onCreate reads back as null.
        outState.putString("WS_Address", new Gson().toJson(address));
    }

    @OnClick(R.id.aaa_toolbar_back_button)
    public void aaaBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // While the map fragment is showing, back is handed to it instead of closing the activity;
        // from any other fragment, back closes the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.work_container);
        if (fragment != null && fragment instanceof FTaximetrRideMap) {
            ((FTaximetrRideMap) fragment).onBack();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    public void showFragment(Fragment targetFragment) {
        // Does nothing once finishing; otherwise it replaces whatever is in the work container.
        // commitAllowingStateLoss lets this run from bus callbacks after state is saved, but such
        // a swap can be lost if the activity is then recreated.
        if (isFinishing()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.work_container, targetFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // The order lives on in app state after this activity, so its address list is reset to
        // null here; order is null when onCreate closed early.
        addressItems = null;
        if (order != null) {
            order.setAddressList(null);
        }
        unbinder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    /**
     * The map visibility and search callbacks need no action in this activity.
     */
    @Override
    public void onMapShown() {

    }

    @Override
    public void onMapHidden() {

    }

    @Override
    public void searchAddress(String text) {

    }

    @Override
    public Order getOrder() {
        return order;
    }

    private WS_Address address;

    public WS_Address getAddress() {
        return address;
    }

    @Override
    public void setAddress(WS_Address address) {
        this.address = address;
    }

    @Override
    public void openAddEditAddress(String addressName) {
        // Replaces the current fragment with a fresh address list that carries the given name in
        // its arguments.
        showFragment(FAddEditAddress.newInstance(addressName));
    }

    @Override
    public void hideKeyboard(View view) {
        DeviceInfo.hideKeyboard(AddAddressActivity.this, view);
    }
}
