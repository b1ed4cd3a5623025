/*
 * Fills an HOrderIdle holder's two TextViews and one ImageView from views found under a root view,
 * and clears them again on unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class HOrderIdle_ViewBinding implements Unbinder {
    private HOrderIdle target;

    /**
     * Must run on the UI thread, and every id must exist under source or construction fails.
     */
    @UiThread
    public HOrderIdle_ViewBinding(HOrderIdle target, View source) {
        this.target = target;

        target.orderInfoOptionName = Utils.findRequiredViewAsType(source, R.id.order_info_option_name, "field 'orderInfoOptionName'", TextView.class);
        target.orderInfoOptionValue = Utils.findRequiredViewAsType(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'", TextView.class);
        target.oioBeznalIcon = Utils.findRequiredViewAsType(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local before this.target is nulled, so its fields can still be
        // cleared. A second unbind finds null and throws IllegalStateException.
        HOrderIdle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderInfoOptionName = null;
        target.orderInfoOptionValue = null;
        target.oioBeznalIcon = null;
    }
}
