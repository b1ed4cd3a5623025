/*
 * ButterKnife binder for VOrderWorkStatuses: ButterKnife.bind(this) in the view's constructors
 * reaches this class by its _ViewBinding name. The constructor looks up the five stage icons and
 * five progress bars by id in the source view and stores them in the target's fields. unbind
 * clears the target and those fields.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.VCircleProgressbar;

public final class VOrderWorkStatuses_ViewBinding implements Unbinder {
  private VOrderWorkStatuses target;

  @UiThread
  public VOrderWorkStatuses_ViewBinding(VOrderWorkStatuses target, View source) {
    this.target = target;

    target.vOrderWorkStatStage1Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage1_icon, "field 'vOrderWorkStatStage1Icon'", ImageView.class);
    target.vOrderWorkStatStage2Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage2_icon, "field 'vOrderWorkStatStage2Icon'", ImageView.class);
    target.vOrderWorkStatStage3Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage3_icon, "field 'vOrderWorkStatStage3Icon'", ImageView.class);
    target.vOrderWorkStatStage4Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage4_icon, "field 'vOrderWorkStatStage4Icon'", ImageView.class);
    target.vOrderWorkStatStage5Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage5_icon, "field 'vOrderWorkStatStage5Icon'", ImageView.class);
    // These five ids must resolve to VCircleProgressbar instances, because the type check is
    // against that class rather than a general View.
    target.vOrderWorkStatStage1Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage1_progress, "field 'vOrderWorkStatStage1Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage2Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage2_progress, "field 'vOrderWorkStatStage2Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage3Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage3_progress, "field 'vOrderWorkStatStage3Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage4Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage4_progress, "field 'vOrderWorkStatStage4Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage5Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage5_progress, "field 'vOrderWorkStatStage5Progress'", VCircleProgressbar.class);
  }

  @Override
  public void unbind() {
    VOrderWorkStatuses target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderWorkStatStage1Icon = null;
    target.vOrderWorkStatStage2Icon = null;
    target.vOrderWorkStatStage3Icon = null;
    target.vOrderWorkStatStage4Icon = null;
    target.vOrderWorkStatStage5Icon = null;
    target.vOrderWorkStatStage1Progress = null;
    target.vOrderWorkStatStage2Progress = null;
    target.vOrderWorkStatStage3Progress = null;
    target.vOrderWorkStatStage4Progress = null;
    target.vOrderWorkStatStage5Progress = null;
  }
}
