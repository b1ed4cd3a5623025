/*
 * Wires FragmentRadarEditor to its inflated layout. The constructor looks up each view in source,
 * stores it in the fragment's field and attaches a listener that forwards to one of the fragment's
 * handlers; unbind() undoes all of it. A view that is missing from the layout, or is of the wrong
 * class, makes the constructor throw through ButterKnife's Utils, and the quoted description names
 * the field or method involved. The fragment's handlers can fire only once this binding exists,
 * and after unbind() the fragment's view fields are null.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

/**
 * ButterKnife binding for FragmentRadarEditor. The name row, the two "show" rows and the back
 * button are bound by their fixed numeric ids (radar_editor_name, radar_editor_show_km,
 * radar_editor_show_cost, back_button). The seek bar's touches go to onTouch, which swallows them
 * while the distance filter is off.
 */
public final class FragmentRadarEditor_ViewBinding implements Unbinder {
  /**
   * The fragment being served. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private FragmentRadarEditor target;

  /**
   * Each private View field keeps a view that got a listener, so unbind() can detach exactly those
   * listeners. Views that are only stored in fields need no such reference.
   */
  private View viewEditButton;

  private View viewEditorCostMinusB;

  private View viewEditorCostPlusB;

  private View viewEditorMinusB;

  private View viewEditorPlusB;

  private View viewRadarKmSwitcher;

  private View viewRadarCostSwitcher;

  private View viewRadarSoundSwitcher;

  private View viewEditorSeekBar;

  /**
   * These four views back no fragment field. This reference is the only one the binding keeps, and
   * it exists so unbind() can remove the click listener.
   */
  private View view2131296531;

  private View view2131296533;

  private View view2131296532;

  private View view2131296712;

