/*
 * Lists the driver's plans in two variants chosen by fragmentType. Variant 0 hides the toolbar,
 * shows an info text and a close button, and sends WSShiftEnd on back; variant 1 shows a toolbar
 * and leaves back presses to the caller. The list is requested at start and arrives as a bus
 * event, where it is sorted by name and the active plan is moved or added to the top before a new
 * TariffAdapter is installed. Row taps come back through TariffSelectionListener, which stores the
 * picked plan in app state and opens the edit screen.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentTariffsList extends FragmentWithBinding
        implements TariffSelectionListener {
    @BindView(R.id.support_toolbar)
    ToolbarV1 toolbar;
    @BindView(R.id.my_tariff_list)
    RecyclerView tariffList;
    @BindView(R.id.set_tariff_info)
    TextView setTariffInfo;
    @BindView(R.id.set_tariff_close)
    TextView tariffClose;
    private int fragmentType;

    /**
     * Orders plans by lower-cased name, so letter case does not affect the order; every name must
     * be non-null or toLowerCase throws.
     */
    private final Comparator<WS_DriverPlanInfo> sortByName
            = (left, right) -> compareByName(left, right);

    private static int compareByName(WS_DriverPlanInfo left, WS_DriverPlanInfo right) {
        return left.name.toLowerCase().compareTo(right.name.toLowerCase());
    }

    public static FragmentWithBinding newInstance(int fragmentType) {
        return new FragmentTariffsList()
                .withViewId(R.layout.fragment_set_tariff)
                .putArgInt("fragmentType", fragmentType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null)
            return;
        fragmentType = getArguments().getInt("fragmentType");

        // Values other than 0 and 1 change no views but still load the list.
        switch (fragmentType) {
            case 0:
                toolbar.setVisibility(View.GONE);
                setTariffInfo.setVisibility(View.VISIBLE);
                tariffClose.setVisibility(View.VISIBLE);
                break;
            case 1:
                bindToolbarV1(toolbar, true, getString(R.string.title_drivers_tariff));
                toolbar.setBackgroundColor(ServiceLocator.getPreferencesStore().getThemeMode() == 0
                        ? getResources().getColor(R.color.bg_main)
                        : getResources().getColor(R.color.night_bg_main));
                toolbar.hideHomeCall();
                break;
        }
        getWorkActivity().showProgress();
        WSDriverPlansList.request();
    }

    @Override
    public boolean handlesBackPress() {
        // Returning true consumes the press; false lets the activity handle it.
        switch (fragmentType) {
            case 0:
                getWorkActivity().showProgress();
                WSShiftEnd.request();
                return true;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onPlanEdit(WS_DriverPlanInfo planInfo) {
        // The edit screen reads the plan from app state, so it must be stored before navigating;
        // passing the id makes that screen offer activation.
        ServiceLocator.getAppState().planInfo = planInfo;
        getWorkActivity().showEditTariff(fragmentType, planInfo.id);
    }

    @Override
    public void onPlanChoose(WS_DriverPlanInfo planInfo) {
        // Passing no id makes the edit screen treat the plan as the current one and offer to end
        // it.
        ServiceLocator.getAppState().planInfo = planInfo;
        getWorkActivity().showEditTariff(fragmentType, null);
    }

    @Subscribe
    public void onBusUpdateDriverPlansList(BusUpdateDriverPlansList message) {
        List<WS_DriverPlanInfo> result = message.result;
        WS_ActivationInfo activationInfo = ServiceLocator.getAppState().activationInfo;
        // Sorting mutates message.result in place, and that same list becomes the adapter's data.
        if (result.size() > 1)
            Collections.sort(result, sortByName);
        if (activationInfo != null) {
            String activeId = activationInfo.driverPlanId;
            boolean found = false;
            for (WS_DriverPlanInfo planInfo : result) {
                // Example: names [b, A, c] sort to [A, b, c]; if c is active, the list becomes [c,
                // A, b].
                if (planInfo.id.equals(activeId)) {
                    found = true;
                    // активный тариф переносится в начало списка
                    result.remove(planInfo);
                    if (result.size() > 1)
                        Collections.sort(result, sortByName);
                    result.add(0, planInfo);
                    break;
                }
            }
            // If the active plan is missing from the list, an entry built from the activation info
            // goes first. A missing name or description becomes "-", a missing cost zero.
            if (!found && activationInfo.isEnabledAddList()) {
                    WS_DriverPlanInfo planInfo;
                    planInfo = new WS_DriverPlanInfo(activeId,
                            activationInfo.driverPlanName == null ? "-" : activationInfo.driverPlanName,
                            activationInfo.driverPlanDescription == null ? "-" : activationInfo.driverPlanDescription,
                            activationInfo.driverPlanCost == null
                                    ? new BigDecimal(0)
                                    : activationInfo.driverPlanCost,
                            activationInfo.driverPlanTimeBoundary,
                            activationInfo.driverPlanOrderCountBoundary);
                    result.add(0, planInfo);
            }
        }
        // A fresh adapter and layout manager are installed on each update, replacing the previous
        // rows entirely.
        TariffAdapter tariffAdapter = new TariffAdapter(fragmentType, result, this);
        tariffList.setLayoutManager(new LinearLayoutManager(getContext()));
        tariffList.setAdapter(tariffAdapter);
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged message) {
        // Any driver info change reloads the driver state through the activity.
        getWorkActivity().refreshDriverState();
    }

    @OnClick(R.id.set_tariff_close)
    void onTariffClose() {
        // Reuses the back-press path and ignores its result, so in variant 1 the close button does
        // nothing.
        handlesBackPress();
    }
}
