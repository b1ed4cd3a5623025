/*
 * Binds the five address-row views of an HOrderInfoAddress from a root view and releases them on
 * unbind. Unlike the other bindings here, the class is not final, so a subclass binding can extend
 * it.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public class HOrderInfoAddress_ViewBinding implements Unbinder {
    private HOrderInfoAddress target;

    @UiThread
    public HOrderInfoAddress_ViewBinding(HOrderInfoAddress target, View source) {
        this.target = target;

        target.orderInfoAddrIcon = Utils.findRequiredViewAsType(source, R.id.order_info_address_icon, "field 'orderInfoAddrIcon'", ImageView.class);
        target.orderInfoAddr = Utils.findRequiredViewAsType(source, R.id.order_info_addr, "field 'orderInfoAddr'", TextView.class);
        target.orderInfoAddrInfo = Utils.findRequiredViewAsType(source, R.id.order_info_addr_info, "field 'orderInfoAddrInfo'", TextView.class);
        target.orderInfoAddrComment = Utils.findRequiredViewAsType(source, R.id.order_info_addr_comment, "field 'orderInfoAddrComment'", TextView.class);
        target.orderInfoAddrArrow = Utils.findRequiredViewAsType(source, R.id.order_info_addr_arrow, "field 'orderInfoAddrArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HOrderInfoAddress target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderInfoAddrIcon = null;
        target.orderInfoAddr = null;
        target.orderInfoAddrInfo = null;
        target.orderInfoAddrComment = null;
        target.orderInfoAddrArrow = null;
    }
}
