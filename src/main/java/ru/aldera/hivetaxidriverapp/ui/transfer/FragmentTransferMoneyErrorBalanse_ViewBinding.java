/*
 * Wires the insufficient-balance fragment to its inflated layout. It assigns the info TextView
 * into the fragment and attaches click listeners to the cancel and send buttons, keeping those two
 * views so unbind can detach them. unbind reverses every assignment and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentTransferMoneyErrorBalanse_ViewBinding implements Unbinder {
    private FragmentTransferMoneyErrorBalanse target;

    private View cancelView;

    private View sendSummView;

    @UiThread
    public FragmentTransferMoneyErrorBalanse_ViewBinding(final FragmentTransferMoneyErrorBalanse target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, so the layout and these
        // ids must change together.
        target.fTransferInfo = Utils.findRequiredViewAsType(source, R.id.f_transfer_info, "field 'fTransferInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.f_transfer_cancel, "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new ErrorBalanseCancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.f_transfer_send_summ, "method 'onSendSumm'");
        sendSummView = view;
        view.setOnClickListener(new ErrorBalanseSendClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentTransferMoneyErrorBalanse target = this.target;
        // target is nulled right after this check, so a second unbind reaches the throw instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fTransferInfo = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sendSummView.setOnClickListener(null);
        sendSummView = null;
    }
}
