/*
 * Lets the user settle on one address in two ways, by typed search or by tapping the map. Search
 * flows from AddressTextWatcher to searchAddress, then WSAddressFindAddress, then
 * onBusAddressFindAddress, which fills the suggestion list. The pick then comes back through
 * onAddressPicked. A map tap flows from onPointSelected to WSAddressFindNearest and
 * onBusAddressFindNearest, with the reverse geocoder used when no result comes back. The search
 * fields are shared with AddressTextWatcher, and all results come through the app bus. The bus is
 * registered in onCreateView and unregistered in onDestroyView, and the hosting
 * AddressMapsActivity receives the chosen address through setAddress and openAddEditAddress.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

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
import androidx.annotation.Nullable;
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
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AddressPickListener;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.MAddressAdapter;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

/**
 * Map screen for choosing one address, either from search suggestions or by tapping the map. The
 * choice is returned through AddressMapsActivity.openAddEditAddress.
 */
public final class FTaximetrRideMap extends Fragment implements AddressPickListener, MapInteractionListener {


    /**
     * Returned by ButterKnife.bind; onDestroyView unbinds it, which sets the bound view fields to
     * null.
     */
    private Unbinder unbinder;
    @BindView(R.id.mea_search_address)
    public EditText meaSearchAddress;
    @BindView(R.id.cont_search)
    public LinearLayout contSearch;
    @BindView(R.id.aa_adress_value)
    TextView aaAdressValue;
    @BindView(R.id.mea_adress_list)
    RecyclerView meaAdressList;

    @BindView(R.id.mea_clear_address)
    ImageView meaClearAddress;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindView(R.id.set_focus)
    FrameLayout setFocus;

    /**
     * The list is handed to MAddressAdapter once and is then cleared and refilled in place, not
     * replaced, each time followed by notifyDataSetChanged.
     */
    MAddressAdapter addressAdapter;
    ArrayList<WS_Address> addressList;

    boolean textUpdating = false;          // защита от рекурсии при setText программно
    int lastTextLength = 0;               // для определения backspace (удаление букв)
    boolean suggestionChosen = false;     // true = текст подставлен программно
    /**
     * Text of the last applied address; this is what openAddEditAddress receives from onReady and
     * from the search picks.
     */
    private String currentAddress;
    /**
     * The last query passed to searchAddress, after the watcher has turned its commas into spaces;
     * getSearchQuery exposes it.
     */
    private String searchQuery;

    /**
     * Sent with every search request; it stays 0 when the fragment has no arguments.
     */
    private long fareId;

