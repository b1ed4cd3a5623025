/*
 * Connects an FPayQiwiSetMoney to its inflated layout. The constructor finds the toolbar, phone
 * and amount views by id and writes them into the fragment's fields. It then finds the thirteen
 * clickable views (eleven keys, delete and send), keeps each one in a private field and attaches a
 * listener built from this binding and the fragment. unbind reverses both steps: it nulls the
 * fragment's fields and detaches and forgets every listener. It may run only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Binds the amount, phone and toolbar; the eleven keys go to onClickKey, delete to onClickDel and
 * send to onClickSend.
 */
public final class FPayQiwiSetMoney_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the binding as already cleared.
   */
  private FPayQiwiSetMoney target;

  /**
   * The thirteen clickable views are kept only so that unbind can remove their listeners again.
   */
  private View key1View;
  private View key2View;
  private View key3View;
  private View key4View;
  private View key5View;
  private View key6View;
  private View key7View;
  private View key8View;
  private View key9View;
  private View key0View;
  private View key00View;
  private View deleteView;
  private View sendView;

  /**
   * Must run on the main thread, because it reads and changes views.
   */
  @UiThread
  public FPayQiwiSetMoney_ViewBinding(final FPayQiwiSetMoney target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException with the quoted
    // description if the id is missing from the layout or has another type. A layout without one
    // of these ids therefore fails here, at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.qiwi_set_money_phone, "field 'phoneView'", TextView.class);
    target.amountEditCost = Utils.findRequiredViewAsType(source, R.id.qiwi_amount, "field 'amountEditCost'", TextView.class);
    // view is reused as scratch for each clickable lookup. The description text only feeds the
    // error message; the listener attached below decides what a tap does.
    view = Utils.findRequiredView(source, R.id.qiwi_key_1, "method 'onClickKey'");
    key1View = view;
    // Each key gets its own listener object holding both this binding and the fragment.
    view.setOnClickListener(new KeyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_2, "method 'onClickKey'");
    key2View = view;
    view.setOnClickListener(new KeyClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_3, "method 'onClickKey'");
    key3View = view;
    view.setOnClickListener(new KeyClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_4, "method 'onClickKey'");
    key4View = view;
    view.setOnClickListener(new KeyClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_5, "method 'onClickKey'");
    key5View = view;
    view.setOnClickListener(new KeyClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_6, "method 'onClickKey'");
    key6View = view;
    view.setOnClickListener(new KeyClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_7, "method 'onClickKey'");
    key7View = view;
    view.setOnClickListener(new KeyClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_8, "method 'onClickKey'");
    key8View = view;
    view.setOnClickListener(new KeyClickListener8(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_9, "method 'onClickKey'");
    key9View = view;
    view.setOnClickListener(new KeyClickListener9(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_0, "method 'onClickKey'");
    key0View = view;
    // Keys 0 and 00 use listener classes of their own, but are bound the same way as the digit
    // keys above.
    view.setOnClickListener(new SetMoneyKeyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_00, "method 'onClickKey'");
    key00View = view;
    view.setOnClickListener(new SetMoneyKeyClickListenerAlt(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_key_del, "method 'onClickDel'");
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    // Send is looked up last. Any of the thirteen lookups throws if its id is missing, before
    // later listeners are attached.
    view = Utils.findRequiredView(source, R.id.qiwi_send, "method 'onClickSend'");
    sendView = view;
    view.setOnClickListener(new SendClickListener(this, target));
  }

  /**
   * Undoes the constructor: the fragment's view fields first, then every click listener.
   */
  @Override
  public void unbind() {
    FPayQiwiSetMoney target = this.target;
    // A second unbind fails here instead of reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as cleared from this point on.
    this.target = null;

    // Dropping these references means the fragment no longer keeps the destroyed views alive.
    target.toolbar = null;
    target.phoneView = null;
    target.amountEditCost = null;

    // Each listener is detached before its view is forgotten, so the view no longer points back at
    // the fragment through a listener.
    key1View.setOnClickListener(null);
    key1View = null;
    key2View.setOnClickListener(null);
    key2View = null;
    key3View.setOnClickListener(null);
    key3View = null;
    key4View.setOnClickListener(null);
    key4View = null;
    key5View.setOnClickListener(null);
    key5View = null;
    key6View.setOnClickListener(null);
    key6View = null;
    key7View.setOnClickListener(null);
    key7View = null;
    key8View.setOnClickListener(null);
    key8View = null;
    key9View.setOnClickListener(null);
    key9View = null;
    key0View.setOnClickListener(null);
    key0View = null;
    key00View.setOnClickListener(null);
    key00View = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
