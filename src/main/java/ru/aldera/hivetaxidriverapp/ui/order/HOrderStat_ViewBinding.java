/*
 * Binds the three HOrderStat views from a root view and clears them on unbind, which throws if
 * called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class HOrderStat_ViewBinding implements Unbinder {
    private HOrderStat target;

    @UiThread
    public HOrderStat_ViewBinding(HOrderStat target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view is not of
        // the requested class.
        target.orderStatIcon = Utils.findRequiredViewAsType(source, R.id.order_stat_icon, "field 'orderStatIcon'", ImageView.class);
        target.orderStatText = Utils.findRequiredViewAsType(source, R.id.order_stat_text, "field 'orderStatText'", TextView.class);
        target.orderStatTime = Utils.findRequiredViewAsType(source, R.id.order_stat_time, "field 'orderStatTime'", TextView.class);
    }

    @Override
    public void unbind() {
        HOrderStat target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the holder's fields below means the holder no longer keeps the row views
        // reachable.
        this.target = null;

        target.orderStatIcon = null;
        target.orderStatText = null;
        target.orderStatTime = null;
    }
}