    /**
     * The fareId is stored under the same "fareId" key that onActivityCreated reads back.
     */
    public static FTaximetrRideMap newInstance(long fareId) {
        FTaximetrRideMap f = new FTaximetrRideMap();
        Bundle b = new Bundle();
        b.putLong("fareId", fareId);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_map_add_edit_adress, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here lets both @Subscribe methods receive search and nearest-address
        // results while the view exists.
        App.instance.getBus().register(this);
        showMapProvider();
        return view;
    }
    /**
     * Picks the map fragment from the stored preference; "Yandex" also opens OsmMapFragment. Any
     * other value adds no map at all. commitAllowingStateLoss does not throw when the state has
     * already been saved, but then the transaction may be lost.
     */
    private void showMapProvider() {
        String provider = ServiceLocator.getPreferencesStore().getSelectedMap();
        Fragment f = null;
        switch (provider) {
            case "Google": f = FGoogleMaps.newInstance("FTaximetrRideMap"); break;
            case "OSM":    f = FOsmMaps.newInstance("FTaximetrRideMap");    break;
            case "Yandex": f = OsmMapFragment.newInstance2("FTaximetrRideMap"); break;
        }

        if (f == null) return;

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fmae_adress_cont_maps, f)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            fareId = getArguments().getLong("fareId");
        }
        // The screen starts with the search panel collapsed and the search icon showing.
        hideSearchPanel();
        addressList = new ArrayList<>();
        addressAdapter = new MAddressAdapter(addressList, this);
        meaAdressList.setAdapter(addressAdapter);
        meaAdressList.setLayoutManager(new LinearLayoutManager(ServiceLocator.getAppContext()));

        meaSearchAddress.addTextChangedListener(new AddressTextWatcher(this));

        meaSearchAddress.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
    }

    /**
     * Gaining focus opens the search panel; losing it only hides the keyboard and leaves the panel
     * as it is.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            getMapsActivity().hideKeyboard(meaSearchAddress);

        } else {
            meaClearAddress.setVisibility(View.VISIBLE);
            icSearch.setVisibility(View.GONE);
            contSearch.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchPanel() {
        meaClearAddress.setVisibility(View.GONE);
        icSearch.setVisibility(View.VISIBLE);
        contSearch.setVisibility(View.GONE);
    }

    /**
     * An address with no alias and isName false is not applied. Instead, its city and search
     * string are written into the field, ending in ", ". That setText runs the watcher, which sees
     * suggestionChosen and searches again. autoSelectPending then lets a reply with exactly one
     * result be taken without another pick.
     */
    @Override
    public void onAddressPicked(WS_Address address) {
        if (address.getAlias() == null && !address.isName()) {
            suggestionChosen = true;
            autoSelectPending = true;
            meaSearchAddress.setText(String.format("%s, %s, ", address.getCitySettlementString(), address.getStringAdressSearsh()));
            meaSearchAddress.setSelection(meaSearchAddress.getText().length());
            return;
        }
        applyAddress(address);
        getMapsActivity().hideKeyboard(meaSearchAddress);
        currentAddress = address.formatted == null ? address.getStringAdressSearsh() : address.formatted;
        getMapsActivity().openAddEditAddress(currentAddress);
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * The current location, when known, is sent as a position next to the query, otherwise null;
     * the reply arrives on the bus in onBusAddressFindAddress.
     */
    void searchAddress(String query) {
        searchQuery = query;
        Location loc = ServiceLocator.getCurrentLocation();
        WS_Position wsPin = null;
        if (loc != null) {
            wsPin = new WS_Position(loc.getLatitude(), loc.getLongitude());
        }
        WSAddressFindAddress.request(query, fareId, wsPin);
    }


    /**
     * Set only in onAddressPicked. Cleared by resetSearch and when the text drops to one
     * character.
     */
    boolean autoSelectPending = false;

    @Subscribe
    public void onBusAddressFindAddress(BusAddressFindAddress busAddressFindAddress) {
        // Replies that arrive while the fragment is hidden are dropped, and a null or empty reply
        // leaves the previous suggestions on screen.
        if (!isVisible()) return;
        List<WS_Address> result = busAddressFindAddress.result;

        if (result == null || result.size() == 0) {
            return;
        }
        updateAddressList(result);
        // если flag установлен и пришёл ровно 1 результат — сразу выбираем без повторного ввода
        if (autoSelectPending && result.size() == 1) {
            applyAddress(result.get(0));
            getMapsActivity().hideKeyboard(meaSearchAddress);
            currentAddress = result.get(0).getStringAdressSearsh();
            addressAdapter.notifyDataSetChanged();
            getMapsActivity().openAddEditAddress(currentAddress);
            return;
        }

        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only entries with a point and either a non-empty formatted text or a non-empty search
     * text; an alias counts as text. For example, alias "Home" with an empty search string gives
     * "Home\n" and the entry is kept if it has a point.
     */
    private void updateAddressList(List<WS_Address> result) {
        if (addressList == null) {
            addressList = new ArrayList<>();
        } else {
            addressList.clear();
        }
        for (WS_Address a : result) {
            if (a.formatted != null && a.point != null && !"".equals(a.formatted)) {
                addressList.add(a);
                continue;
            }
            String search = a.getStringAdressSearsh();
            if (a.getAlias() != null) search = a.getAlias() + "\n" + search;
            if (a.point != null && !"".equals(search)) addressList.add(a);
        }
    }

    /**
     * Clears the search and collapses the panel.
     */
    @OnClick(R.id.mea_clear_address)
    void clAddress() {
        resetSearch();
        openSearch();
    }

    /**
     * Called outside the watcher, setText("") runs the watcher, which sees length 0 and calls this
     * method once more. The inner setText is then cut short by textUpdating. The null check covers
     * calls made before onActivityCreated has built the adapter.
     */
    final void resetSearch() {
        autoSelectPending = false;
        suggestionChosen = false;
        lastTextLength = 0;
        addressList.clear();
        meaSearchAddress.setText("");
        meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        if (addressAdapter != null) addressAdapter.notifyDataSetChanged();
    }

    /**
     * Collapses the panel, hides the keyboard and moves focus to the setFocus view so the search
     * field loses it.
     */
    private void openSearch() {
        hideSearchPanel();
        getMapsActivity().hideKeyboard(meaSearchAddress);
        setFocus.requestFocus();
    }

    @Override
    public void onRouteCleared() {
    }

    /**
     * Tells the host activity the map is hidden or shown, in step with this fragment's pause and
     * resume.
     */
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
        // Views are unbound before the bus is unregistered; from then on no result reaches the
        // handlers that touch those views.
        unbinder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * The tapped point is kept in ServiceLocator.position for the reverse-geocoding fallback.
     * onReady refuses until a reply for this point has been applied.
     */
    @Override
    public void onPointSelected(LatLng point) {
        ServiceLocator.position = point;
        addressConfirmed = false;
        WSAddressFindNearest.request(point.latitude, point.longitude);
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest result) {
        if (!isVisible()) return;
        List<WS_Address> addresses = result.result;
        if (addresses == null || addresses.size() == 0) {
            // With no nearest address, the reverse geocoder resolves the point stored at the last
            // tap, not the one passed in with this event.
            ReverseGeocoder geocoder = ReverseGeocoder.create(a -> onReverseGeocoded(a));
            geocoder.resolve(ServiceLocator.position);
            return;
        }
        // Only the first nearest address is used.
        applyAddress(addresses.get(0));
        addressConfirmed = true;
    }

    private void onReverseGeocoded(WS_Address address) {
        // The geocoder answers later, so visibility is checked again before views are touched.
        if (!isVisible()) return;
        applyAddress(address);
        addressConfirmed = true;
    }

    /**
     * Formatted text is preferred over the search string. When the text is empty, the point gets a
     * fixed alias instead, so the address must have a point.
     */
    private void applyAddress(WS_Address address) {
        String text = address.formatted != null ? address.formatted : address.getStringAdressSearsh();
        currentAddress = text;
        aaAdressValue.setText(currentAddress);
        if ("".equals(currentAddress)) address.point.alias = "Точка на карте";
        getMapsActivity().setAddress(address);
    }

    /**
     * The fragment must be hosted by AddressMapsActivity; under any other host this cast throws
     * ClassCastException.
     */
    @Override
    public AddressMapsActivity getMapsActivity() {
        return (AddressMapsActivity) getActivity();
    }

    /**
     * Stays false until a map tap has been resolved. A new map tap sets it back to false.
     */
    private boolean addressConfirmed = false;

    /**
     * Leaves with the current text only once a map tap has been resolved; otherwise it shows a
     * geocoding error toast.
     */
    @OnClick({R.id.aa_button_ready_address})
    public void onReady() {
        if (addressConfirmed) {
            getMapsActivity().openAddEditAddress(currentAddress);
        } else {
            getMapsActivity().showToast(getString(R.string.error_gecode_adress));
        }
    }

    /**
     * The panel state is read before clAddress, because clAddress always hides the panel. If
     * search was closed, back returns null to openAddEditAddress; if it was open, back only clears
     * the search and stays on the map.
     */
    @OnClick({R.id.ic_back})
    public void onBack() {
        getMapsActivity().setAddress(null);
        boolean searchClosed = contSearch.getVisibility() == View.GONE;
        clAddress();
        if (searchClosed) {
            getMapsActivity().openAddEditAddress(null);
        } else {
            clAddress();
        }
    }

    /**
     * Leaves through onBack instead of openAddEditAddress, after clearing the selection.
     */
    @OnClick({R.id.aa_button_cancel})
    void onCancel() {

        getMapsActivity().setAddress(null);
        getMapsActivity().onBack();
    }

    @Override
    public void onMapReset() {

    }
}
