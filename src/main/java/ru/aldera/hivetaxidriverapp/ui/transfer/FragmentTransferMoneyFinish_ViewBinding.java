/*
 * Binds the finish view once, both as the fragment's emptyView field and as the click target for
 * onFinishClicked. unbind reverses both and clears its own target.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentTransferMoneyFinish_ViewBinding implements Unbinder {
    private FragmentTransferMoneyFinish target;

    private View finishView;

    @UiThread
    public FragmentTransferMoneyFinish_ViewBinding(final FragmentTransferMoneyFinish target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler, so they always refer to the
        // same view.
        view = Utils.findRequiredView(source, R.id.f_transfer_finish, "field 'emptyView' and method 'onFinishClicked'");
        target.emptyView = view;
        finishView = view;
        view.setOnClickListener(new FinishClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentTransferMoneyFinish target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;

        finishView.setOnClickListener(null);
        finishView = null;
    }
}
