/*
 * Decides which screen a launch should open and then finishes itself. onCreate calls
 * routeToStartScreen. In its registration branch, a saved registration state with loaded countries
 * resumes ActivityRegistration; otherwise the start layout is shown while the server list loads
 * through a ServerListCallback that holds this activity. The package-private final methods are
 * what such callbacks can call back into, and routeRegisteredDriver hands the launch intent to
 * ActivityWork after recording any message it carries.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressWarnings("ConstantConditions")
public final class ActivityStart extends AppCompatActivity {

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, ActivityStart.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeToStartScreen();
    }

    final void fetchCountries() {
        HRApi hrApi = ServiceLocator.getHrApi();
        // Countries are requested only when none are loaded and an HRApi exists; otherwise routing
        // continues straight away.
        if (ServiceLocator.getCountries() == null && hrApi != null) {
            hrApi.getCountries(new RegistrationCallback(this));
        } else {
            routeToStartScreen();
        }
    }

    /**
     * A countries failure ends the app: a long toast is shown, this screen finishes and
     * App.shutdown runs.
     */
    final void onCountriesError() {
        showToast(getString(R.string.act_start_error_get_countries));
        finish();
        App.instance.shutdown();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    final void routeToStartScreen() {
        if("ru.aldera.hivetaxidriverapp".equals("com.hivetaxi.driver.salom")) {
            List<String> cars = ServiceLocator.getSessionStore().getLocalServers();
            if(cars != null && cars.size() > 0) {
                routeRegisteredDriver();
            } else {
                ActivityStartHiveTaxiDriverApp.start(this);
                finish();
            }
        } else {
            // A saved "state_activity" key in the regstate preferences resumes an unfinished
            // registration, once the countries its phone step needs are loaded.
            if(hasRegState() && ServiceLocator.getCountries() != null) {
                ActivityRegistration.start(getApplicationContext());
                finish();
            } else {
                // The layout is set only on this path, since every other path leaves at once.
                setContentView(R.layout.activity_start);
                ServiceLocator.getServerConfig().loadServerList(new ServerListCallback(this));
            }
        }
    }

    private boolean hasRegState() {
        return App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).contains("state_activity");
    }

    final void openStartRegistration() {
        ActivityStartRegistration.start(getApplicationContext());
        finish();
    }

    final void routeRegisteredDriver() {
        // Without a session, registration starts. A "car" session without an initialised PIN goes
        // to PIN setup, and everything else opens ActivityWork. finish runs on every path, and
        // getOther() must not return null here because equals is called on it.
        if (!ServiceLocator.getSessionStore().hasSession()) {
            ActivityStartRegistration.start(getApplicationContext());
        } else {
            if (ServiceLocator.getSessionStore().getOther().equals("car") &&
                    !App.pinInitialized) {
                ActivityInitPin.launch(getApplicationContext());
            } else {
                ActivityWork.launch(getApplicationContext(), buildWorkIntent());
            }
        }
        finish();
    }

    private Intent buildWorkIntent() {
        // The launch intent itself is returned, not a copy; its extras only drive the side effects
        // below.
        Intent workIntent = getIntent();
        Bundle extras = workIntent.getExtras();
        // kind goes through Integer.parseInt, so a non-numeric value throws NumberFormatException.
        // articleId likewise goes through Long.parseLong and stays 0 when absent.
        if (extras == null || extras.getString("kind", null) == null) {
            return workIntent;
        }
        int messageKind;
        String kindString = extras.getString("kind", null);
        if (kindString == null) {
            messageKind = -1;
        } else {
            messageKind = Integer.parseInt(kindString);
        }
        String messageText = extras.getString("text", null);
        String fcmMessage = extras.getString("gcm.notification.body", null);
        String articleString = extras.getString("articleId",null);

        // Fall back to the notification body when no text extra was sent
        if (messageText == null) {
            if (fcmMessage == null) {
                return workIntent;
            }
            messageText = fcmMessage;
        }

        long msgTime = System.currentTimeMillis();
        long articleId = 0;
        if (articleString != null) {
            articleId = Long.parseLong(articleString);
        }
        // Kind 2 messages are not stored and only set App.importantMessagePending. Every other
        // kind is saved with the current time, so kind 1 with articleId 42 is stored as (42, text,
        // now, 1).
        if (messageKind != 2) {
            storeNotification(articleId, messageText, msgTime, messageKind);
        } else {
            App.instance.importantMessagePending = true;
        }
        return workIntent;
    }

    private void storeNotification(long articleId, String mess, long msgTime, int kind) {
        // Locking on the store instance keeps this save from interleaving with other code that
        // synchronises on the same object.
        synchronized (App.instance.getNotificationStore()) {
            App.instance.getNotificationStore().saveNotification(articleId, mess, msgTime, kind);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
