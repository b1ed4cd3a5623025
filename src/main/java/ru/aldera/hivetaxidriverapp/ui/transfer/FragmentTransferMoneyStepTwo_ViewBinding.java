/*
 * Assigns step two's name, call sign and amount TextViews and its toolbar into the fragment. It
 * routes the continue button to onClickContinue through StepTwoContinueClickListener. unbind nulls
 * each assigned field and detaches the listener, and may run only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentTransferMoneyStepTwo_ViewBinding implements Unbinder {
    private FragmentTransferMoneyStepTwo target;

    private View continueView;

    @UiThread
    public FragmentTransferMoneyStepTwo_ViewBinding(final FragmentTransferMoneyStepTwo target, View source) {
        this.target = target;

        View view;
        target.fioView = Utils.findRequiredViewAsType(source, R.id.f_transfer_name, "field 'fioView'", TextView.class);
        target.bortView = Utils.findRequiredViewAsType(source, R.id.f_transfer_bort, "field 'bortView'", TextView.class);
        target.summView = Utils.findRequiredViewAsType(source, R.id.f_transfer_summ, "field 'summView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.transfer_toolbar, "field 'toolbar'", ToolbarV1.class);
        // The continue view is kept in continueView rather than on the fragment, so unbind can
        // still remove its click listener.
        view = Utils.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
        continueView = view;
        view.setOnClickListener(new StepTwoContinueClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentTransferMoneyStepTwo target = this.target;
        // Nulling target right after this check makes every later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fioView = null;
        target.bortView = null;
        target.summView = null;
        target.toolbar = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}
