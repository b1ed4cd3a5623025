/*
 * Fills the holder's name and icon fields by looking up their ids in the row view.
 * Utils.findRequiredViewAsType fails if a view is absent or of the wrong type. unbind nulls the
 * fields again.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class SupportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter$ViewHolder target;

  @UiThread
  public SupportAdapter$ViewHolder_ViewBinding(SupportAdapter$ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_support_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_support_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SupportAdapter$ViewHolder target = this.target;
    // A second unbind call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIcon = null;
  }
}
