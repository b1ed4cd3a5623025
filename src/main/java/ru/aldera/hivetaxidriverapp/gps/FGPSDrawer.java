/*
 * Shows a live GPS diagnostics panel that is driven entirely by bus events. Each location event
 * goes through showLocation, which fills in the coordinates, accuracy and speed and then picks a
 * status for setGpsStatus. That status picks the icon, the title and its colour, and also
 * refreshes the GPS start time held by the shared watchdog. Per-second, server-send and restart
 * events refresh the clock, the last send time, the radio selection and the watchdog's error
 * counters. The view fields must already be bound when onActivityCreated runs, because it checks
 * the radio group and sets the initial status.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.BusUPD30Seconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDWSSendLocation;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FGPSDrawer extends FragmentWithBinding {

    private Animation.AnimationListener enlargeListener, shrinkListener;
    private Animation enlargeAnimation, shrinkAnimation;

    @BindView(R.id.fg_get_time_gps) TextView timeGps;
    @BindView(R.id.fg_monitor_timeout_count) TextView errAllCount;
    @BindView(R.id.fg_monitor_time_start_gps) TextView timeStartGps;
    @BindView(R.id.fg_monitor_time_server_gps) TextView timeToServerGps;
    @BindView(R.id.fg_monitor_timeout_current_gps) TextView errTipeCountGps;
    @BindView(R.id.fg_monitor_timeout_current_google) TextView errTipeCountGoogle;

    @BindView(R.id.fg_title) TextView title;
    @BindView(R.id.fg_time) TextView timeCurrent;
    @BindView(R.id.fg_ic_status_gps) ImageView icStatusGps;
    @BindView(R.id.fg_gps_radio_group) RadioGroup gpsRadioGroup;
    @BindView(R.id.fg_log_gps) RadioButton radioButtonEnabledLogGps;

    @BindView(R.id.fg_lat) TextView valueLat;
    @BindView(R.id.fg_lon) TextView valueLon;
    @BindView(R.id.fg_accur) TextView valueAccur;
    @BindView(R.id.fg_speed) TextView valueSpeed;

    private RadioGroup.OnCheckedChangeListener gpsCheckedListener;

    /**
     * Holds the last value passed to setGpsStatus.
     */
    private int gpsStatus;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enlargeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enlarge);
        shrinkAnimation  = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink);
        enlargeAnimation.setAnimationListener(enlargeListener);
        shrinkAnimation.setAnimationListener(shrinkListener);

        if (ServiceLocator.getSessionStore().isAutoGpsTypeDefault()) gpsRadioGroup.check(R.id.fg_auto_gps);
        else switch (ServiceLocator.getSessionStore().getGpsType()) {
            case 0:
                gpsRadioGroup.check(R.id.fg_google);
                break;
            case 1:
                gpsRadioGroup.check(R.id.fg_gps);
                break;
        }
        radioButtonEnabledLogGps.setChecked(ServiceLocator.getPreferencesStore().isGpsPointValid(null));
        gpsRadioGroup.setOnCheckedChangeListener(gpsCheckedListener);
        setGpsStatus(-3);
    }

    @OnClick(R.id.fg_log_gps)
    void onLogGps(){
        boolean logEnabled = ServiceLocator.getPreferencesStore().isGpsPointValid(null);
        if (logEnabled){
            ServiceLocator.getPreferencesStore().setGpsPointTime(-1L);
        } else {
            ServiceLocator.getPreferencesStore().setGpsPointTime(App.instance.getCurrentTime());
        }
        radioButtonEnabledLogGps.setChecked(!logEnabled);
    }

    @Subscribe
    public void onBusLocationChanged(BusLocationChanged busLocationChanged) {
        // A fragment that is not visible ignores location events, so its views are only updated
        // while it is shown.
        if (!isVisible()) return;

        showLocation(busLocationChanged.location);
    }

    /**
     * From API 18 the fix's own mock flag decides. Below that, the ALLOW_MOCK_LOCATION system
     * setting decides, and any value other than "0" counts as mock.
     */
    private boolean isMockLocation (Location location){

        if (Build.VERSION.SDK_INT >= 18) return location.isFromMockProvider();

        return  !Settings.Secure.getString(getWorkActivity().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
    }

    private void showLocation(Location location) {
         if (location != null){
            timeGps.setText(ServiceLocator.getAppState().settings.formatClock(location.getTime()));
            valueLat.setText("" + location.getLatitude());
            valueLon.setText("" + location.getLongitude());
            // Accuracy is rounded half-up to whole metres, so 12.5 becomes "13".
            final String k = BigDecimal.valueOf(location.getAccuracy()).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
            valueAccur.setText(k + getResources().getString(R.string.edit_metr));
            // Converts m/s to km/h, truncates the result and adds 1, and any result below 5 is
            // shown as 0. For example, 1.0 m/s gives 3 + 1 = 4 and shows 0, while 10 m/s gives 36
            // + 1 = 37.
            int speed = (int) (location.getSpeed() * 3.6F) + 1;
            final String s = "" + (speed<5 ? 0 : speed );
            valueSpeed.setText(s + getResources().getString(R.string.ows_inprogress_speed_km_h_value));
        }

        // A mock fix is checked first and wins, and the early return skips the refreshGPS log.
        // Otherwise a missing fix, a zero latitude or longitude, or accuracy worse than 50 m gives
        // OFF, and anything else gives OK.
        if (location != null && isMockLocation(location)){
            setGpsStatus(FGPSDrawer.STATUS_GPS_FAKE_GPS);
            logError("STATUS_GPS_FAKE_GPS = " + location.getAccuracy());
            return;
        } else if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0 || location.getAccuracy() > 50) {
            setGpsStatus(FGPSDrawer.STATUS_GPS_OFF);
        } else {
            setGpsStatus(FGPSDrawer.STATUS_GPS_OK);
        }
        if (location != null) logError("refreshGPS = " + location.getAccuracy());
    }

    /**
     * Other code in this class passes -3 as a literal, and it means STATUS_GPS_NONE.
     */
    private final static int STATUS_GPS_OFF = -1;
    private final static int STATUS_GPS_FAKE_GPS = -2;
    private final static int STATUS_GPS_NONE = -3;
    private final static int STATUS_GPS_OK = 0;
    /**
     * Clears any running animation first so that only the new status animates. OFF keeps the
     * default searching icon. NONE also resets every reading to "--". OK shows stored source 0, 1
     * or 2 by name, and any other value gives an empty title.
     */
    private void setGpsStatus(int status) {
        timeStartGps.setText(ServiceLocator.getAppState().settings.formatDateTime(ServiceLocator.getGpsListener().startTime));
        gpsStatus = status;
        icStatusGps.clearAnimation();
        int resIconGPS = R.drawable.fg_ic_gps_searsh;
        switch (status) {
            case STATUS_GPS_FAKE_GPS:
                resIconGPS = R.drawable.fg_ic_gps_fake_gps;
                icStatusGps.startAnimation(enlargeAnimation);
                title.setText("FakeGPS");
                title.setTextColor(getColorRes(R.color.fg_color_danger));
                break;
            case STATUS_GPS_NONE:
                resIconGPS = R.drawable.fg_ic_gps_error;
                icStatusGps.startAnimation(enlargeAnimation);
                title.setText((R.string.fg_init));
                title.setTextColor(getColorRes(R.color.fg_color_danger));
                timeGps.setText("--");
                valueLat.setText("--");
                valueLon.setText("--");
                valueAccur.setText("--");
                valueSpeed.setText("--");
                break;
            case STATUS_GPS_OFF:
                title.setText((R.string.fg_err_accuracy));
                title.setTextColor(getColorRes(R.color.bg_extra));
                icStatusGps.startAnimation(enlargeAnimation);
                break;
            case STATUS_GPS_OK:
                resIconGPS = R.drawable.fg_ic_gps_ok;
                String gpsSource = "";
                switch (ServiceLocator.getSessionStore().getGpsType()) {
                    case 0:
                        gpsSource = "GoogleApi";
                        break;
                    case 1:
                        gpsSource = "GPS";
                        break;
                    case 2:
                        gpsSource = "Auto";
                }
                title.setText(gpsSource);
                title.setTextColor(getColorRes(R.color.text_white));
                break;
        }
        icStatusGps.setImageResource(resIconGPS);
    }

    @Subscribe
    public void onBusUPD30Seconds(final BusUPD30Seconds busUPD30Seconds) {}

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds busS) {

        final String formatT = ServiceLocator.getAppState().settings.getFormattedCurrentTime();
        timeCurrent.setText(formatT == null ? getString(R.string.fg_err_timer_app) : formatT);

        timeCurrent.setTextColor(getColorRes((formatT == null) ? R.color.bg_danger_gps : R.color.text_white ));

    }

    @Subscribe
    public void onBusUPDWSSendLocation(BusUPDWSSendLocation busUPDWSSendLocation) {
        long serverSendTime = ServiceLocator.getGpsListener().lastServerSendTime;
        timeToServerGps.setText(ServiceLocator.getAppState().settings.formatClock(serverSendTime));
    }

    @Subscribe
    public void onBusRestartGPS(BusRestartGPS busRestartGPS) {
        switch (ServiceLocator.getSessionStore().getGpsType()) {
            case 0:
                gpsRadioGroup.check(R.id.fg_google);
                break;
            case 1:
                gpsRadioGroup.check(R.id.fg_gps);
                break;
        }

        final String errTGps = ServiceLocator.getGpsListener().gpsErrorCount +"";
        errTipeCountGps.setText(errTGps);
        final String errTG = ServiceLocator.getGpsListener().googleErrorCount +"";
        errTipeCountGoogle.setText(errTG);

        final String timeAll = ServiceLocator.getGpsListener().totalErrorCount +"";
        errAllCount.setText(timeAll);
        setGpsStatus( -3);
    }
}
