/*
 * ButterKnife view binding for FragmentPayQiwiSuccess: the constructor finds the amount text, the
 * phone text and the toolbar by id in the inflated view and assigns them to the fragment's fields,
 * and unbind clears them again. Each lookup is required, so binding fails with an exception if the
 * layout lacks any of these ids.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentPayQiwiSuccess_ViewBinding implements Unbinder {
  private FragmentPayQiwiSuccess target;

  @UiThread
  public FragmentPayQiwiSuccess_ViewBinding(FragmentPayQiwiSuccess target, View source) {
    this.target = target;

    target.textViewSumma = Utils.findRequiredViewAsType(source, R.id.f_fpfinish_money_text_summa, "field 'textViewSumma'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.f_fpfinish_money_text_phone, "field 'textViewPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FragmentPayQiwiSuccess target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSumma = null;
    target.textViewPhone = null;
    target.toolbar = null;
  }
}
