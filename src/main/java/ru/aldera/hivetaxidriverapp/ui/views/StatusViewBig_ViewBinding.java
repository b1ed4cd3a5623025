/*
 * ButterKnife binding for StatusViewBig. It writes the two small labels and the body into the
 * view's fields. It also sets a click listener on the status_view_planshet view, built from this
 * binding and the target. unbind nulls the fields and removes that listener.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class StatusViewBig_ViewBinding implements Unbinder {

    private StatusViewBig target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View workButton;

    @UiThread
    public StatusViewBig_ViewBinding(final StatusViewBig target, View source) {
        this.target = target;

        target.deactivate = Utils.findRequiredViewAsType(source,
                R.id.deactivate_small,
                "field 'deactivate'",
                TextView.class);
        target.activate = Utils.findRequiredViewAsType(source,
                R.id.activate_small,
                "field 'activate'",
                TextView.class);
        target.body = Utils.findRequiredViewAsType(source,
                R.id.status_body_small,
                "field 'body'",
                LinearLayout.class);

        workButton = Utils.findRequiredView(source,
                R.id.status_view_planshet,
                "method 'onWorkButtonClicked'");

        workButton.setOnClickListener(new BigWorkClickListener(this, target));
    }

    @Override
    public void unbind() {
        StatusViewBig target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deactivate = null;
        target.activate = null;
        target.body = null;

        workButton.setOnClickListener(null);
        workButton = null;
    }
}
