/*
 * ButterKnife binding for FragmentPopupHive. It fills the title and message fields from the
 * inflated view and sets a click listener on the close view, built from this binding and the
 * fragment. unbind reverses both steps.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentPopupHive_ViewBinding implements Unbinder {

    private FragmentPopupHive target;

    /**
     * Held only so unbind can find the close view again and remove its click listener.
     */
    private View closeButton;

    @UiThread
    public FragmentPopupHive_ViewBinding(FragmentPopupHive target, View source) {
        this.target = target;

        target.pupupTitle = Utils.findRequiredViewAsType(source,
                R.id.pupup_title,
                "field 'pupupTitle'",
                TextView.class);
        target.pupupMessage = Utils.findRequiredViewAsType(source,
                R.id.pupup_message,
                "field 'pupupMessage'",
                TextView.class);

        closeButton = Utils.findRequiredView(source,
                R.id.popup_close,
                "method 'onClose'");

        closeButton.setOnClickListener(new CloseClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentPopupHive target = this.target;
        // Calling unbind a second time throws, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pupupTitle = null;
        target.pupupMessage = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
