/*
 * Full-screen box that shows one ServerError, passed to it as JSON by start, and closes itself
 * after a countdown driven by BusUPDSeconds events from the app bus. showError picks the layout
 * and the countdown from the error code. Code -32599 gives 300 ticks and an OK button, -90 gives
 * 120 ticks with a GPS icon and an optional title, and any other code keeps the default 5 ticks
 * and shows the code. The OK and back buttons finish the box at once.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DriverSettings;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public final class ActivityCrashBox extends AppCompatActivity {

    @BindView(R.id.code) TextView code;
    @BindView(R.id.ac_title) TextView title;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.ac_ic_error_gps) View icErrorGps;
    @BindView(R.id.ac_cont_title) View acTitle;
    @BindView(R.id.ac_ok_button) View okButton;

    private Unbinder unbinder;
    /**
     * Remaining ticks before the box finishes itself; showError may raise this value.
     */
    private int countdownSeconds = 5;

    public static void start(Context context, ServerError serverError) {
        if (context == null) return;
        String serializedErr = new Gson().toJson(serverError);
        // FLAG_ACTIVITY_NEW_TASK is required because callers may pass a non-activity context, such
        // as the application context used by the crash list.
        context.startActivity(new Intent(context, ActivityCrashBox.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("error", serializedErr));
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onBusUPDSeconds(BusUPDSeconds event) {
        // Finishes when the count reaches exactly zero: with the default of 5, the fifth event
        // closes the box.
        countdownSeconds--;
        if (countdownSeconds == 0) {
            finish();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DriverSettings storage = ServiceLocator.getPreferencesStore();
        storage.autoSwitchTheme();
        // The theme is applied before super.onCreate, as in ActivityBase, because this class does
        // not extend it.
        setTheme(storage.getAppTheme());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        if (getIntent() == null) {
            finish();
            return;
        }
        unbinder = ButterKnife.bind(this);
        // Registered only after binding, and paired with the unregister call in onDestroy.
        App.instance.getBus().register(this);
        showError();
    }

    private void showError() {
        String serverErrorJson = getIntent().getStringExtra("error");
        if (serverErrorJson == null) {
            // With no extra there is no error detail, so a generic message and code -1 are shown.
            message.setText(getString(R.string.central_server_access_error));
            code.setText(String.format("%d", -1));
        } else {
            ServerError se = new Gson().fromJson(serverErrorJson, ServerError.class);
            // When Gson yields null, the raw extra text is shown as the message instead.
            if (se == null) {
                message.setText(serverErrorJson);
                code.setText(String.format("%d", -1));
            } else {
                if (se.code == -32599) { // close box in 5 min
                    countdownSeconds = 60 * 5;
                    acTitle.setVisibility(View.GONE);
                    code.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    message.setText(se.message);
                } else if (se.code == -90) { // GPS error
                    acTitle.setVisibility(View.VISIBLE);
                    countdownSeconds = 60 * 2;
                    code.setVisibility(View.GONE);
                    if (se.title != null) {
                        title.setText(se.title);
                    }
                    icErrorGps.setVisibility(View.VISIBLE);
                    message.setText(se.message);
                } else { // close box in 5 s
                    okButton.setVisibility(View.GONE);
                    acTitle.setVisibility(View.VISIBLE);
                    code.setVisibility(View.VISIBLE);
                    code.setText(String.format("%d", (int) se.code));
                    message.setText(se.message);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.order_cancel_back, R.id.ac_ok_button})
    public void onOrderCancelBackClicked() {
        // The view binding wires both the OK button and the back button to this method.
        finish();
    }

    @Override
    public void onDestroy() {
        App.instance.getBus().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
