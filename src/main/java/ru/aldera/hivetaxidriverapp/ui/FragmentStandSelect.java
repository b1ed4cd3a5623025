/*
 * Lets the driver pick a taxi stand to queue at, or leave the current one. On start it shows
 * progress and requests the stand list. The BusGotStandsList reply rebuilds the rows: a leaving
 * entry first, then one row per stand, each marking the current stand and its queue position. A
 * tap shows progress and sends a register or unregister request, and the BusStandsPositionChanged
 * event closes the screen.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.WSStandsRegister;
import ru.aldera.hivetaxidriverapp.network.WSStandsUnregister;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentStandSelect extends FragmentWithBinding {
    @BindView(R.id.stand_select_back)
    ImageView vBack;
    @BindView(R.id.ss_list)
    LinearLayout vList;
    
    public static FragmentWithBinding newInstance() {
        return new FragmentStandSelect().withViewId(R.layout.f_stand_select);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back arrow drawable is chosen for the day or night theme before any data arrives.
        vBack.setImageResource(ServiceLocator.getPreferencesStore().pickByTheme(
            R.drawable.back_day, R.drawable.back_night));
        
        App.instance.getBus().post(new BusShowProgress());
        WSStandsGet.request();
    }
    
    @Subscribe
    public void onBusGotStandsList(BusGotStandsList busGotStandsList) {
        // The list is cleared first so a repeated list event replaces the rows instead of
        // appending a second copy.
        vList.removeAllViews();
        
        // First entry leaves the current stand
        createStandItem(new WS_TaxiStand(getString(R.string.not_parking_lot))).
            setOnClickListener(FragmentStandSelect::clearStand);
        
        for (WS_TaxiStand standItem : busGotStandsList.list) {
            createStandItem(standItem).
                setOnClickListener(v -> registerStand(standItem, v));
        }
    }

    /**
     * Takes a View only to match View.OnClickListener for the method reference; the parameter is
     * not read.
     */
    private static void clearStand(View clear) {
        App.instance.getBus().post(new BusShowProgress());
        WSStandsUnregister.request();
    }
    
    private static void registerStand(WS_TaxiStand stand, View v) {
        App.instance.getBus().post(new BusShowProgress());
        // No result is handled here. The screen closes when BusStandsPositionChanged is received.
        WSStandsRegister.request(stand.id);
    }
    
    @SuppressLint("DefaultLocale")
    private View createStandItem(WS_TaxiStand stand) {
        // Holds the current stand and the place in its queue, which are compared with each row by
        // id.
        WS_StandsPosition sp = ServiceLocator.getAppState().standPosition;
        
        LayoutInflater inf = LayoutInflater.from(vList.getContext() );
        // The row is inflated without attaching and added to vList at the end of this method.
        // Callers therefore get a row already in the list and only attach its click listener.
        View standItem = inf.inflate(R.layout.i_stand_select, this.vList, false);

        TextView vName = standItem.findViewById(R.id.ss_item_name);
        TextView vQuantity = standItem.findViewById(R.id.ss_item_total);
        View vSelected = standItem.findViewById(R.id.ss_item_selected);
        TextView vPosition = standItem.findViewById(R.id.ss_item_queue);
        
        vName.setText(stand.name);

        if (stand.id == -1) {
            vQuantity.setVisibility(View.GONE);
        } else {
            if (stand.queueSize == 0) {
                // An empty queue shows its count in opaque grey, 0xFF909090; rows with id -1 hide
                // the count instead.
                vQuantity.setTextColor(0xFF909090);
            }
            // For the current stand, position 3 in a queue of 7 shows "3" and " | 7". Other stands
            // show only "7" with a blank position. %d uses the default locale, which is why the
            // lint warning is suppressed.
            if (stand.id == sp.getId()) {
                vPosition.setText(String.format("%d", sp.getPosition()));
                vQuantity.setText(String.format(" | %d", stand.queueSize));
            } else {
                vPosition.setText("");
                vQuantity.setText(String.format("%d", stand.queueSize));
            }
        }
        
        
        // The marker is visible only where the ids match, which also covers an id of -1 when the
        // current stand id is -1.
        vSelected.setVisibility(sp.getId() != stand.id ?  View.INVISIBLE : View.VISIBLE);
        
        vList.addView(standItem);
        return standItem;
    }
    
    @OnClick(R.id.stand_select_back)
    void onBack() {
        getWorkActivity().onBackPressed();
    }
    
    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged busStandsPositionChanged) {
        // Any position change, whether from register or unregister, returns to the previous
        // screen.
        getWorkActivity().onBackPressed();
    }
    
    
}
