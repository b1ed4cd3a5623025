/*
 * Binds FragmentUpdAppDialog's title, links, store button and body fields and its three click
 * handlers to the dialog layout, and clears them on unbind. The links and store views are both
 * fields and click targets. The title and body are fields only, and the "no" button is only a
 * click target.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentUpdAppDialog_ViewBinding implements Unbinder {
    private FragmentUpdAppDialog target;

    private View dialogNoView;
    private View dialogLinksView;
    private View dialogGoogleView;

    @UiThread
    public FragmentUpdAppDialog_ViewBinding(final FragmentUpdAppDialog target, View source) {
        this.target = target;

        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        View view;
        // One lookup fills dialogLinks and attaches ondialogLinks; the quoted description names
        // both in the IllegalStateException thrown if the id is absent.
        view = Utils.findRequiredView(source, R.id.dialog_links, "field 'dialogLinks' and method 'ondialogLinks'");
        target.dialogLinks = Utils.castView(view, R.id.dialog_links, "field 'dialogLinks'", TextView.class);
        dialogLinksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ondialogLinks();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_google, "field 'dialogGoogle' and method 'onGoogle'");
        target.dialogGoogle = Utils.castView(view, R.id.dialog_google, "field 'dialogGoogle'", TextView.class);
        dialogGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoogle();
            }
        });
        // workAppBody is required as well, so the layout must contain it even though
        // onActivityCreated only sets it visible.
        target.workAppBody = Utils.findRequiredViewAsType(source, R.id.work_app_body, "field 'workAppBody'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_no, "method 'onClose'");
        dialogNoView = view;
        // Debouncing means a fast double tap calls onClose once, so fetch is released and
        // showDialogOrNothing is requested a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentUpdAppDialog target = this.target;
        // A binding can be cleared only once; a repeated call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTitle = null;
        target.dialogLinks = null;
        target.dialogGoogle = null;
        target.workAppBody = null;

        dialogLinksView.setOnClickListener(null);
        dialogLinksView = null;
        dialogGoogleView.setOnClickListener(null);
        dialogGoogleView = null;
        dialogNoView.setOnClickListener(null);
        dialogNoView = null;
    }
}
