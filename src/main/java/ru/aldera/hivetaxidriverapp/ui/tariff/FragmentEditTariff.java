package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import org.joda.time.Period;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansActivate;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansDeactivate;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentEditTariff extends FragmentWithBinding {
    @BindView(R.id.support_toolbar)
    ToolbarV1 toolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.description_info)
    TextView descriptionInfo;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.close_plan)
    TextView closePlan;

    /**
     * Which list variant opened this screen; it is passed back to showTariffsList on back press so
     * the same variant returns.
     */
    private int fragmentType;
    private String planId; // null — открыт текущий тариф, кнопка закрывает его

    /**
     * Set by the first click and never cleared here, so closePlan sends at most one request per
     * fragment instance.
     */
    private boolean closeRequested = false;
    private boolean awaitingResponse = false;
    private int waitSeconds = 0;

    public static FragmentWithBinding newInstance(int fragmentType, String planId) {
        return new FragmentEditTariff()
                .withViewId(R.layout.fragment_edit_plan)
                .putArgInt("fragmentType", fragmentType)
                .putArgString("id", planId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null)
            return;
        fragmentType = getArguments().getInt("fragmentType");
        planId = getArguments().getString("id", null);

        bindToolbarV1(toolbar, true, getString(R.string.title_drivers_tariff));
        toolbar.setBackgroundColor(ServiceLocator.getPreferencesStore().getThemeMode() == 0
                ? getResources().getColor(R.color.bg_main)
                : getResources().getColor(R.color.night_bg_main));
        toolbar.hideHomeCall();
        showPlan();
    }

    @Override
    public void onDestroyView() {
        stopWaiting();
        super.onDestroyView();
    }

    @Override
    public boolean handlesBackPress() {
        // Cancels any pending activation timeout before returning to the list of the same variant;
        // returning true marks the press as handled.
        stopWaiting();
        getWorkActivity().showTariffsList(fragmentType);
        return true;
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds message) {
        // The timeout check runs before the increment. startWaiting zeroes the counter, ten
        // waiting events raise it to 10, and the eleventh event reports the error.
        if (waitSeconds == 10 && awaitingResponse) {
            stopWaiting();
            Crashlytics.logException(new RuntimeException(getString(R.string.error_tariff_get_plans)));
            getWorkActivity().showRequestError();
        }
        if (awaitingResponse) waitSeconds++;
    }

    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated message) {
        stopWaiting();
        getWorkActivity().refreshDriverState();
    }

    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated message) {
        // Deactivation never started the timeout. A shift status of -1 reloads the driver state;
        // any other status reopens the list in variant 0.
        if (ServiceLocator.getAppState().shiftStatus == -1)
            getWorkActivity().refreshDriverState();
        else
            getWorkActivity().showTariffsList(0);
    }

    @OnClick(R.id.close_plan)
    void closePlan() {
        if (closeRequested)
            return;
        closeRequested = true;
        // Deactivation needs the stored activation id. Without activation info or an id, the user
        // is told there is no active plan and no request is sent.
        if (planId == null) {
            WS_ActivationInfo activationInfo = ServiceLocator.getAppState().activationInfo;
            if (activationInfo != null && activationInfo.activationId != null)
                WSDriverPlansDeactivate.request(activationInfo.activationId);
            else
                getWorkActivity().showNoActivePlan();
        } else {
            // Only the activation path starts the timeout and shows progress, and both happen
            // before the request is sent.
            startWaiting();
            getWorkActivity().showProgress();
            WSDriverPlansActivate.request(planId);
        }
    }

    private void startWaiting() {
        waitSeconds = 0;
        awaitingResponse = true;
    }

    private void stopWaiting() {
        awaitingResponse = false;
        waitSeconds = 0;
    }

    /**
     * Requires planInfo to be set before this fragment opens. The list screen sets it in
     * onPlanEdit and onPlanChoose.
     */
    private void showPlan() {
        WS_DriverPlanInfo planInfo = ServiceLocator.getAppState().planInfo;
        name.setText(planInfo.name);
        SpannableStringBuilder costText = TextFormatter.formatAmount(planInfo.cost);
        cost.setText(costText);
        if (planId == null) {
            closePlan.setText(getString(R.string.button_close_plan_text));
            closePlan.setBackgroundResource(R.color.bg_danger);
        } else {
            closePlan.setText(String.format(getString(R.string.to_price), costText));
            closePlan.setBackgroundResource(R.color.button_primary);
        }

        // отрицательное значение — срок не ограничен
        int hours = planInfo.timeBoundary == null
                ? -19
                : Period.parse(planInfo.timeBoundary).toStandardHours().getHours();
        // labelTimeBoundary takes the order-count limit, or the unrestricted text when none is
        // set.
        String labelTimeBoundary = planInfo.orderCountBoundary == null
                ? getString(R.string.tariff_unrestricted)
                : "" + planInfo.orderCountBoundary;
        String label = getString(R.string.tariff_hours);
        // Period.parse reads the ISO-8601 limit, which is converted to whole hours. Multiples of
        // 168 switch to tariff_monts and are divided by 168; other multiples of 24 switch to
        // tariff_day and are divided by 24. So 336 gives 2, 48 gives 2, 30 stays 30 hours, and 0
        // counts as a multiple of 168. The -19 used for no limit matches neither and stays
        // negative.
        if (hours % 168 == 0) {
            label = getString(R.string.tariff_monts);
            hours /= 168;
        } else if (hours % 24 == 0) {
            label = getString(R.string.tariff_day);
            hours /= 24;
        }
        String periodStr = hours < 0 ? getString(R.string.tariff_unrestricted) : "" + hours;
        label += ": ";
        label += getString(R.string.tariff_format_period);
        // The unit label, a colon and the tariff_format_period pattern form one format string,
        // which receives the period text and then the order-count text.
        String limitString = String.format(label, periodStr, labelTimeBoundary);
        descriptionInfo.setText(limitString);

        description.setText(planInfo.description);
    }
}
