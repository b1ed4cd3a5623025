/*
 * Binds FFreeRideAddress to its layout: the constructor finds the required list view and wires the
 * Ready and Cancel buttons to click listeners that call the fragment, and unbind reverses every
 * step.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FFreeRideAddress_ViewBinding implements Unbinder {
    private FFreeRideAddress target;

    private View readyButton;
    private View cancelButton;


    @UiThread
    public FFreeRideAddress_ViewBinding(FFreeRideAddress target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aa_list, "field 'recyclerView'", RecyclerView.class);

        readyButton = Utils.findRequiredView(source, R.id.aa_button_ready_address, "method 'onReady'");
        readyButton.setOnClickListener(new AddressReadyClickListener(this, target));

        cancelButton = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
        cancelButton.setOnClickListener(new AddressCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        FFreeRideAddress target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listeners drops their reference to the fragment before the views are
        // forgotten.
        readyButton.setOnClickListener(null);
        readyButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
