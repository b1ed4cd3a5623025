/*
 * Connects FAddEditAddress's list view and its Ready and Cancel buttons: the list goes into the
 * recyclerView field and each button's click calls onReady or onButtonCancel. unbind clears the
 * field and both listeners and may be called only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FAddEditAddress_ViewBinding implements Unbinder {
    private FAddEditAddress target;

    private View readyButtonView;
    private View cancelButtonView;

    @UiThread
    public FAddEditAddress_ViewBinding(final FAddEditAddress target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the layout lacks the view, so a
        // missing id fails at bind time rather than on the first click.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aa_list, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.aa_button_ready_address, "method 'onReady'");
        readyButtonView = view;
        // Debouncing drops only rapid repeat clicks; onReady keeps its own flag so the route is
        // not sent twice even when taps are further apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReady();
            }
        });
        view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FAddEditAddress target = this.target;
        // A second unbind throws; FAddEditAddress calls it once, from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        readyButtonView.setOnClickListener(null);
        readyButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
