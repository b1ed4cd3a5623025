/*
 * Wires FragmentCallClient to its layout. The constructor looks up the required views, stores
 * phoneView in the fragment, and attaches the click listeners. unbind reverses all of this exactly
 * once.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds the call popup's phone text and its call and close buttons.
 */
public final class FragmentCallClient_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind. This field is what marks the binding as already cleared.
     */
    private FragmentCallClient target;

    private View sendView;
    private View closeView;

    @UiThread
    public FragmentCallClient_ViewBinding(FragmentCallClient target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing from the layout or the view is not a
        // TextView. The quoted text names the field in that error.
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.call_client_phone, "field 'phoneView'", TextView.class);

        sendView = Utils.findRequiredView(source, R.id.call_client_send, "method 'onSendCall'");
        sendView.setOnClickListener(new SendCallClickListener(this, target));

        closeView = Utils.findRequiredView(source, R.id.call_client_close, "method 'onClose'");
        closeView.setOnClickListener(new CloseCallClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentCallClient target = this.target;
        // Only the first unbind succeeds, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneView = null;

        // Removing the listeners drops their references to the fragment, so clicks after unbind
        // reach nothing.
        sendView.setOnClickListener(null);
        sendView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
