/*
 * A frame layout that inflates its own child layout and shows an order's waiting time plus the
 * state of its SMS and call notifications. Every constructor inflates and binds the children, so
 * the fields are ready however the view is created. bindOrder then fills all eight views from an
 * Order and the shared DriverSettings clock. It can be called again for another order, because
 * every branch sets each view it touches and leaves nothing stale.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class VOrderWorkStatArrived extends FrameLayout {

    @BindView(R.id.ows_arrived_wait_time)
    TextView owsArrivedWaitTime;
    @BindView(R.id.ows_arrived_wait_time_type)
    TextView owsArrivedWaitTimeType;
    @BindView(R.id.ows_arrived_sms_icon)
    ImageView owsArrivedSmsIcon;
    @BindView(R.id.ows_arrived_sms_text)
    TextView owsArrivedSmsText;
    @BindView(R.id.ows_arrived_call_icon)
    ImageView owsArrivedCallIcon;
    @BindView(R.id.ows_arrived_call_text)
    TextView owsArrivedCallText;
    @BindView(R.id.ows_arrived_sms_header)
    TextView owsArrivedSmsHeader;
    @BindView(R.id.ows_arrived_call_header)
    TextView owsArrivedCallHeader;

    public VOrderWorkStatArrived(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout's children to this frame, and
     * ButterKnife.bind(this) then searches this view for the annotated ids.
     */
    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_stat_arrived, this);
        ButterKnife.bind(this);
    }

    public void bindOrder(Order order) {
        DriverSettings driverSettings = ServiceLocator.getAppState().settings;
        // Seconds until the order's start: positive before it and negative after it. Example: a
        // start 90,500 ms ahead gives 90, and a start 30,500 ms past gives -30, because long
        // division truncates toward zero. Up to 999 ms past the start therefore still gives 0 and
        // counts as free time.
        long startOffset = (order.startDate.getMillis() - driverSettings.getCurrentTime()) / 1000;
        if (startOffset >= 0) {
            owsArrivedWaitTime.setTextColor(0xFF34495E);
            owsArrivedWaitTimeType.setText(R.string.order_work_free_idle);
            owsArrivedWaitTime.setText(DriverSettings.formatHoursMinutes((int) startOffset));
        } else {
            owsArrivedWaitTime.setTextColor(0xFFAE2B1D);
            owsArrivedWaitTimeType.setText(R.string.order_work_paid_idle);
            // The offset is negated so overdue time shows as a positive duration; for example, -30
            // is formatted from 30.
            owsArrivedWaitTime.setText(DriverSettings.formatHoursMinutes(-(int) startOffset));
        }

        bindSmsAndCallStatus(order);
    }

    /**
     * Sets the icon, the text and the header colour of both the SMS block and the call block,
     * reading only smsNotification, smsStatus and callStatus from the order.
     */
    private void bindSmsAndCallStatus(final Order order) {
        // With SMS notification off, the state is unavailable whatever smsStatus holds.
        if (!order.smsNotification) {
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_disabled);
            owsArrivedSmsText.setText(R.string.unavailable);
            owsArrivedSmsHeader.setTextColor(0xFFB9C3C5);
        } else {
            // Statuses 1 and 2 both show as sent and 3 as delivered. Any other value, 0 and
            // negatives included, shows as not sent.
            if (order.smsStatus == 1 || order.smsStatus == 2) {
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_sent);
                owsArrivedSmsText.setText(R.string.sended);
                owsArrivedSmsHeader.setTextColor(0xFFF39712);
            } else if (order.smsStatus == 3) {
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_delivered);
                owsArrivedSmsText.setText(R.string.delivered);
                owsArrivedSmsHeader.setTextColor(0xFF84B844);
            } else {
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_not_sent);
                owsArrivedSmsText.setText(R.string.notsended);
                owsArrivedSmsHeader.setTextColor(0xFFAE2B1D);
            }
        }

        // Call status depends only on callStatus, not on smsNotification. -1 shows unavailable, 0
        // shows success, and any other value shows no answer.
        switch (order.callStatus) {
            case -1:
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_disabled);
                owsArrivedCallText.setText(R.string.unavailable);
                owsArrivedCallHeader.setTextColor(0xFFB9C3C5);
                break;
            case 0:
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_success);
                owsArrivedCallText.setText(R.string.ow_goodresult);
                owsArrivedCallHeader.setTextColor(0xFF84B844);
                break;
            default:
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_failed);
                owsArrivedCallText.setText(R.string.no_answer);
                owsArrivedCallHeader.setTextColor(0xFFAE2B1D);
                break;
        }
    }
}
