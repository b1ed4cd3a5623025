/*
 * A per-order menu screen that adds the current location as a new route point, toggles the
 * orders-discharging preference, and opens order details, navigation, address editing or the
 * finish flow. Adding a point takes several steps. onAddPoint checks the order and the GPS fix,
 * records requestOwner and sends WSAddressFindNearest. The answer arrives on the event bus in
 * onBusAddressFindNearest, which either starts FetchAddressIntentService or sends the route with
 * the first returned address appended through WSOrderEditRoute. BusOrderEditRoute then opens a
 * dialog whose OK button re-checks the add-point state. The bus handlers that react to these
 * results act only while the fragment is visible and the resumed flag is set.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.services.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddressActivity;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;

public final class FragmentTaximetrOther extends FragmentWithBinding {
  @BindView(R.id.ic_add_address) ImageView icAddAddress;
  @BindView(R.id.ic_add_address_value) TextView addAddressValue;
  @BindView(R.id.cont_name_disallow_contractor) LinearLayout contNameDisallowContractor;
  @BindView(R.id.t_other_exempt_taximeter_text) TextView exemptTaximeter;
  @BindView(R.id.t_other_exempt_taximeter_text_blok) TextView exemptTaximeterBlok;
  @BindView(R.id.ic_image_other_lamp) ImageView imageOtherLamp;

  /**
   * Tracks the add-point icon's tint; setAddPointEnabled and setAddPointDisabled change both
   * together, and onAddPoint reads this flag.
   */
  private boolean addPointEnabled = false;
  /**
   * True between onResume and onPause; the bus handlers check it together with isVisible to ignore
   * events while the screen is in the background.
   */
  private boolean resumed = false;
  /**
   * Stays 0 when the fragment has no arguments, since onCreate then returns before reading it.
   */
  private long orderId;
  // Class name of the screen that requested the nearest-address lookup
  private String requestOwner;

  public static FragmentWithBinding newInstance(long orderId) {
    return new FragmentTaximetrOther()
      .putArgLong("id", orderId)
      .withViewId(R.layout.f_tt_other);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() == null) {
      return;
    }

    orderId = getArguments().getLong("id");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    updateExemptState();

    // A missing order sends the activity to the home screen; otherwise the route-change block is
    // shown only if the order allows route modification.
    final Order order = ServiceLocator.getAppState().orders.findById(orderId);
    if (order == null && getWorkActivity() != null) {
      getWorkActivity().showHome();
    }
    if (order != null && getWorkActivity() != null) {
      contNameDisallowContractor.setVisibility(order.routeModificationAllowed ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    resumed = true;
    // The device position and the order can change while paused, so the add-point state is
    // recomputed every time the screen resumes.
    updateAddPointState();
  }

  @Override
  public void onPause() {
    resumed = false;
    super.onPause();
  }

  @Override
  public boolean handlesBackPress() {
    onBaskMenu();
    return true;
  }

  @Subscribe
  public void onBusUpdateOrder(BusUpdateOrders event) {
    // Only updates whose id list contains this order trigger a re-check.
    if (event.ids.contains(orderId)) {
      updateAddPointState();
    }
  }

  @Subscribe
  public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged ev) {
    updateExemptState();
  }

  @Subscribe
  public void onBusAddressFindNearest(BusAddressFindNearest event) {
    // Both checks are needed: a fragment can be visible but paused, or resumed but hidden.
    if (!isVisible() || !resumed) {
      return;
    }

    final LocationProvider locationProvider = App.instance.getLocationProvider();
    if (locationProvider == null) {
      return;
    }

    // Without a current position nothing is looked up; the toast is posted through the bus rather
    // than shown directly.
    final LatLng latLng = locationProvider.getLatLng();
    if (latLng == null) {
      App.instance.getBus().post(new BusShowToast(ServiceLocator.getAppContext().getResources().getString(R.string.no_connection_with_satellites)));
      return;
    }

    final List<WS_Address> ws_addresses = event.result;

    // requestOwner is set only in onAddPoint and cleared once its result is taken. A result for a
    // request this fragment never sent is dropped.
    if (!getClass().getName().equals(requestOwner)) {
      return;
    }
    requestOwner = null;

    if (ws_addresses == null || ws_addresses.size() == 0) {
      // No address from the server, fall back to geocoding on the device
      final Intent intent = new Intent(App.instance, FetchAddressIntentService.class);
      intent.putExtra("lat", latLng.latitude);
      intent.putExtra("lon", latLng.longitude);

      App.instance.startService(intent);
    } else {
      // Only the first address in the result is used; the order is looked up again here rather
      // than kept from onAddPoint.
      final WS_Address ws_address = ws_addresses.get(0);

      final Order order = ServiceLocator.getAppState().orders.findById(orderId);
      addAddressToRoute(order, ws_address);
    }
  }

  @Subscribe
  public void onBusOrderEditRoute(BusOrderEditRoute event) {
    // The dialog opens only for a screen that is in front and resumed, so it does not appear over
    // another screen.
    if (!isVisible() || !resumed) {
      return;
    }

    showMessageDialog(getString(R.string.point_add_route));
  }

  @OnClick(R.id.ic_add_address)
  void onAddPoint() {
    // showHome runs for a missing order, but the method continues, and updateAddPointState below
    // handles the missing order again.
    if (ServiceLocator.getAppState().orders.findById(orderId) == null) {
      getWorkActivity().showHome();
    }

    // Recomputed right before use, so addPointEnabled reflects the current fix and distance rather
    // than the state at the last resume.
    updateAddPointState();

    if (!addPointEnabled) {
      return;
    }

    final LocationProvider locationProvider = App.instance.getLocationProvider();
    final Location lastLocation = (locationProvider != null) ? locationProvider.getLastLocation() : null;

    // A fix with accuracy worse than 50 m counts as no satellite connection
    if (lastLocation == null || lastLocation.getLatitude() == .0 || lastLocation.getAccuracy() >= 50) {
      showToast(getString(R.string.no_connection_with_satellites));
      return;
    }

    // Set before the request so the bus handler accepts the answer. Latitude 0 was already
    // rejected above, so the test below skips the request only when longitude is exactly 0, and
    // requestOwner then stays set.
    requestOwner = getClass().getName();
    final double latitude = lastLocation.getLatitude();
    final double longitude = lastLocation.getLongitude();
    if (latitude != 0 && longitude != 0) {
      WSAddressFindNearest.request(lastLocation.getLatitude(), lastLocation.getLongitude());
    }
  }

  @OnClick(R.id.t_o_show_taximeter)
  void onShowTaximeter() {
    onBaskMenu();
  }

  @OnClick(R.id.t_o_finish_taximeter)
  void onFinishClicked() {
    // Opens the taximeter with its flag set for this order, then clears this menu through
    // onBaskMenu.
    getWorkActivity().showTaximetrWithFlag(orderId, true);

    onBaskMenu();
  }

  @OnClick(R.id.t_other_exempt_taximeter_text)
  void onExemptClicked() {
    final WS_ActivationInfo activationInfo = ServiceLocator.getAppState().activationInfo;
    // While a plan is set but not activated yet, the taximeter switch is locked.
    // The tap does nothing, and updateExemptState shows the switch greyed.
    final boolean canTurnTaxometrOffForAutoActivate = ServiceLocator.getAppState().planInfo != null && activationInfo == null;
    if (canTurnTaxometrOffForAutoActivate) {
      return;
    }

    // The stored value is flipped first and then read back, so the request carries the new value:
    // stored false becomes true and request(true) is sent.
    ServiceLocator.getPreferencesStore().setOrdersDischarging(!ServiceLocator.getPreferencesStore().isOrdersDischarging());
    WSMethodOrdersDischarging.request(ServiceLocator.getPreferencesStore().isOrdersDischarging());
  }

  @OnClick(R.id.t_o_show_order_info)
  void onShowOrderWorkInfo() {
    getWorkActivity().showExtraFragment(FragmentTaximetrOrderDetails.newInstance(orderId));
  }

  @OnClick(R.id.ic_tt_menu)
  void onBaskMenu() {
    // Clearing the extra fragment returns to whatever the activity shows underneath.
    getWorkActivity().clearExtraFragment();
  }

  @OnClick(R.id.t_o_show_navi)
  void onShowNavi() {
    final Order order = ServiceLocator.getAppState().orders.findById(orderId);
    // The order is posted as found, without a null check.
    App.instance.getBus().post(new BusOrderForNavi(order));
  }

  @OnClick(R.id.ic_add_address_value)
  void onAddAdress() {
    AddAddressActivity.start(getWorkActivity(), orderId);
  }

  /**
   * The state starts as enabled, and each failed check disables it and returns. Examples: a last
   * point 200 m away with 10 m accuracy stays enabled; one 100 m away is disabled; an accuracy of
   * 60 m shows a toast and disables it. A missing order or activity leaves it enabled.
   */
  private void updateAddPointState() {
    setAddPointEnabled();

    final Order order = ServiceLocator.getAppState().orders.findById(orderId);
    if (order == null && getWorkActivity() != null) {
      getWorkActivity().showHome();
    }
    if (order != null && getWorkActivity() != null) {
      final List<Address2> addresses = order.getPoints();
      // The last entry of getPoints is the route point compared against the device position.
      final Address2 lastAddress = addresses.get(addresses.size() - 1);
      final WS_AddressPoint addressPoint = lastAddress.getAddressPoint();
      if (addressPoint == null) {
        setAddPointDisabled();
        return;
      }
      final WS_AddressPoint.GjPoint location = addressPoint.point;
      if (location == null) {
        setAddPointDisabled();
        return;
      }

      // Index 0 of the coordinates is read as longitude and index 1 as latitude.
      final double lng = location.coordinates[0];
      final double lat = location.coordinates[1];
      final LocationProvider locationProvider = App.instance.getLocationProvider();
      final Location lastLocation = (locationProvider != null) ? locationProvider.getLastLocation() : null;
      if (lastLocation == null || lastLocation.getLatitude() == .0 || lastLocation.getAccuracy() >= 50) {
        showToast(getString(R.string.no_connection_with_satellites));
        setAddPointDisabled();
        return;
      }

      // A point can be added only when the car is more than 150 m from the last route point
      final float[] d = new float[1];
      // distanceBetween writes the distance in metres into d[0].
      Location.distanceBetween(lat, lng, lastLocation.getLatitude(), lastLocation.getLongitude(), d);
      if (d[0] > 150) {
        setAddPointEnabled();
      } else {
        setAddPointDisabled();
      }
    }
  }

  /**
   * In the locked state, the text and lamp are greyed and the lock notice is shown. Otherwise the
   * notice is hidden, the lamp icon follows the preference, and the text takes the link color when
   * the preference is on and the theme's main text color when it is off.
   */
  private void updateExemptState() {
    final WS_ActivationInfo activationInfo = ServiceLocator.getAppState().activationInfo;
    final boolean canTurnTaxometrOffForAutoActivate = ServiceLocator.getAppState().planInfo != null && activationInfo == null;
    if (canTurnTaxometrOffForAutoActivate) {
      // A single color id, picked between the day and night variants, is used for both the text
      // and the lamp tint.
      final int dayDisabledId = ServiceLocator.getPreferencesStore().pickByTheme(R.color.disabled_text_day, R.color.disabled_text_night);
      exemptTaximeter.setTextColor(getColorRes(dayDisabledId));
      UiUtils.tintImage(imageOtherLamp, dayDisabledId);
      exemptTaximeterBlok.setVisibility(View.VISIBLE);
      return;
    }

    exemptTaximeterBlok.setVisibility(View.GONE);
    final boolean taximeterOn = ServiceLocator.getPreferencesStore().isOrdersDischarging();
    imageOtherLamp.setImageResource(taximeterOn ? R.drawable.ic_other_lamp : R.drawable.ic_taximetr_lamp_off);
    final int dayTextId = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main);
    exemptTaximeter.setTextColor(getColorRes(taximeterOn ? R.color.text_link : dayTextId));
  }

  private void showMessageDialog(final String message) {
    // The dialog can be cancelled; only the OK button re-runs the add-point check, so a cancelled
    // dialog leaves the state as it was until the next update or resume.
    new AlertDialog.Builder(getContext(), R.style.V3OrderDialog)
      .setMessage(message)
      .setCancelable(true)
      .setPositiveButton(R.string.ok, (dialog, which) -> onMessageDialogOk(dialog, which))
      .create()
      .show();
  }

  private void onMessageDialogOk(DialogInterface dialog, int which) {
    updateAddPointState();
  }

  private void addAddressToRoute(final Order order, final WS_Address ws_address) {
    // These four city and region name fields are cleared on the address before it joins the route;
    // every other field is sent as received.
    ws_address.cityName = null;
    ws_address.regionShortName = null;
    ws_address.regionName = null;
    ws_address.cityShortName = null;

    // A new list is built so the order's stored route is left unchanged here; the request carries
    // the existing points plus the new one at the end, so a two-address route is sent with three.
    final List<WS_Address> addresses = new ArrayList<>(order.route.route);
    addresses.add(ws_address);

    // A progress indicator is shown before the edit request goes out.
    getWorkActivity().showProgress();
    WSOrderEditRoute.request(orderId, addresses);
  }

  private void setAddPointDisabled() {
    // The disabled tint and text color use the day resource whatever the theme.
    UiUtils.tintImage(icAddAddress, R.color.bg_disabled_day);
    addAddressValue.setTextColor(getColorRes(R.color.bg_disabled_day));
    addPointEnabled = false;
  }

  private void setAddPointEnabled() {
    UiUtils.tintImage(icAddAddress, R.color.bg_ic_other_taxometr);
    // Unlike the disabled state, the enabled text color follows the theme.
    addAddressValue.setTextColor(getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main)));
    addPointEnabled = true;
  }
}
