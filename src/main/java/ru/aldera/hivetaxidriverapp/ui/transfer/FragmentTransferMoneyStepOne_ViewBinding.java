/*
 * Connects step one's amount and call sign EditTexts and its toolbar to the fragment's fields. It
 * routes the continue button through StepOneContinueClickListener. unbind clears the fields and
 * the listener and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentTransferMoneyStepOne_ViewBinding implements Unbinder {
    private FragmentTransferMoneyStepOne target;

    private View continueView;

    @UiThread
    public FragmentTransferMoneyStepOne_ViewBinding(final FragmentTransferMoneyStepOne target,
            View source) {
        this.target = target;

        View view;
        target.fTransferSum = Utils.findRequiredViewAsType(source, R.id.f_transfer_summ, "field 'fTransferSum'", EditText.class);
        target.fTransferDrivers = Utils.findRequiredViewAsType(source, R.id.f_transfer_drivers, "field 'fTransferDrivers'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.transfer_toolbar, "field 'toolbar'", ToolbarV1.class);
        // The continue button is held only in continueView, not on the fragment, so unbind can
        // still reach it to remove the listener.
        view = Utils.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
        continueView = view;
        view.setOnClickListener(new StepOneContinueClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentTransferMoneyStepOne target = this.target;
        // target is cleared immediately after this check, so repeated unbind calls throw instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fTransferSum = null;
        target.fTransferDrivers = null;
        target.toolbar = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}
