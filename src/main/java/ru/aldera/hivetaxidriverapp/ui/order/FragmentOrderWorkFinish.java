/*
 * Final order screen that shows the driver the recalculated fare and lets them edit it or complete
 * the order. newInstance copies cost and tariff data from the stored order into the ride state and
 * packs it into arguments as JSON plus the serialized meter state, which onCreate rebuilds. Once
 * the activity exists, a reestimate request is sent. Each BusWSOrderReestimate reply refreshes the
 * totals, the check lines, the payment block and the route. A BusCorrectSumm event turns the
 * driver's edited sum into a correction and requests a new estimate. The action button either asks
 * for bonus confirmation or sends WSOrderComplete.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldera.lib.tariff.TaximeterFsmState;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.bus.BusCorrectSumm;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusWSOrderReestimate;
import ru.aldera.hivetaxidriverapp.network.WSOrderComplete;
import ru.aldera.hivetaxidriverapp.network.WSOrderReestimate;
import ru.aldera.hivetaxidriverapp.network.models.ResultCheckItem;
import ru.aldera.hivetaxidriverapp.network.models.WS_OrderReestimate;
import ru.aldera.hivetaxidriverapp.order.CostChangeMode;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.d.TariffState;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;

public final class FragmentOrderWorkFinish extends FragmentWithBinding {
    private long            orderId;
    private TariffState     ride;
    private TariffState     rideCont;
    private String          paymentType;
    /**
     * initialToPay is taken from the first reestimate reply only and stays the base for
     * corrections and for the edit screen. currentToPay follows every reply.
     */
    private BigDecimal      initialToPay;
    private BigDecimal      currentToPay;
    private WS_OrderReestimate reestimate;
    /**
     * correction stays null until a corrected sum arrives, so requests made before that carry no
     * correction.
     */
    private BigDecimal      correction;
    private BigDecimal      usedBonuses;
    private BigDecimal      correctedCost;

    @BindView(R.id.total_value) TextView totalValue;
    @BindView(R.id.body_finish_info)        View bodyFinishInfo;
    @BindView(R.id.owf_list_info) LinearLayout owfListInfo;
    @BindView(R.id.owf_list_total_usedBonuses) LinearLayout listTotalUsedBonuses;
    @BindView(R.id.owf_list_route)
    LinearLayout    contRoute;
    @BindView(R.id.f_o_w_edit) View wEdit;
    @BindView(R.id.bonus_value               ) TextView  bonusValue;
    @BindView(R.id.bonus_container) View bonusContainer;
    @BindView(R.id.loyalty_container) View loyaltyContainer;
    @BindView(R.id.loyalty_value   )  TextView loyaltyValue;
    @BindView(R.id.separator_address            ) View separatorAddress;
    @BindView(R.id.cashLessOrderInfoText        ) TextView cashLessOrderInfoText;
    @BindView(R.id.i_o_beznal                 ) View beznalCont;
    @BindView(R.id.icCashLessOrderInfo          ) ImageView icCashLessOrderInfo;
    @BindView(R.id.owf_action_button) TextView owfActionButton;

    /**
     * The order must already exist in app state, because its fields are read directly. The passed
     * ride is changed in place before it is serialized. started is filled from isNotCash(), and
     * onCheckActionButtonClicked later reads it.
     */
    public static FragmentWithBinding newInstance(long orderId, TariffState ride, TariffState rideCont) {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        ride.tariffDto = order.tariffDto;
        ride.tariff = order.tariff;
        ride.price = order.costCorrection;
        ride.check = order.tariffCheck;
        ride.surcharge = order.payWithBonuses;
        ride.started = order.isNotCash();
        return new FragmentOrderWorkFinish()
                .putArgLong("id", orderId)
                .putArgString("paymentType", order.paymentMethod)
                .putArgString("ride", ride.toJson())
                .putArgSerializable("rideMoney", ride.meterState)
                .putArgString("rideCont", (rideCont != null) ? rideCont.toJson() : null)
                .putArgSerializable("rideContMoney", (rideCont != null) ? rideCont.meterState : null)
                .withViewId(R.layout.v3_f_order_work_finish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance; without them every field keeps its default.
        if (getArguments() == null) return;
        orderId     = getArguments().getLong("id");
        paymentType = getArguments().getString("paymentType");
        ride = TariffState.fromJson(getArguments().getString("ride"));
        ride.meterState = (TaximeterFsmState) getArguments().getSerializable("rideMoney");
        if (getArguments().containsKey("rideCont")) {
            rideCont = TariffState.fromJson(getArguments().getString("rideCont"));
            rideCont.meterState = (TaximeterFsmState) getArguments().getSerializable("rideContMoney");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress indicator stays until onBusWSOrderReestimate hides it. On first display
        // correction is still null, so the first estimate is uncorrected.
        getWorkActivity().showProgress();
        WSOrderReestimate.request(orderId, ride, rideCont, correction);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uniform auto-size with a single line lets long totals shrink instead of wrapping.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(totalValue, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        totalValue.setMaxLines(1);
    }

    @Override
    public boolean handlesBackPress() {
        // The back press is always consumed once the order screen has been requested.
        getWorkActivity().showOrderById(orderId);
        return true;
    }

    @OnClick(R.id.f_o_w_edit)
    void onEditCost() {
        // Editing is ignored until the first reply has set the sums. Both sums then go to the edit
        // screen as plain decimal strings.
        if (initialToPay == null) return;
        getWorkActivity().showFinishOrderEdit(initialToPay.toString(), currentToPay.toString(), ride.finished);
    }

    @OnClick(R.id.owf_action_button)
    void onCheckActionButtonClicked() {
        // Bonus confirmation is shown only when a nonzero surcharge is set and started is false.
        // newInstance derived started from order.isNotCash(). In every other case the order
        // completes at once.
        if (ride.surcharge != null && ride.surcharge != 0 && ! ride.started) {
            getWorkActivity().showConfirmBonus(usedBonuses, currentToPay);
        } else {
            confirmFinish();
        }
    }

    @OnClick(R.id.toolbar_action_button)
    void onToolbarActionButtonClicked() {
        handlesBackPress();
    }

    /**
     * Rebuilds the route list from the stored order on every update. If the order is gone, the
     * list is left as it was.
     */
    private void buildRoute() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            return;
        }

        List<Address2> addresses = order.getPoints();
        contRoute.removeAllViews();
        for (int i = 0; i < addresses.size(); i++) {
            Address2 address = addresses.get(i);
            if (address == null) {
                continue;
            }
            // For the first point, a nonempty order comment replaces the address title, writing
            // into the Address2 object returned by getPoints.
            if (i == 0 && order.comment != null && order.comment.length() != 0) {
                address.title = order.comment;
            }
            HOrderInfoAddress2 vAddress = new HOrderInfoAddress2(contRoute, address, order.tariffOptions, true, false);

            contRoute.addView(vAddress.view);
        }
        // With a single point an extra row with a null address is appended, so the route always
        // shows at least two rows.
        if (addresses.size() == 1) {
            HOrderInfoAddress2 hOrderInfoAddress2 = new HOrderInfoAddress2(contRoute, null, order.tariffOptions, true, false);
            contRoute.addView(hOrderInfoAddress2.view);
        }
    }

    @OnClick(R.id.phone_number)
    public void onOpenOptionsMenuClicked() {
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }

    @Subscribe
    public void onBusOrderRemoved (BusOrderRemoved b) {
        // Only the removal of this fragment's own order closes it.
        if (b.orderId == orderId) {
            getWorkActivity().removeFragment(this);
        }
    }

    @Subscribe
    public void onBusCorrectSumm(BusCorrectSumm b) {
        // The edited sum is kept, turned into a correction against initialToPay, and a new
        // estimate is requested with the same ride states.
        correctedCost = b.correctedCost;
        correction = calculateCorrection();
        WSOrderReestimate.request(orderId, ride, rideCont, correction);
    }

    @Subscribe
    public void onBusWSOrderReestimate(BusWSOrderReestimate b) {
        reestimate = b.wsOrderReestimate;
        // Only the first reply sets initialToPay, so later corrections are measured from the
        // uncorrected sum rather than from a previously corrected one.
        if (initialToPay == null) {
            initialToPay = reestimate.toPay;
        }
        currentToPay = reestimate.toPay;
        usedBonuses =   reestimate.usedBonuses;

        totalValue.setText(TextFormatter.trimDecimals(reestimate.toPay) + " so’m");

        listTotalUsedBonuses.removeAllViews();
        // floatValue compares against zero regardless of BigDecimal scale, so 0.00 also counts as
        // no bonuses. When bonuses were used, a row for the total and a row for the bonuses are
        // added.
        if (reestimate.usedBonuses.floatValue() != 0) {
            V3HOrderOption vTotalInfo = new V3HOrderOption(listTotalUsedBonuses, getString(R.string.finish_info_total), TextFormatter.trimDecimals(reestimate.total) + " so’m", 0, false);
            listTotalUsedBonuses.addView(vTotalInfo.view);
            V3HOrderOption vTotalUsed = new V3HOrderOption(listTotalUsedBonuses, getString(R.string.finish_info_bonuses), TextFormatter.trimDecimals(reestimate.usedBonuses) + " so’m" , 0, false);
            listTotalUsedBonuses.addView(vTotalUsed.view);
        }

        updateInfo();

        // The body is made visible only once a reply has filled it.
        getWorkActivity().hideProgress();
        bodyFinishInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the value as the ride surcharge, which onCheckActionButtonClicked tests and which
     * travels with ride in the completion request.
     */
    public void setRating(float surcharge) {
        ride.surcharge = surcharge;
    }

    public void confirmFinish() {
            // Completion sends the same ride states and the latest correction as the last estimate
            // request.
            WSOrderComplete.request(orderId, ride, rideCont, correction);

    }

    private void updateInfo()
    {
        owfListInfo.removeAllViews();
        CostChangeMode costChangeMode = ServiceLocator.getAppState().settings.getCostChangeMode();
        boolean finishOrder = ride.finished;
        // The edit control is hidden when the settings forbid cost changes or when the ride is
        // already finished.
        wEdit.setVisibility(costChangeMode.equals(CostChangeMode.NO) || finishOrder ? View.GONE : View.VISIBLE);
        // Check rows are rebuilt from the latest reply, in the order the reply lists them.
        for (ResultCheckItem item: reestimate.check) {
            V3HOrderOption vH = new V3HOrderOption(owfListInfo, item.title, TextFormatter.trimDecimals(item.cost) + " so’m", 0, false);
            owfListInfo.addView(vH.view);
        }

        bindPaymentMethod();

        buildRoute();
    }

    private void bindPaymentMethod() {
        // paymentType must be non-null, since a switch on a null String throws. Any method other
        // than cash or cashless is shown as card.
        switch (paymentType) {
            case "cash":
                beznalCont.setVisibility(View.GONE);
                break;
            case "cashless":
                icCashLessOrderInfo.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.ic_cash_less));
                cashLessOrderInfoText.setText(R.string.contrag_cost);
                beznalCont.setVisibility(View.VISIBLE);
                break;
            default:
                icCashLessOrderInfo.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.v3_ic_card));
                cashLessOrderInfoText.setText(R.string.contrag_cost_card);
                beznalCont.setVisibility(View.VISIBLE);
        }
        // update total sum info
        totalValue.setText(TextFormatter.trimDecimals(reestimate.toPay) + " so’m");
    }

    @Nullable
    private BigDecimal calculateCorrection() {
        // Returns null until a reply has set both sums, so an edit made before the first estimate
        // produces no correction.
        if (initialToPay == null || currentToPay == null) {
            return null;
        } else {
            // Both branches give correctedCost minus initialToPay. Example: initial 50000 with
            // corrected 45000 gives -5000, and corrected 52000 gives +2000. Only the comparison
            // uses integer parts: initial 100.50 with corrected 100.80 takes the else branch and
            // still returns 0.30.
            if (initialToPay.intValue() < correctedCost.intValue()) {
                return  correctedCost.subtract(initialToPay);
            } else {
                return initialToPay.subtract(correctedCost).negate();
            }
        }

    }

}
