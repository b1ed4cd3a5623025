/*
 * Shows the list of available tariffs in a RecyclerView so the driver can choose one, then moves
 * on to the address step. When the activity is created, it asks the host to select the first
 * tariff as the default, sets the title and attaches a TariffAdapter built from the host. The
 * ready button opens the address fragment, and cancel goes through the host's back navigation.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;

public final class FFreeSetTariff extends Fragment {
    @BindView(R.id.tariff_list)
    RecyclerView tariffList;
    private Unbinder binder;

    public static FFreeSetTariff newInstance() {
        return new FFreeSetTariff();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.f_free_set_tariff, container, false);

        binder = ButterKnife.bind(this, contentView);
        App.instance.getBus().register(this);
        return contentView;
    }

    /**
     * Assumes the fragment is hosted by FreeRideActivity; any other host makes the cast throw.
     */
    private FreeRideActivity getRideActivity() {
        return ((FreeRideActivity) getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In the host, step 0 also selects the tariff at index 0 and rebuilds its options, so the
        // first tariff in the sorted list is preselected before any choice is made.
        getRideActivity().setCurrentStep(0);
        getRideActivity().setToolbarTitle(getString(R.string.title_value_ffree_ride_tariff));

        // The adapter gets the host activity, not this fragment.
        tariffList.setAdapter(new TariffAdapter(getRideActivity()));
        tariffList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick(R.id.aa_button_ready_address)
    void toOptions() {
        // Opens the address step with a null argument, the same call the host makes when there is
        // only one tariff.
        getRideActivity().openFragment(FFreeRideAddress.newInstance(null));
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
