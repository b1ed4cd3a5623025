/*
 * Connects FGPSDrawer's view fields to views in an inflated layout, found by resource id. It also
 * wires the log button's clicks through LogGpsClickListener to onLogGps. unbind undoes both, and
 * that leaves the fragment holding no view references.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FGPSDrawer_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private FGPSDrawer target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewLogGps;

  @UiThread
  public FGPSDrawer_ViewBinding(final FGPSDrawer target, View source) {
    this.target = target;

    View view;
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.fg_time, "field 'timeCurrent'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fg_title, "field 'title'", TextView.class);
    target.icStatusGps = Utils.findRequiredViewAsType(source, R.id.fg_ic_status_gps, "field 'icStatusGps'", ImageView.class);
    target.gpsRadioGroup = Utils.findRequiredViewAsType(source, R.id.fg_gps_radio_group, "field 'gpsRadioGroup'", RadioGroup.class);
    // A single lookup serves both the radio button field and its click handler.
    view = Utils.findRequiredView(source, R.id.fg_log_gps, "field 'radioButtonEnabledLogGps' and method 'onLogGps'");
    target.radioButtonEnabledLogGps = Utils.castView(view, R.id.fg_log_gps, "field 'radioButtonEnabledLogGps'", RadioButton.class);
    viewLogGps = view;
    view.setOnClickListener(new LogGpsClickListener(this, target));
    target.timeGps = Utils.findRequiredViewAsType(source, R.id.fg_get_time_gps, "field 'timeGps'", TextView.class);
    target.valueLat = Utils.findRequiredViewAsType(source, R.id.fg_lat, "field 'valueLat'", TextView.class);
    target.valueLon = Utils.findRequiredViewAsType(source, R.id.fg_lon, "field 'valueLon'", TextView.class);
    target.valueAccur = Utils.findRequiredViewAsType(source, R.id.fg_accur, "field 'valueAccur'", TextView.class);
    target.valueSpeed = Utils.findRequiredViewAsType(source, R.id.fg_speed, "field 'valueSpeed'", TextView.class);
    target.timeStartGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_time_start_gps, "field 'timeStartGps'", TextView.class);
    target.timeToServerGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_time_server_gps, "field 'timeToServerGps'", TextView.class);
    target.errAllCount = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_count, "field 'errAllCount'", TextView.class);
    target.errTipeCountGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_current_gps, "field 'errTipeCountGps'", TextView.class);
    target.errTipeCountGoogle = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_current_google, "field 'errTipeCountGoogle'", TextView.class);
  }

  @Override
  public void unbind() {
    FGPSDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeCurrent = null;
    target.title = null;
    target.icStatusGps = null;
    target.gpsRadioGroup = null;
    target.radioButtonEnabledLogGps = null;
    target.timeGps = null;
    target.valueLat = null;
    target.valueLon = null;
    target.valueAccur = null;
    target.valueSpeed = null;
    target.timeStartGps = null;
    target.timeToServerGps = null;
    target.errAllCount = null;
    target.errTipeCountGps = null;
    target.errTipeCountGoogle = null;

    viewLogGps.setOnClickListener(null);
    viewLogGps = null;
  }
}
