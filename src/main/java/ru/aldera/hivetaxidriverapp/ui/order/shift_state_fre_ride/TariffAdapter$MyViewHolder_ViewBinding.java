/*
 * Fills the tariff row holder's radio button from its inflated layout, and clears it again on
 * unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class TariffAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TariffAdapter.MyViewHolder target;

    @UiThread
    public TariffAdapter$MyViewHolder_ViewBinding(TariffAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.setTariffRadioButton = Utils.findRequiredViewAsType(source, R.id.set_tarf_radio_button, "field 'setTariffRadioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        TariffAdapter.MyViewHolder target = this.target;
        // A second unbind fails at once. target is nulled before the field, so the binding cannot
        // be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setTariffRadioButton = null;
    }
}
