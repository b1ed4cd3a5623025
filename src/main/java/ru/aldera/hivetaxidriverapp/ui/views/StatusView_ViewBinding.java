/*
 * ButterKnife binding for StatusView. ButterKnife.bind creates it and returns it to StatusView,
 * which uses it as the unbinder in unsubscribe. It fills the two labels and the body and sets a
 * click listener on the status_view view. unbind reverses both steps.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class StatusView_ViewBinding implements Unbinder {

    private StatusView target;

    /**
     * Held so unbind can clear the listener it installed on this view.
     */
    private View workButton;

    @UiThread
    public StatusView_ViewBinding(final StatusView target, View source) {
        this.target = target;

        target.deactivate = Utils.findRequiredViewAsType(source,
                R.id.deactivate,
                "field 'deactivate'",
                TextView.class);
        target.activate = Utils.findRequiredViewAsType(source,
                R.id.activate,
                "field 'activate'",
                TextView.class);
        target.body = Utils.findRequiredViewAsType(source,
                R.id.status_body,
                "field 'body'",
                LinearLayout.class);

        workButton = Utils.findRequiredView(source,
                R.id.status_view,
                "method 'onWorkButtonClicked'");

        workButton.setOnClickListener(new WorkClickListener(this, target));
    }

    @Override
    public void unbind() {
        StatusView target = this.target;
        // Because unbind nulls the target, calling it again on the same binding throws. StatusView
        // reaches that case if unsubscribe runs twice with no subscribe in between.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deactivate = null;
        target.activate = null;
        target.body = null;

        workButton.setOnClickListener(null);
        workButton = null;
    }
}
