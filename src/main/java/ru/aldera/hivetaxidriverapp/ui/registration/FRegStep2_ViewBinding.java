/*
 * Wires the FRegStep2 fragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view by id, stores it in the fragment's fields and attaches click listeners that
 * forward to fragment methods, and unbind undoes both. Four views (the edit block, two flag images
 * and the plate image) all route to setNewMask. The plate field calls initEdit, its label calls
 * focusEdit, and four frames carry only a click handler with no field. The constructor must run on
 * the UI thread after the layout exists, and unbind may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FRegStep2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private FRegStep2 target;

  /**
   * These View fields hold only the views that got a click listener, so that unbind can remove
   * each listener. Views bound to a fragment field without a click handler are not kept here.
   */
  private View blokEditClickView;

  private View imageFlagView;

  private View regNumView;

  private View sendButtonView;

  private View textRegNumView;

  private View activityImageFlagView;

  private View activityRegNumImageView;

  private View brandsFrameView;

  private View modelsFrameView;

  private View colorsFrameView;

  private View bodyTypesFrameView;

  @UiThread
  public FRegStep2_ViewBinding(final FRegStep2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent from source. A layout missing any of these ids therefore fails here rather than later
    // with a null field.
    target.activityKeyboardview = Utils.findRequiredViewAsType(source, R.id.activity_keyboardview, "field 'activityKeyboardview'", LinearLayout.class);
    // When a view needs both a field and a listener, it is looked up once with findRequiredView
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.blok_edit_click, "field 'blokEditClick' and method 'setNewMask'");
    target.blokEditClick = Utils.castView(view, R.id.blok_edit_click, "field 'blokEditClick'", LinearLayout.class);
    blokEditClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls setNewMask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_flag, "field 'image_flag' and method 'setNewMask'");
    target.image_flag = Utils.castView(view, R.id.image_flag, "field 'image_flag'", ImageView.class);
    imageFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewMask();
      }
    });
    target.stepTwoYear = Utils.findRequiredViewAsType(source, R.id.step_two_year, "field 'stepTwoYear'", Spinner.class);
    target.stepTwoBrands = Utils.findRequiredViewAsType(source, R.id.step_two_brands, "field 'stepTwoBrands'", TextView.class);
    target.stepTwoModels = Utils.findRequiredViewAsType(source, R.id.step_two_models, "field 'stepTwoModels'", TextView.class);
    target.stepTwoColors = Utils.findRequiredViewAsType(source, R.id.step_two_colors, "field 'stepTwoColors'", TextView.class);
    // Tapping the plate number field itself runs initEdit rather than setNewMask.
    view = Utils.findRequiredView(source, R.id.step_two_reg_num, "field 'stepTwoRegNum' and method 'initEdit'");
    target.stepTwoRegNum = Utils.castView(view, R.id.step_two_reg_num, "field 'stepTwoRegNum'", EditText.class);
    regNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initEdit();
      }
    });
    target.stepTwoBodyTypes = Utils.findRequiredViewAsType(source, R.id.step_two_body_types, "field 'stepTwoBodyTypes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_step_two_button, "field 'sendStepTwoButton' and method 'sendStepTwoButton'");
    target.sendStepTwoButton = Utils.castView(view, R.id.send_step_two_button, "field 'sendStepTwoButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendStepTwoButton();
      }
    });
    target.stepTwoScroll = Utils.findRequiredViewAsType(source, R.id.step_two_scroll, "field 'stepTwoScroll'", ScrollView.class);
    // The label next to the plate field forwards to focusEdit.
    view = Utils.findRequiredView(source, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum' and method 'focusEdit'");
    target.textStepTwoRegNum = Utils.castView(view, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum'", TextView.class);
    textRegNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_image_flag, "field 'activityImageFlag' and method 'setNewMask'");
    target.activityImageFlag = Utils.castView(view, R.id.activity_image_flag, "field 'activityImageFlag'", ImageView.class);
    activityImageFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reg_num_image, "field 'activityRegNumImage' and method 'setNewMask'");
    target.activityRegNumImage = Utils.castView(view, R.id.activity_reg_num_image, "field 'activityRegNumImage'", ImageView.class);
    activityRegNumImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewMask();
      }
    });
    // The four picker frames are bound only for clicks. The fragment has no field for them, so
    // this binding holds their only reference.
    view = Utils.findRequiredView(source, R.id.step_two_brands_frame, "method 'onStepTwoBrandsFrame'");
    brandsFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepTwoBrandsFrame();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_two_models_frame, "method 'onStepTwoModelsFrame'");
    modelsFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepTwoModelsFrame();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_two_colors_frame, "method 'onStepTwoColorsFrame'");
    colorsFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepTwoColorsFrame();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_two_body_types_frame, "method 'onStepTwoBodyTypesFrame'");
    bodyTypesFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepTwoBodyTypesFrame();
      }
    });
  }

  @Override
  public void unbind() {
    FRegStep2 target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first so the fragment stops referencing views of a destroyed
    // layout.
    target.activityKeyboardview = null;
    target.blokEditClick = null;
    target.image_flag = null;
    target.stepTwoYear = null;
    target.stepTwoBrands = null;
    target.stepTwoModels = null;
    target.stepTwoColors = null;
    target.stepTwoRegNum = null;
    target.stepTwoBodyTypes = null;
    target.sendStepTwoButton = null;
    target.stepTwoScroll = null;
    target.textStepTwoRegNum = null;
    target.activityImageFlag = null;
    target.activityRegNumImage = null;

    // Each listener is removed before the view reference is dropped, because the anonymous
    // listeners capture the fragment as target.
    blokEditClickView.setOnClickListener(null);
    blokEditClickView = null;
    imageFlagView.setOnClickListener(null);
    imageFlagView = null;
    regNumView.setOnClickListener(null);
    regNumView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    textRegNumView.setOnClickListener(null);
    textRegNumView = null;
    activityImageFlagView.setOnClickListener(null);
    activityImageFlagView = null;
    activityRegNumImageView.setOnClickListener(null);
    activityRegNumImageView = null;
    brandsFrameView.setOnClickListener(null);
    brandsFrameView = null;
    modelsFrameView.setOnClickListener(null);
    modelsFrameView = null;
    colorsFrameView.setOnClickListener(null);
    colorsFrameView = null;
    bodyTypesFrameView.setOnClickListener(null);
    bodyTypesFrameView = null;
  }
}
