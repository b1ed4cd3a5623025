/*
 * Attaches click listeners to the calls drawer's two buttons. Each listener is given both this
 * binding and the drawer fragment. unbind removes the listeners and forgets the fragment. No
 * fields of the fragment are set here.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds the calls drawer's two buttons and their debounced click handlers.
 */
public final class FragmentCallsDrawer_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A second unbind throws because of this.
     */
    private FragmentCallsDrawer target;

    private View callClientView;
    private View callDispView;

    @UiThread
    public FragmentCallsDrawer_ViewBinding(FragmentCallsDrawer target, View source) {
        this.target = target;

        // Fails if the layout lacks the id. The quoted text names the handler method in that
        // message.
        callClientView = Utils.findRequiredView(source, R.id.calls_drawer_client, "method 'onCallClientClicked'");
        callClientView.setOnClickListener(new CallClientClickListener(this, target));

        callDispView = Utils.findRequiredView(source, R.id.calls_drawer_disp, "method 'onCallDispClicked'");
        callDispView.setOnClickListener(new CallDispClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentCallsDrawer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears both listeners so the detached views stop referring to the fragment.
        callClientView.setOnClickListener(null);
        callClientView = null;
        callDispView.setOnClickListener(null);
        callDispView = null;
    }
}
