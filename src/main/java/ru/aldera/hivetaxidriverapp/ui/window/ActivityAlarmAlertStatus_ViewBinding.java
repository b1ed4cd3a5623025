/*
 * Connects ActivityAlarmAlertStatus's annotated fields and click handlers to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view. It stores the
 * two containers and the text view in the activity, and keeps the three clickable views here so
 * their listeners can be removed later. unbind nulls both sets and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityAlarmAlertStatus_ViewBinding implements Unbinder {
    private ActivityAlarmAlertStatus target;

    private View alarmCloseView;
    private View orderCancelOkView;
    private View orderCancelBackView;

    @UiThread
    public ActivityAlarmAlertStatus_ViewBinding(final ActivityAlarmAlertStatus target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing from the layout or the view has a different type, so the layout must contain all
        // of these ids.
        target.contAAAStatus = Utils.findRequiredViewAsType(source, R.id.cont_a_a_a_status, "field 'contAAAStatus'", LinearLayout.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.alarm_text, "field 'messageTextView'", TextView.class);
        target.contFAlarm = Utils.findRequiredViewAsType(source, R.id.cont_f_alarm, "field 'contFAlarm'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.alarm_close, "method 'onAlarmClose'");
        alarmCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread posts its reset,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlarmClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
        orderCancelOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderCancelOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
        orderCancelBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderCancelBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAlarmAlertStatus target = this.target;
        // A second call fails fast; the activity calls unbind once, from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contAAAStatus = null;
        target.messageTextView = null;
        target.contFAlarm = null;
        
        alarmCloseView.setOnClickListener(null);
        alarmCloseView = null;
        orderCancelOkView.setOnClickListener(null);
        orderCancelOkView = null;
        orderCancelBackView.setOnClickListener(null);
        orderCancelBackView = null;
    }
}
