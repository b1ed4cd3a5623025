/*
 * Shows the current car's options as a list of switches and sends each toggle to the server.
 * populateOptions builds one row per option and enables the switch only for mutable options. A tap
 * flips the local state at once, shows progress and fires WSCarUpdate. The reply arrives as a
 * BusCarOptionUpdated event, which hides progress, undoes the flip on error and writes the final
 * state into the car's WS_CarOption.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSCarUpdate;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentOptions extends FragmentWithBinding {
    @BindView(R.id.options_list)
    LinearLayout optionsList;
    @BindView(R.id.options_toolbar)
    ToolbarV1 toolbar;
    
    /**
     * These hold the most recently toggled option and its switch, so the bus reply can roll back
     * or confirm that toggle. A newer toggle replaces both before the earlier reply is handled.
     */
    private CarOptionItem pendingOption;
    private DefSwitch pendingSwitch;
    
    public static FragmentWithBinding newInstance() {
        return new FragmentOptions().withViewId(R.layout.fragment_options);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV1(toolbar,false, getString(R.string.menu_options));
        
        populateOptions();
    }
    
    private void populateOptions() {
        // Colors are resolved once per build: main text for editable options and secondary text
        // for fixed ones, each chosen for the day or night theme.
        int textMain = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main));
        int textSecondary = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        
        List<CarOptionItem> options = new ArrayList<>();
        
        // Without a current car no rows are added and the list stays empty.
        if (ServiceLocator.getAppState().getCurrentCar() == null) return;
        for (WS_CarOption option : ServiceLocator.getAppState().getCurrentCar().optionList) {
            options.add(new CarOptionItem(option.id, option.name, option.state, option.mutable, option));
        }
        
        LayoutInflater inf = LayoutInflater.from(optionsList.getContext());
        for (CarOptionItem option : options) {
            View item = inf.inflate(R.layout.item_option, optionsList, false);
            final DefSwitch optionOn = item.findViewById(R.id.option_switcher);
            // A disabled switch and the secondary color mark options the driver cannot change;
            // onOptionToggled checks mutable as well.
            optionOn.setEnabled(option.mutable);
            optionOn.setChecked(option.state);
            
            TextView name = item.findViewById(R.id.option_name);
            name.setText(option.name);
            name.setTextColor(option.mutable ? textMain : textSecondary);
            
            optionsList.addView(item);
            optionOn.setOnClickListener(v -> onOptionToggled(option, optionOn, v));
        }
        
    }

    private void onOptionToggled(CarOptionItem option, DefSwitch optionOn, View v) {
        if (option.mutable) {
            // This is an optimistic flip. With state false, the switch turns on now and the
            // request sends true; a failed reply flips it back to false.
            option.state = !option.state;
            option.dirty = true;
            optionOn.setChecked(option.state);
            
            getWorkActivity().showProgress();
            
            pendingOption = option;
            pendingSwitch = optionOn;
            
            WSCarUpdate.request(ServiceLocator.getAppState().getCurrentCar().id, option.id, option.state);
        }
    }
    
    @Subscribe
    public void on(BusCarOptionUpdated busCarOptionUpdated) {
        App.instance.getBus().post(new BusHideProgress());
        
        // Roll the switch back when the server rejected the change
        if (busCarOptionUpdated.isError && pendingOption != null) {
            // An error undoes the optimistic flip, for example from true back to false, on both
            // the item and its switch.
            pendingOption.state = !pendingOption.state;
            pendingSwitch.setChecked(pendingOption.state);
        }
        if (pendingOption != null) {
            // This runs on success and on error, so whenever a toggle is pending the WS_CarOption
            // ends up equal to the state shown on screen.
            pendingOption.option.state = pendingOption.state;
        }
    }
    
    
}
