/*
 * Full-screen alert that plays a sound on opening and shows one of two layouts, depending on
 * whether a message was passed in. With no message it shows the status container, whose confirm
 * button sends WSOrderUnderway.request for the stored order id. With a message it shows that text,
 * and every button only closes the screen. Launch it through start so that the orderId and message
 * extras are present. onCreate reads those extras, and onDestroy stops all sounds and releases the
 * view bindings.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;

public final class ActivityAlarmAlertStatus extends AppCompatActivity {
    //----------------------------------------------------------------------------------------------
    @BindView(R.id.cont_a_a_a_status)
    LinearLayout contAAAStatus;
    @BindView(R.id.cont_f_alarm)
    FrameLayout contFAlarm;
    @BindView(R.id.alarm_text)
    TextView messageTextView;
    private Unbinder unbinder;
    private long orderId;
    private String message;

    //----------------------------------------------------------------------------------------------
    public static void start(Context context, long orderId, String message) {
        // FLAG_ACTIVITY_NEW_TASK is required when the caller is not an activity, such as a service
        // or the application context.
        context.startActivity(new Intent(context, ActivityAlarmAlertStatus.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("orderId", orderId)
                .putExtra("message", message)
        );
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would use the manifest theme instead.
        setTheme(ServiceLocator.getPreferencesStore().getAppTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_alert_status);
        if (getIntent() == null) {
            finish();
            return;
        }
        unbinder = ButterKnife.bind(this);
        // A missing orderId falls back to 0. A missing message stays null, and null selects the
        // status layout below.
        orderId = getIntent().getLongExtra("orderId", 0L);
        message = getIntent().getStringExtra("message");
        // The sound started here is stopped by stopAll in onDestroy, so closing the screen in any
        // way silences it.
        ServiceLocator.getSoundPlayer().playSound(7, false);
        if (message == null) {
            contAAAStatus.setVisibility(View.VISIBLE);
            contFAlarm.setVisibility(View.GONE);
        } else {
            contAAAStatus.setVisibility(View.GONE);
            contFAlarm.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        }
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.alarm_close)
    public void onAlarmClose() {
        finish();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        // Only the status variant, which has no message, reports the order as underway; in the
        // message variant this button just closes.
        if (message == null) {
            WSOrderUnderway.request(orderId);
        }
        finish();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        finish();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        ServiceLocator.getSoundPlayer().stopAll();
        super.onDestroy();
        unbinder.unbind();
    }
}
