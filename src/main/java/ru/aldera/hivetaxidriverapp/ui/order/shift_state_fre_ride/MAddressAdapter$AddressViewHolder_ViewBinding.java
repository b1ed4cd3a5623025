/*
 * Fills the three view fields of an address list row from its inflated layout, and empties them
 * again on unbind so the holder stops referencing those views.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class MAddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
    private MAddressAdapter.AddressViewHolder target;

    @UiThread
    public MAddressAdapter$AddressViewHolder_ViewBinding(MAddressAdapter.AddressViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view has another
        // type. The quoted field name is used in that error message.
        target.addressValue = Utils.findRequiredViewAsType(source, R.id.adress_value, "field 'addressValue'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.sity, "field 'city'", TextView.class);
        target.contAddressValue = Utils.findRequiredViewAsType(source, R.id.cont_adress_value, "field 'contAddressValue'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MAddressAdapter.AddressViewHolder target = this.target;
        // A second unbind fails at once. target is nulled before the fields, so this binding
        // cannot clear a holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressValue = null;
        target.city = null;
        target.contAddressValue = null;
    }
}
