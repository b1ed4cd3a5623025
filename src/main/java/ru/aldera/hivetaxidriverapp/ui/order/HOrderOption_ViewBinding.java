/*
 * Assigns the four views of an HOrderOption holder from a root view and nulls them on unbind.
 * Construction requires each of the four ids under the root. unbind may be called once, and after
 * it the binding keeps no reference to the holder.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class HOrderOption_ViewBinding implements Unbinder {
    private HOrderOption target;

    @UiThread
    public HOrderOption_ViewBinding(HOrderOption target, View source) {
        this.target = target;

        target.orderInfoOptionName = Utils.findRequiredViewAsType(source, R.id.order_info_option_name, "field 'orderInfoOptionName'", TextView.class);
        target.orderInfoOptionValue = Utils.findRequiredViewAsType(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'", TextView.class);
        // The name-value id is the one field HOrderOption has beyond HOrderIdle's, so a layout
        // lacking it fails here.
        target.orderInfoOptionNameValue = Utils.findRequiredViewAsType(source, R.id.order_info_option_name_value, "field 'orderInfoOptionNameValue'", TextView.class);
        target.oioBeznalIcon = Utils.findRequiredViewAsType(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        HOrderOption target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of repeating.
        this.target = null;

        target.orderInfoOptionName = null;
        target.orderInfoOptionValue = null;
        target.orderInfoOptionNameValue = null;
        target.oioBeznalIcon = null;
    }
}
