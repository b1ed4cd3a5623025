/*
 * ButterKnife binding for SwipeViewHolder. The constructor finds each required view by id, casts
 * it to the field's type and assigns it, then installs a click listener on cont_view that calls
 * onContView. unbind clears those fields and the listener. It may run only once, and a second call
 * throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class SwipeViewHolder_ViewBinding implements Unbinder {
    private SwipeViewHolder target;
    private View contViewClick;

    @UiThread
    public SwipeViewHolder_ViewBinding(final SwipeViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, and the message names the field.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mBehindViews = Utils.findRequiredViewAsType(source, R.id.behind_views, "field 'mBehindViews'", RelativeLayout.class);
        View contView = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onContView'");
        target.contView = Utils.castView(contView, R.id.cont_view, "field 'contView'", LinearLayout.class);
        // Kept here so unbind can still remove the click listener after the target's field is
        // cleared.
        contViewClick = contView;
        contView.setOnClickListener(new SwipeContViewClickListener(this, target));
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.buttonRemove = Utils.findRequiredViewAsType(source, R.id.button1, "field 'buttonRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        SwipeViewHolder target = this.target;
        // target works as the bound flag, and null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mContainer = null;
        target.mBehindViews = null;
        target.contView = null;
        target.time = null;
        target.okButton = null;
        target.title = null;
        target.message = null;
        target.buttonRemove = null;

        contViewClick.setOnClickListener(null);
        contViewClick = null;
    }
}
