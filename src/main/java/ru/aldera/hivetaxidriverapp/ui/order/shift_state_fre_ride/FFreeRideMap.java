/*
 * Lets the driver pick an address either by tapping a map or by typing a search, and hands the
 * result to the hosting AddressMapsActivity. A map tap stores the point, asks the server for the
 * nearest address and falls back to the reverse geocoder. The answer is shown, written to the
 * activity with setAddress, and marks the location resolved so Ready can proceed. Typed queries go
 * to the server with the fare id and current position, and the results fill the list shared with
 * MAddressAdapter. Picking an incomplete result pre-fills the search box, so a single follow-up
 * result is accepted automatically.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindAddress;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindAddress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Position;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

public final class FFreeRideMap extends Fragment implements AddressPickListener, MapInteractionListener {

    private Unbinder unbinder;

    @BindView(R.id.aa_adress_value)
    TextView aaAdressValue;
    @BindView(R.id.mea_clear_address)
    ImageView meaClearAddress;
    @BindView(R.id.mea_adress_list)
    RecyclerView meaAdressList;
    @BindView(R.id.cont_search)
    public LinearLayout contSearch;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindView(R.id.mea_search_address)
    public EditText meaSearchAddress;
    @BindView(R.id.set_focus)
    FrameLayout setFocus;

    /**
     * Read from the arguments and sent with every search request.
     */
    private long fareId;
    MAddressAdapter adapter;
    boolean hasResolvedPrefix = false;
    /**
     * Same list instance the adapter was built with; it is cleared and refilled in place so the
     * adapter sees each update.
     */
    ArrayList<WS_Address> addresses;

    private String addressText;
    int selectionIndex = 0;
    boolean addressEdited = false;
    private String searchQuery;
    /**
     * True only after an address has been shown for the latest tapped point; each new tap resets
     * it, and onReady checks it.
     */
    private boolean locationResolved = false;

    /**
     * Set when a partial address is picked and cleared by clearSearch; while it is true, a search
     * that returns exactly one result is taken as the choice.
     */
    boolean completingAddress = false;

    /** Получает экземпляр фрагмента. */
    public static FFreeRideMap newInstance(long fareId) {
        // The fare id travels under the key fareId and is read back in onActivityCreated.
        FFreeRideMap fragment = new FFreeRideMap();
        final Bundle args = new Bundle();
        args.putLong("fareId", fareId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_map_add_edit_adress, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.instance.getBus().register(this);

        // Adds the map child fragment while creating the view.
        setupMapFragment();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            fareId = getArguments().getLong("fareId");
        }

        // Starts with the results panel hidden and the search icon showing.
        resetSearchView();
        addresses = new ArrayList<>();
        adapter = new MAddressAdapter(addresses, this);
        meaAdressList.setAdapter(adapter);
        meaAdressList.setLayoutManager(new LinearLayoutManager(ServiceLocator.getAppContext()));
        meaSearchAddress.addTextChangedListener(new MapSearchTextWatcher(this));

        // Losing focus only hides the keyboard; gaining it shows the clear button and the results
        // panel.
        meaSearchAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) getMapsActivity().hideKeyboard(meaSearchAddress);
            else {
                meaClearAddress.setVisibility(View.VISIBLE);
                icSearch.setVisibility(View.GONE);
                contSearch.setVisibility(View.VISIBLE);
            }
        });
    }

    private void resetSearchView() {
        meaClearAddress.setVisibility(View.GONE);
        icSearch.setVisibility(View.VISIBLE);
        contSearch.setVisibility(View.GONE);
    }

    @Override
    public void onAddressPicked(WS_Address adr) {
        // Results with neither an alias nor a name are treated as incomplete: for city "City" and
        // street "Street" the box becomes "City, Street, " with the cursor at the end for the rest
        // to be typed. setText also notifies the text watcher added in onActivityCreated.
        if (adr.getAlias() == null && !adr.isName()) {
            addressEdited = true;
            completingAddress = true;
            final String prefix = adr.getCitySettlementString() + ", " + adr.getStringAdressSearsh() + ", ";
            meaSearchAddress.setText(prefix);
            meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        } else{
            // Complete results are shown, and their search string is passed to openAddEditAddress.
            showAddress(adr);
            getMapsActivity().hideKeyboard(meaSearchAddress);
            addressText = adr.getStringAdressSearsh();
            getMapsActivity().openAddEditAddress(addressText);
        }

    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    void searchAddress(String query) {
        // Stored so getSearchQuery returns the last query sent; the position sent is null when
        // there is no current location.
        searchQuery = query;
        WS_Position me;
        Location location = ServiceLocator.getCurrentLocation();
        if (location == null) me = null;
        else me = new WS_Position(location.getLatitude(), location.getLongitude());

        WSAddressFindAddress.request(query, fareId, me);
    }

    @Subscribe
    public void onBusAddressFindAddress(BusAddressFindAddress event) {
        if (!isVisible()) return;
        List<WS_Address> result = event.result;
        // Empty results are ignored, leaving the previous list on screen.
        if (result == null || result.size() == 0) {
            return;
        }
        updateAddressList(result);
        // With completingAddress on and exactly one match, that match is shown and sent to
        // openAddEditAddress as if it had been picked.
        if(completingAddress && result.size() == 1) {
            showAddress(result.get(0));
            getMapsActivity().hideKeyboard(meaSearchAddress);
            addressText = result.get(0).getStringAdressSearsh();
            adapter.notifyDataSetChanged();
            getMapsActivity().openAddEditAddress(addressText);
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private void updateAddressList(List<WS_Address> list) {
        if (addresses == null) addresses = new ArrayList<>();
        else addresses.clear();
        for (WS_Address a : list) {
            // Keeps entries that have a point and non-empty formatted text; the rest are kept only
            // with a point and a non-empty search string, after any alias is prefixed. Example:
            // alias "Home" with an empty search string gives "Home\n", so the entry is kept if it
            // has a point.
            if (a.formatted != null && a.point != null && !"".equals(a.formatted)) {
                addresses.add(a);
                continue;
            }
            String stringAdressSearsh = a.getStringAdressSearsh();
            if (a.getAlias() != null) {
                stringAdressSearsh = a.getAlias() + "\n" + stringAdressSearsh;
            }
            if (a.point != null && !"".equals(stringAdressSearsh)) {
                addresses.add(a);
            }
        }
    }

    @OnClick(R.id.mea_clear_address)
    void clAddress() {
        clearSearch();
        focusSearch();
    }

    final void clearSearch() {
        // Resets both completion flags and the selection index, then empties the shared list and
        // the search box; setting the text to empty also notifies the text watcher.
        completingAddress = false;
        addressEdited = false;
        selectionIndex = 0;
        addresses.clear();
        meaSearchAddress.setText("");
        meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void focusSearch() {
        resetSearchView();
        getMapsActivity().hideKeyboard(meaSearchAddress);
        // Moving focus to the placeholder view takes it off the search box.
        setFocus.requestFocus();
    }

    @Override
    public void onPause() {
        getMapsActivity().onMapHidden();
        super.onPause();
    }

    @Override
    public void onResume() {
        getMapsActivity().onMapShown();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPointSelected(LatLng point) {
        // Saved for the reverse-geocode fallback; locationResolved is cleared so Ready is refused
        // until an answer arrives.
        ServiceLocator.position = point;
        locationResolved = false;
        WSAddressFindNearest.request(point.latitude, point.longitude);
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // FFreeRideAddress listens for the same event on the same bus, so only the visible
        // fragment reacts.
        if (!isVisible()) return;
        List<WS_Address> result = event.result;
        if (result != null && result.size() != 0) {
            WS_Address adr = result.get(0);
            showAddress(adr);
            locationResolved = true;
        } else {
            ReverseGeocoder.create(this::onNearestGeocoded).resolve(ServiceLocator.position);
        }
    }

    private void onNearestGeocoded(WS_Address adr) {
        if (!isVisible()) return;
        showAddress(adr);
        locationResolved = true;
    }

    /**
     * Example: formatted null and search string "Street 5" shows "Street 5" and stores it as the
     * point alias; a null text shows the default label instead. City and region fields are nulled
     * on the object before it reaches setAddress.
     */
    private void showAddress(WS_Address adr) {
        String formattedAddress = adr.formatted;
        if (formattedAddress == null) formattedAddress = adr.getStringAdressSearsh();
        addressText = formattedAddress;
        aaAdressValue.setText(formattedAddress == null ? getString(R.string.WS_o_a_adress_point_default) : formattedAddress);
        adr.cityName = null;
        adr.regionShortName = null;
        adr.regionName = null;
        adr.cityShortName = null;
        adr.point.alias = "".equals(formattedAddress) ? getString(R.string.WS_o_a_adress_point_default) : formattedAddress;
        getMapsActivity().setAddress(adr);
    }

    @Override
    public void onRouteCleared() {
        /* ничего не делаем */
    }

    @Override
    public void onMapReset() {
        /* ничего не делаем */
    }

    private void setupMapFragment() {
        Fragment fragment;
        // Each known map preference selects a map fragment; any other value leaves the map
        // container empty.
        switch (ServiceLocator.getPreferencesStore().getSelectedMap()) {
            case "Google":
                fragment = FGoogleMaps.newInstance("FTaximetrRideMap");
                break;
            case "OSM":
                fragment = FOsmMaps.newInstance("FTaximetrRideMap");
                break;
            case "Yandex":
                fragment = OsmMapFragment.newInstance2("FTaximetrRideMap");
                break;
            default:
                fragment = null;
                break;
        }
        if (fragment == null) return;
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of that change not being restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fmae_adress_cont_maps, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public AddressMapsActivity getMapsActivity() {
        return (AddressMapsActivity) getActivity();
    }


    /** Обработчик нажатия на кнопку "Готово". */
    @OnClick(R.id.aa_button_ready_address)
    public void onReady() {
        // Ready proceeds only once locationResolved is set; otherwise a toast is shown and the
        // screen stays open.
        if (locationResolved) getMapsActivity().openAddEditAddress(addressText);
        else getMapsActivity().showToast(getString(R.string.error_gecode_adress));
    }

    @OnClick(R.id.ic_back)
    public void onBack() {
        // With the search panel hidden, Back leaves with no address; with it open, Back only
        // clears and closes the search.
        if(contSearch.getVisibility() == View.GONE)
            getMapsActivity().openAddEditAddress(null);
        else
            clAddress();
    }

    @OnClick(R.id.aa_button_cancel)
    void onCancel() {
        getMapsActivity().onBack();
    }
}
