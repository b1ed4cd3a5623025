/*
 * Looks up the eight child views of a VOrderWorkStatArrived inside source, stores them in its
 * fields, and nulls them again on unbind. Because the view binds itself, source is the same view
 * as target, and its layout must already be inflated, which initViews does before calling
 * ButterKnife.bind.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class VOrderWorkStatArrived_ViewBinding implements Unbinder {
    private VOrderWorkStatArrived target;

    @UiThread
    public VOrderWorkStatArrived_ViewBinding(VOrderWorkStatArrived target, View source) {
        this.target = target;

        // If any of the eight ids is missing from the inflated layout or is of the wrong widget
        // class, construction throws with the quoted field name.
        target.owsArrivedWaitTime = Utils.findRequiredViewAsType(source, R.id.ows_arrived_wait_time, "field 'owsArrivedWaitTime'", TextView.class);
        target.owsArrivedWaitTimeType = Utils.findRequiredViewAsType(source, R.id.ows_arrived_wait_time_type, "field 'owsArrivedWaitTimeType'", TextView.class);
        target.owsArrivedSmsIcon = Utils.findRequiredViewAsType(source, R.id.ows_arrived_sms_icon, "field 'owsArrivedSmsIcon'", ImageView.class);
        target.owsArrivedSmsText = Utils.findRequiredViewAsType(source, R.id.ows_arrived_sms_text, "field 'owsArrivedSmsText'", TextView.class);
        target.owsArrivedCallIcon = Utils.findRequiredViewAsType(source, R.id.ows_arrived_call_icon, "field 'owsArrivedCallIcon'", ImageView.class);
        target.owsArrivedCallText = Utils.findRequiredViewAsType(source, R.id.ows_arrived_call_text, "field 'owsArrivedCallText'", TextView.class);
        target.owsArrivedSmsHeader = Utils.findRequiredViewAsType(source, R.id.ows_arrived_sms_header, "field 'owsArrivedSmsHeader'", TextView.class);
        target.owsArrivedCallHeader = Utils.findRequiredViewAsType(source, R.id.ows_arrived_call_header, "field 'owsArrivedCallHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        VOrderWorkStatArrived target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the binding holds no reference to the view, and a repeat unbind throws
        // above.
        this.target = null;

        // Once these fields are null, calling bindOrder on the same view would fail with
        // NullPointerException.
        target.owsArrivedWaitTime = null;
        target.owsArrivedWaitTimeType = null;
        target.owsArrivedSmsIcon = null;
        target.owsArrivedSmsText = null;
        target.owsArrivedCallIcon = null;
        target.owsArrivedCallText = null;
        target.owsArrivedSmsHeader = null;
        target.owsArrivedCallHeader = null;
    }
}