  /**
   * Must run on the main thread, because every lookup and listener call here touches views. Each
   * listener calls its handler through the final target parameter, not through this.target.
   * Clearing this.target in unbind() therefore does not stop a listener; only removing the
   * listener does.
   */
  @UiThread
  public FragmentRadarEditor_ViewBinding(final FragmentRadarEditor target, View source) {
    this.target = target;

    View view;
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", TextView.class);
    // Found as a plain View first, then cast. The uncast view is kept in viewEditButton for
    // unbind(), and the cast Button goes to the fragment.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'sendMemory'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", Button.class);
    viewEditButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls sendMemory() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMemory();
      }
    });
    // Minus and plus for the cost share onClickPlusAndMinusCost. The clicked view p0 is passed on
    // so the handler can tell which button fired.
    view = Utils.findRequiredView(source, R.id.editor_cost_minus_b, "field 'editorCostMinus' and method 'onClickPlusAndMinusCost'");
    target.editorCostMinus = Utils.castView(view, R.id.editor_cost_minus_b, "field 'editorCostMinus'", ImageView.class);
    viewEditorCostMinusB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlusAndMinusCost(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_cost_plus_b, "field 'editorCostPlus' and method 'onClickPlusAndMinusCost'");
    target.editorCostPlus = Utils.castView(view, R.id.editor_cost_plus_b, "field 'editorCostPlus'", ImageView.class);
    viewEditorCostPlusB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlusAndMinusCost(p0);
      }
    });
    target.editorEditName = Utils.findRequiredViewAsType(source, R.id.editor_edit_name, "field 'editorEditName'", EditText.class);
    // Same pairing for the distance: both buttons call onClickPlusAndMinusKm with the view that
    // was clicked.
    view = Utils.findRequiredView(source, R.id.editor_minus_b, "field 'editorKmMinus' and method 'onClickPlusAndMinusKm'");
    target.editorKmMinus = Utils.castView(view, R.id.editor_minus_b, "field 'editorKmMinus'", ImageView.class);
    viewEditorMinusB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlusAndMinusKm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_plus_b, "field 'editorKmPlus' and method 'onClickPlusAndMinusKm'");
    target.editorKmPlus = Utils.castView(view, R.id.editor_plus_b, "field 'editorKmPlus'", ImageView.class);
    viewEditorPlusB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlusAndMinusKm(p0);
      }
    });
    target.editorKmEditText = Utils.findRequiredViewAsType(source, R.id.editor_km_edit_text, "field 'editorKmEditText'", EditText.class);
    target.editorCostEditText = Utils.findRequiredViewAsType(source, R.id.editor_cost_edit_text, "field 'editorCostEditText'", EditText.class);
    target.editorKmText = Utils.findRequiredViewAsType(source, R.id.editor_km_text, "field 'editorKmText'", TextView.class);
    target.editorCostText = Utils.findRequiredViewAsType(source, R.id.editor_cost_rouble, "field 'editorCostText'", TextView.class);
    // The three switches are wired through click listeners whose handlers take no arguments; each
    // handler runs on a tap of its own switch.
    view = Utils.findRequiredView(source, R.id.radar_km_switcher, "field 'radarKmSwitcher' and method 'onRadarKmSwitcher'");
    target.radarKmSwitcher = Utils.castView(view, R.id.radar_km_switcher, "field 'radarKmSwitcher'", DefSwitch.class);
    viewRadarKmSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadarKmSwitcher();
      }
    });
    view = Utils.findRequiredView(source, R.id.radar_cost_switcher, "field 'radarCostSwitcher' and method 'onCostSwitcher'");
    target.radarCostSwitcher = Utils.castView(view, R.id.radar_cost_switcher, "field 'radarCostSwitcher'", DefSwitch.class);
    viewRadarCostSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCostSwitcher();
      }
    });
    view = Utils.findRequiredView(source, R.id.radar_sound_switcher, "field 'radarSoundSwitcher' and method 'onRadarSoundSwitcher'");
    target.radarSoundSwitcher = Utils.castView(view, R.id.radar_sound_switcher, "field 'radarSoundSwitcher'", DefSwitch.class);
    viewRadarSoundSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadarSoundSwitcher();
      }
    });
    target.statusSoundInfo = Utils.findRequiredViewAsType(source, R.id.radar_sound_new_order_info, "field 'statusSoundInfo'", TextView.class);
    // The seek bar gets a touch listener, not a click one. onTouch's boolean is returned
    // unchanged, and true marks the event as consumed, so the SeekBar's own dragging never sees
    // it.
    view = Utils.findRequiredView(source, R.id.editor_seek_bar, "field 'editorSeekBar' and method 'onTouch'");
    target.editorSeekBar = Utils.castView(view, R.id.editor_seek_bar, "field 'editorSeekBar'", SeekBar.class);
    viewEditorSeekBar = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.radioOne = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radioOne'", RadioButton.class);
    target.radioGroupCost = Utils.findRequiredViewAsType(source, R.id.editor_radio_cost_group, "field 'radioGroupCost'", RadioGroup.class);
    target.editorEditHide = Utils.findRequiredViewAsType(source, R.id.editor_edit_hide, "field 'editorEditHide'", EditText.class);
    // No field is filled here. The layout only has to contain the id, and a click on it calls
    // onClickEditName().
    view = Utils.findRequiredView(source, 2131296531, "method 'onClickEditName'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditName();
      }
    });
    view = Utils.findRequiredView(source, 2131296533, "method 'onEditorShowKm'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorShowKm();
      }
    });
    view = Utils.findRequiredView(source, 2131296532, "method 'onEditorShowCost'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorShowCost();
      }
    });
    view = Utils.findRequiredView(source, 2131296712, "method 'onBack'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Works in a fixed order: take the target, mark the binding cleared, null the fragment's view
   * fields, then detach and drop every view that carries a listener. A second call throws
   * IllegalStateException because this.target is already null.
   */
  @Override
  public void unbind() {
    FragmentRadarEditor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them. Any
    // fragment code that reads these fields after unbind() gets null.
    target.editTitle = null;
    target.editButton = null;
    target.editorCostMinus = null;
    target.editorCostPlus = null;
    target.editorEditName = null;
    target.editorKmMinus = null;
    target.editorKmPlus = null;
    target.editorKmEditText = null;
    target.editorCostEditText = null;
    target.editorKmText = null;
    target.editorCostText = null;
    target.radarKmSwitcher = null;
    target.radarCostSwitcher = null;
    target.radarSoundSwitcher = null;
    target.statusSoundInfo = null;
    target.editorSeekBar = null;
    target.radioOne = null;
    target.radioGroupCost = null;
    target.editorEditHide = null;

    // Listeners are detached because each one captures the fragment; left in place, they would
    // keep the fragment reachable from the views.
    viewEditButton.setOnClickListener(null);
    viewEditButton = null;
    viewEditorCostMinusB.setOnClickListener(null);
    viewEditorCostMinusB = null;
    viewEditorCostPlusB.setOnClickListener(null);
    viewEditorCostPlusB = null;
    viewEditorMinusB.setOnClickListener(null);
    viewEditorMinusB = null;
    viewEditorPlusB.setOnClickListener(null);
    viewEditorPlusB = null;
    viewRadarKmSwitcher.setOnClickListener(null);
    viewRadarKmSwitcher = null;
    viewRadarCostSwitcher.setOnClickListener(null);
    viewRadarCostSwitcher = null;
    viewRadarSoundSwitcher.setOnClickListener(null);
    viewRadarSoundSwitcher = null;
    // Cleared with setOnTouchListener, matching how it was attached; setOnClickListener(null)
    // would leave the touch listener in place.
    viewEditorSeekBar.setOnTouchListener(null);
    viewEditorSeekBar = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
