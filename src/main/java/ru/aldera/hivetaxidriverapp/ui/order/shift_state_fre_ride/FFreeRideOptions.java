/*
 * Shows the options of the host activity's selected tariff as a list of switches, so the driver
 * can choose which ones to turn on before the order is sent. onCreateView inflates and binds the
 * layout and registers with the event bus, and onActivityCreated sets the toolbar title and builds
 * the list. A toggled switch writes the edited copy list back to the tariff. The ready button
 * hands off to the host's submitOrder, and cancel goes through the host's back navigation.
 * onDestroyView undoes the binding and the bus registration.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.ActivityDummy;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

public final class FFreeRideOptions extends Fragment {
    @BindView(R.id.options_list)
    LinearLayout optionsList;
    private Unbinder binder;

    /**
     * Orders options alphabetically by name, ignoring case, so "Child seat" sorts before "air
     * conditioning" only if it would do so in lower case as well.
     */
    private Comparator<WS_ClientTariffOption> optionComparator = (o1, o2) -> {
        return o1.getName().toLowerCase()
                .compareTo(o2.getName().toLowerCase());
    };

    public static FFreeRideOptions newInstance() {
        return new FFreeRideOptions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.f_free_ride_options, container, false);

        binder = ButterKnife.bind(this, contentView);
        App.instance.getBus().register(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getRideActivity().setToolbarTitle(getString(R.string.title_value_ffree_ride_options));

        populateOptions();
    }

    private void populateOptions() {
        // The main text colour is turned from a resource id into a colour value through the host,
        // choosing the day or night resource from the stored theme.
        int textColorMain = getRideActivity().resolveColor(ServiceLocator.getPreferencesStore()
                .pickByTheme(R.color.text_main, R.color.night_text_main));
        int textColorSecondary = ServiceLocator.getPreferencesStore()
                .pickByTheme(R.color.text_secondary, R.color.night_text_secondary);

        WS_ClientTariff selectedTariff = getRideActivity().selectedTariff;
        // Without a selected tariff, nothing can be shown: the driver sees a toast, ActivityDummy
        // is started and the host closes.
        if (selectedTariff == null) {
            getRideActivity().showToast(getString(R.string.error_tarif_settings));
            startActivity(new Intent(getRideActivity(), ActivityDummy.class));
            getRideActivity().finish();
            return;
        }

        List<WS_ClientTariffOption> optionsCopy = new ArrayList<>();
        List<WS_ClientTariffOption> options = selectedTariff.options;


        // Unlike the missing-tariff case, a null option list only shows the toast and closes the
        // host, without starting ActivityDummy.
        if(options == null){
            getRideActivity().showToast(getString(R.string.error_tarif_settings));
            getRideActivity().finish();
            return;
        }

        // Sorting happens in place, so the tariff's own option list is reordered as well.
        if (options.size() > 1) {
            Collections.sort(options, optionComparator);
        }

        // Only mutable options are copied, each as a new object marked mutable, so toggles change
        // the copies rather than the tariff's original option objects.
        for (WS_ClientTariffOption option : options) {
            if (option.mutable) {
                optionsCopy.add(new WS_ClientTariffOption(option.id, option.name,
                        option.state, true));
            }
        }

        LayoutInflater inflater = LayoutInflater.from(optionsList.getContext());

        for (WS_ClientTariffOption option : optionsCopy) {
            View item = inflater.inflate(R.layout.item_option, optionsList, false);
            DefSwitch aSwitch = item.findViewById(R.id.option_switcher);
            // Every copy is mutable, so each switch is enabled and each name gets the main text
            // colour.
            aSwitch.setEnabled(option.mutable);
            aSwitch.setChecked(option.state);

            TextView nameView = item.findViewById(R.id.option_name);
            nameView.setText(option.name);
            nameView.setTextColor(option.mutable ? textColorMain : textColorSecondary);
            optionsList.addView(item);

            // The first toggle replaces the tariff's option list with the copy list, so
            // non-mutable options drop out of the tariff from then on. getEnabledOptionIds in the
            // host later reads the state of each copy.
            aSwitch.setOnClickListener(v -> {
                option.state = !option.state;
                aSwitch.setChecked(option.state);
                selectedTariff.options = optionsCopy;
            });
        }
    }

    /**
     * Assumes the fragment is hosted by FreeRideActivity; any other host makes the cast throw.
     */
    private FreeRideActivity getRideActivity() {
        return ((FreeRideActivity) getActivity());
    }

    @OnClick(R.id.aa_button_ready_address)
    public void onReady() {
        getRideActivity().submitOrder();
    }

    @OnClick(R.id.aa_button_cancel)
    void onButtonCancel() {
        getRideActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // The views are unbound before the bus registration is removed, and both happen before
        // super.onDestroyView.
        binder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }
}
