/*
 * Asks the driver for a four-digit organization code, sends it to the central server, and on
 * success stores the returned server URLs and opens ActivityStart. sendPin checks the input and
 * passes the code to the central API with a CentralUrlsCallback bound to this activity.
 * deliverConnections is the static entry that hands a loaded list to onConnectionsLoaded. The
 * activity registers with the app bus in onCreate and unregisters in onDestroy. Both back press
 * and the toolbar back button leave through closeApp, and showCodeError clears the field and shows
 * an error dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class ActivityStartHiveTaxiDriverApp extends AppCompatActivity {

    @BindView(R.id.ap_progress_frame) FrameLayout progressFrame;
    @BindView(R.id.pin_value) EditText pinValue;

    private Unbinder unbinder;

    // вызывается из колбэка загрузки адресов серверов
    static void deliverConnections(ActivityStartHiveTaxiDriverApp activity, List<CentralConnectionsResult.URL> list) {
        activity.onConnectionsLoaded(list);
    }

    public static void start(Context context) {
        // NEW_TASK together with CLEAR_TASK removes every other activity in the task, so this
        // screen is the only one left; NEW_TASK also lets a non-activity Context start it.
        context.startActivity(new Intent(context, ActivityStartHiveTaxiDriverApp.class).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, otherwise the views are
        // inflated with the theme declared for the activity instead.
        setTheme(ServiceLocator.getPreferencesStore().getAppTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_hivetaxi_driverapp);
        // Binding has to come after setContentView so progressFrame and pinValue can be found; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        App.instance.getBus().register(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.send_pin)
    public void sendPin() {
        String pin = pinValue.getText().toString().trim();
        // The length check uses the trimmed text, so " 1234 " passes and "123" fails with the
        // length error.
        if (pin.length() != 4) {
            pinValue.setError(getString(R.string.error_lenght_code));
            return;
        }
        try {
            // parseInt can still reject four characters that are not all digits, such as "12a4";
            // the catch then shows the same length error.
            int code = Integer.parseInt(pin);
            ServiceLocator.createApiCentral(AppConstants.CENTRAL_SERVER).getConnectionsOrgCode(code, new CentralUrlsCallback(this));
        } catch (Exception e) {
            pinValue.setError(getString(R.string.error_lenght_code));
        }
    }

    void onConnectionsLoaded(List<CentralConnectionsResult.URL> connectionsResult) {
        // If the result arrives after the activity has begun finishing, nothing is stored and no
        // navigation happens.
        if (isFinishing()) return;

        // Sorts in place by prio, highest first; for example, prios 1, 5, 3 become 5, 3, 1. A list
        // of zero or one entry is left as it is.
        if (connectionsResult.size() > 1)
            Collections.sort(connectionsResult, (p1, p2) -> p1.prio > p2.prio ? -1 : 1);

        List<String> urls = new ArrayList<>();
        for (CentralConnectionsResult.URL result : connectionsResult) {
            urls.add(result.url);
        }

        // The same ordered list is given to both the server config and the session store.
        ServiceLocator.getServerConfig().setUrls(urls);
        ServiceLocator.getSessionStore().setLocalServers(urls);

        progressFrame.setVisibility(View.GONE);
        // The next screen is started before this one finishes, so the task is not left empty.
        ActivityStart.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        closeApp();
    }

    @OnClick(R.id.reg_toolbar_back)
    public void closeApp() {
        // Leaves through ActivityDummy instead of only finishing, and finish removes this screen
        // from the back stack.
        startActivity(new Intent(this, ActivityDummy.class));
        finish();
    }

    final void showCodeError() {
        // Clears the entered code and any inline error first, so only the dialog reports the
        // problem; the OK button has no listener and only closes it.
        pinValue.setText("");
        pinValue.setError(null);
        new AlertDialog.Builder(this, R.style.V3OrderDialog).setTitle(R.string.title_value_error).setMessage(R.string.message_error_code)
            .setCancelable(true).setPositiveButton(R.string.ok, null).create().show();
    }
}
