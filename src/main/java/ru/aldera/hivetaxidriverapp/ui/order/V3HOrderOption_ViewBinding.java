/*
 * Assigns the owfName, owfNameValue and owfIcon fields of a V3HOrderOption from its inflated row,
 * reached through ButterKnife.bind in the option's constructor, and nulls them on unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class V3HOrderOption_ViewBinding implements Unbinder {
    private V3HOrderOption target;

    @UiThread
    public V3HOrderOption_ViewBinding(V3HOrderOption target, View source) {
        this.target = target;

        target.owfName = Utils.findRequiredViewAsType(source, R.id.owf_name, "field 'owfName'", TextView.class);
        // The field named owfNameValue is bound to the owf_value id, not to a separate name-value
        // view.
        target.owfNameValue = Utils.findRequiredViewAsType(source, R.id.owf_value, "field 'owfNameValue'", TextView.class);
        target.owfIcon = Utils.findRequiredViewAsType(source, R.id.owf_icon, "field 'owfIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        V3HOrderOption target = this.target;
        // A second unbind throws because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.owfName = null;
        target.owfNameValue = null;
        target.owfIcon = null;
    }
}
