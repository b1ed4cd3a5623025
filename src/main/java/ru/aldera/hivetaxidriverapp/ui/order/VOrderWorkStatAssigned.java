/*
 * Compound view for the assigned-order stage: each constructor inflates its own layout and binds
 * the child views through ButterKnife, and bindOrder then fills them from an Order. bindOrder
 * reads the first route point for address text and type, plus the order's distance, preorder note,
 * comment and tariff short name. It also computes the whole minutes left until order.startDate,
 * measured against the app's current time. Optional rows are set to GONE when their data is
 * absent, so a view bound again for another order does not keep stale rows.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;

/**
 * Этап назначения заказа в дополнение к адресу показывает время до подачи.
 */

public final class VOrderWorkStatAssigned extends FrameLayout {

    // адрес
    @BindView(R.id.ows_assigned_address)
    TextView owsAssignedAddress;
    // тип адреса
    @BindView(R.id.ows_assigned_address_type)
    TextView owsAssignedAddressType;
    // расстояние до клиента
    @BindView(R.id.ows_assigned_arrive_dist)
    TextView owsAssignedArriveDist;
    /**
     * Shows the order's driver note, only for preorders that have one; hidden otherwise.
     */
    @BindView(R.id.ows_assigned_arrive_time)
    TextView owsAssignedArriveTime;
    // расчетное время до подачи
    @BindView(R.id.ows_assigned_arrive_last_time)
    TextView owsAssignedArriveLastTime;
    // иконка комментария
    @BindView(R.id.ows_assigned_comment_icon)
    ImageView owsAssignedCommentIcon;
    // текст комментария
    @BindView(R.id.ows_assigned_comment_text)
    TextView owsAssignedCommentText;
    // короткое название тарифа
    @BindView(R.id.ows_assigned_fare_short_name)
    TextView owsAssignedFareShortName;

    public VOrderWorkStatAssigned(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Binding must follow inflation, because ButterKnife looks the ids up among the children that
     * inflate has just added to this layout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_stat_assigned, this);
        ButterKnife.bind(this);
    }

    /**
     * Needs at least one point in order.getPoints() and a non-null startDate. Lint's DefaultLocale
     * warning is suppressed for the String.format calls, which format with the default locale.
     */
    @SuppressLint("DefaultLocale")
    public void bindOrder(Order order) {
        Address2 address = order.getPoints().get(0);
        // адрес
        String addrName = address.getText();
        // The formatted text wins over the raw text whenever it is non-null.
        String addrNameStr = address.getFormattedText();
        owsAssignedAddress.setText(addrNameStr != null ? addrNameStr : addrName);
        // тип адреса
        String addrType = address.getTypeName();
        if (addrType != null) {
            owsAssignedAddressType.setVisibility(View.VISIBLE);
            owsAssignedAddressType.setText(addrType);
        } else {
            owsAssignedAddressType.setVisibility(GONE);
        }

        // Exactly 0.0 is treated as unknown and shown as dashes before the distance unit; any
        // other value, e.g. 3.46, goes through TextFormatter.formatOneDecimal first.
        if (order.distanceKm == 0.0) {
            String str_dist_km = String.format("-- %s", getContext().getString(R.string.distance_string));
            owsAssignedArriveDist.setText(str_dist_km);
        } else {
            String str_dist_km = String.format("%s %s", TextFormatter.formatOneDecimal(order.distanceKm), getContext().getString(R.string.distance_string));
            owsAssignedArriveDist.setText(str_dist_km);
        }

        if (order.isPreorder && order.driverNote != null) {
            owsAssignedArriveTime.setText(order.driverNote);
            owsAssignedArriveTime.setVisibility(View.VISIBLE);
        } else {
            owsAssignedArriveTime.setVisibility(GONE);
        }

        // Seconds left until startDate. An overdue start gives a negative difference, which is
        // clamped to 0, so the label never shows negative minutes.
        long timdif = (order.startDate.getMillis() - ServiceLocator.getAppState().settings.getCurrentTime())/1000;
        if (timdif < 0) {
            timdif = 0;
        }
        // Seconds become minutes before rounding, e.g. 150 s gives 2.5. Whatever fraction
        // roundToDigits leaves, the int cast drops it, so the label always shows whole minutes.
        int iTimeToArrive = (int)TextFormatter.roundToDigits((float)timdif/60,1);
        String str_time_lastmin = String.format("%d %s", iTimeToArrive, getContext().getString(R.string.min_string));
        owsAssignedArriveLastTime.setText(str_time_lastmin);


        // Icon and text are shown or hidden together; an empty comment counts as absent.
        if (order.comment != null && order.comment.length() != 0) {
            owsAssignedCommentIcon.setVisibility(View.VISIBLE);
            owsAssignedCommentText.setVisibility(View.VISIBLE);
            owsAssignedCommentText.setText(order.comment);
        } else {
            owsAssignedCommentIcon.setVisibility(GONE);
            owsAssignedCommentText.setVisibility(GONE);
        }

        // Shown only when the tariff exists and its short name is non-null and non-empty.
        if (order.tariff != null && order.tariff.shortName != null && order.tariff.shortName.length() != 0) {
            owsAssignedFareShortName.setVisibility(View.VISIBLE);
            owsAssignedFareShortName.setText(order.tariff.shortName);
        } else {
            owsAssignedFareShortName.setVisibility(GONE);
        }

    }

}
