/*
 * Full-screen map for one order. It reads the order id from the intent or the saved state, shows a
 * progress overlay, and places a map fragment chosen by the selected map setting into the
 * container. The fragment reports back through MapInteractionListener: onMapReset hides the
 * overlay and onRouteCleared leaves for ActivityDummy. Route distance and time arrive as bus
 * events and fill two pairs of text fields. Bus registration and Butter Knife binding both last
 * from onCreate to onDestroy.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.ui.ActivityDummy;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

public final class MapsActivity extends AppCompatActivity
                                implements MapInteractionListener {

    private long orderId;
    private Unbinder unbinder;
    @BindView(R.id.a_n_maps_km_route) TextView kmRoute;
    @BindView(R.id.a_n_maps_km_start) TextView kmStart;
    @BindView(R.id.navi_progressbar) FrameLayout naviProgressbar;
    @BindView(R.id.a_n_maps_time_route) TextView timeRoute;
    @BindView(R.id.a_n_maps_time_start) TextView timeStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, because views inflated
        // afterwards take their attributes from it.
        setTheme(ServiceLocator.getPreferencesStore().getAppTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_navi_maps);

        // On recreation the id comes from onSaveInstanceState rather than the intent; both use the
        // key "orderId", and a missing intent extra yields 0.
        if(savedInstanceState == null)
            orderId = this.getIntent().getLongExtra("orderId", 0);
        else
            orderId = savedInstanceState.getLong("orderId");

        // Binding must follow setContentView so that the @BindView ids exist, and it must come
        // before showProgress, which uses naviProgressbar.
        unbinder = ButterKnife.bind(this);
        App.instance.getBus().register(this);

        showProgress();
        showMapFragment();
    }

    @Override
    public void onRouteCleared() {
        startActivity(new Intent(this, ActivityDummy.class));
        finish();
    }

    @Override
    public AddressMapsActivity getMapsActivity() {
        return null;
    }

    private void showMapFragment() {
        // If the order is gone from the app state, the screen closes at once. A map setting other
        // than "OSM", "Google" or "Yandex" leaves f null, so no fragment is added and the overlay
        // stays visible.
        if (ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onRouteCleared();
        } else {
            Fragment f = null;
            switch (ServiceLocator.getPreferencesStore().getSelectedMap()) {
                case "OSM":
                    f = FOsmMaps.newInstanceForOrder(orderId, "MapsActivity");
                    break;
                case "Google":
                    f = FGoogleMaps.newInstanceForOrder(orderId, "MapsActivity");
                    break;
                case "Yandex":
                    f = OsmMapFragment.newInstanceForOrder2(orderId, "MapsActivity");
                    break;
            }
            if (f == null)
                return;
            FragmentManager fm = getSupportFragmentManager();
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of the transaction possibly not being restored.
            fm.beginTransaction().replace(R.id.maps_activity_cont_maps, f).commitAllowingStateLoss();
        }
    }

    private void showProgress() {
        naviProgressbar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // The field is null once unbind has run in onDestroy, so a late call does nothing instead
        // of throwing.
        if(naviProgressbar != null)
            naviProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outData) {
        super.onSaveInstanceState(outData);
        outData.putLong("orderId", orderId);
    }

    @Override
    public void onMapReset() {
        if (this.isFinishing()) {
            return;
        }
        hideProgress();
    }

    @Override
    public void onPointSelected(LatLng p) {
    }

    @Subscribe
    public void onBusResultRouteResponse(BusResultRouteResponse aBRRR) {
        kmRoute.setText(aBRRR.distanceValue);
        timeRoute.setText(aBRRR.durationValue);
    }

    @Subscribe
    public void onBusResultRouteResponseStart(BusResultRouteResponseStart aBRRR) {
        // The Start event fills the separate start fields, while BusResultRouteResponse fills the
        // whole-route fields.
        kmStart.setText(aBRRR.distanceValue);
        timeStart.setText(aBRRR.durationValue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if it runs a second time, per
        // MapsActivity_ViewBinding.
        App.instance.getBus().unregister(this);
        unbinder.unbind();
    }

    /**
     * Puts the id under "orderId", the same key that onCreate reads.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
