/*
 * Binds the back button and the title of AddAddressActivity's toolbar to its fields and routes
 * back-button clicks to aaaBack; unbind reverses this and may be called only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View backButtonView;

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and method, if the layout lacks the back button; the same view
        // serves as both field and click target.
        view = Utils.findRequiredView(source, R.id.aaa_toolbar_back_button, "field 'imageView' and method 'aaaBack'");
        target.imageView = Utils.castView(view, R.id.aaa_toolbar_back_button, "field 'imageView'", ImageView.class);
        backButtonView = view;
        // Debouncing drops rapid repeat clicks, so one quick double tap does not run back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aaaBack();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.aaa_toolbar_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind throws; the target is cleared before the fields so that check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.title = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
