/*
 * Connects the settings fragment to its layout. It fills 25 view fields on the fragment and
 * attaches debounced click listeners to 15 views, each of which calls one fragment method. Seven
 * rows share onClickMenuItemSound and pass the clicked view, so that one method can tell them
 * apart. Each clicked view is stored here only so unbind can remove its listener. unbind nulls
 * every fragment field, detaches all 15 listeners, and must be called at most once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentSettings_ViewBinding implements Unbinder {
  private FragmentSettings target;

  /**
   * These are the views that own click listeners. They are held so unbind can reset each listener
   * to null without looking the view up again.
   */
  private View viewBoxOrder;

  private View viewLogGps;

  private View viewLocale;

  private View viewMaps;

  private View viewEnabledPreOrder;

  private View viewDeleteProfile;

  private View viewNightMode;

  /**
   * This field and the next six hold the rows routed to onClickMenuItemSound.
   */
  private View viewNewOrder;

  private View viewPreOrder;

  private View viewSetAuto;

  private View viewThisOrder;

  private View viewPush;

  private View viewNews;

  private View viewCloseTariff;

  private View viewNaviSystem;

  /**
   * Must run on the main thread. Any missing id or wrong view type throws immediately, so the
   * layout must contain all 39 ids referenced below.
   */
  @UiThread
  public FragmentSettings_ViewBinding(final FragmentSettings target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is looked up, stored in its field,
    // and then given a listener.
    View view;
    // The quoted text names the fragment member and appears in the exception if the view is
    // missing or of another type.
    target.settingsTextNightMod = Utils.findRequiredViewAsType(source, R.id.settings_text_night_mode, "field 'settingsTextNightMod'", TextView.class);
    target.settingsNewOrderValue = Utils.findRequiredViewAsType(source, R.id.settings_new_order_value, "field 'settingsNewOrderValue'", TextView.class);
    target.settingsPreOrderValue = Utils.findRequiredViewAsType(source, R.id.settings_pre_order_value, "field 'settingsPreOrderValue'", TextView.class);
    target.settingsSetAutoValue = Utils.findRequiredViewAsType(source, R.id.settings_set_auto_value, "field 'settingsSetAutoValue'", TextView.class);
    target.settingsThisOrderSound = Utils.findRequiredViewAsType(source, R.id.settings_this_order_sound, "field 'settingsThisOrderSound'", TextView.class);
    target.settingsPushSound = Utils.findRequiredViewAsType(source, R.id.settings_push_sound, "field 'settingsPushSound'", TextView.class);
    target.settingsNewsSound = Utils.findRequiredViewAsType(source, R.id.settings_news_sound, "field 'settingsNewsSound'", TextView.class);
    target.settingsCloseTariffSound = Utils.findRequiredViewAsType(source, R.id.settings_close_tariff_sound, "field 'settingsCloseTariffSound'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.settingsNaviValue = Utils.findRequiredViewAsType(source, R.id.settings_navi_value, "field 'settingsNaviValue'", TextView.class);
    target.textEnabledPreOrder = Utils.findRequiredViewAsType(source, R.id.settings_text_enabled_pre_order, "field 'textEnabledPreOrder'", TextView.class);
    // The two radio buttons are bound as plain fields with no listeners. Only the rows
    // settings_enabled_pre_order and settings_enabled_log_gps get listeners further down.
    target.radioButtonEnabledPreOrder = Utils.findRequiredViewAsType(source, R.id.settings_radio_button_enabled_pre_order, "field 'radioButtonEnabledPreOrder'", RadioButton.class);
    target.radioButtonEnabledLogGps = Utils.findRequiredViewAsType(source, R.id.settings_radio_button_log_gps, "field 'radioButtonEnabledLogGps'", RadioButton.class);
    // One view serves as both the settingsBoxOrder field and the box-order click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.settings_box_order, "field 'settingsBoxOrder' and method 'showBoxOrderDialog'");
    // castView throws if the view is not a LinearLayout.
    target.settingsBoxOrder = Utils.castView(view, R.id.settings_box_order, "field 'settingsBoxOrder'", LinearLayout.class);
    viewBoxOrder = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls
    // showBoxOrderDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBoxOrderDialog();
      }
    });
    target.boxOrderValue = Utils.findRequiredViewAsType(source, R.id.settings_box_order_value, "field 'boxOrderValue'", TextView.class);
    target.settingsMapsValue = Utils.findRequiredViewAsType(source, R.id.settings_maps_value, "field 'settingsMapsValue'", TextView.class);
    target.settingsBoxOrderImage = Utils.findRequiredViewAsType(source, R.id.settings_box_order_image, "field 'settingsBoxOrderImage'", ImageView.class);
    target.settingsTextSize = Utils.findRequiredViewAsType(source, R.id.settings_text_size, "field 'settingsTextSize'", SeekBar.class);
    // The seek bar with id settings_set_soud is paired by name with the text view whose id is
    // value_seek_bar_set_soud, which is bound as valueSoundValueSeekBar.
    target.soundValueSeekBar = Utils.findRequiredViewAsType(source, R.id.settings_set_soud, "field 'soundValueSeekBar'", SeekBar.class);
    target.icSetSize = Utils.findRequiredViewAsType(source, R.id.ic_set_size, "field 'icSetSize'", ImageView.class);
    target.settingsTextSizeText = Utils.findRequiredViewAsType(source, R.id.settings_text_size_text, "field 'settingsTextSizeText'", TextView.class);
    target.valueSeekBar = Utils.findRequiredViewAsType(source, R.id.value_seek_bar, "field 'valueSeekBar'", TextView.class);
    target.valueSoundValueSeekBar = Utils.findRequiredViewAsType(source, R.id.value_seek_bar_set_soud, "field 'valueSoundValueSeekBar'", TextView.class);
    target.localeValue = Utils.findRequiredViewAsType(source, R.id.settings_locale_value, "field 'localeValue'", TextView.class);
    target.iconLanguage = Utils.findRequiredViewAsType(source, R.id.icon_language, "field 'iconLanguage'", ImageView.class);
    // From here on, views are bound only for clicks, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.settings_enabled_log_gps, "method 'onLogGps'");
    viewLogGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogGps();
      }
    });
    // The locale and maps rows call parameterless fragment methods, like most rows here. Only the
    // sound rows receive the tapped view.
    view = Utils.findRequiredView(source, R.id.settings_locale, "method 'onSettingsLocale'");
    viewLocale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsLocale();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_maps, "method 'onSettingsMaps'");
    viewMaps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsMaps();
      }
    });
    // The click calls isEnabledPreOrder on the row settings_enabled_pre_order, which is a
    // different view from the radio button bound above.
    view = Utils.findRequiredView(source, R.id.settings_enabled_pre_order, "method 'isEnabledPreOrder'");
    viewEnabledPreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isEnabledPreOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_profil_delete, "method 'onDeleteProfile'");
    viewDeleteProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteProfile();
      }
    });
    // setTheme is reached only through this listener, so renaming that fragment method requires
    // changing this call and the name in the error string.
    view = Utils.findRequiredView(source, R.id.settings_night_mode, "method 'setTheme'");
    viewNightMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTheme();
      }
    });
    // The clicked view p0 is passed through, unlike the other handlers, so onClickMenuItemSound
    // can branch on which of the seven rows was tapped.
    view = Utils.findRequiredView(source, R.id.settings_new_order, "method 'onClickMenuItemSound'");
    viewNewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_pre_order, "method 'onClickMenuItemSound'");
    viewPreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_set_auto, "method 'onClickMenuItemSound'");
    viewSetAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_this_order, "method 'onClickMenuItemSound'");
    viewThisOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_push, "method 'onClickMenuItemSound'");
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_news, "method 'onClickMenuItemSound'");
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    // This is the last of the seven rows sharing onClickMenuItemSound. Adding another sound row
    // needs a block like this, a new view field, and a matching step in unbind.
    view = Utils.findRequiredView(source, R.id.settings_close_tariff, "method 'onClickMenuItemSound'");
    viewCloseTariff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItemSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_navi_system, "method 'showDialogSetNavigator'");
    viewNaviSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogSetNavigator();
      }
    });
  }

  /**
   * Tears down in two phases. First the 25 fragment fields are nulled; then each of the 15 stored
   * views has its listener removed and its reference dropped, so neither the fragment nor this
   * binding keeps the views alive.
   */
  @Override
  public void unbind() {
    FragmentSettings target = this.target;
    // Throws on a second call, because target is nulled just below. Each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsTextNightMod = null;
    target.settingsNewOrderValue = null;
    target.settingsPreOrderValue = null;
    target.settingsSetAutoValue = null;
    target.settingsThisOrderSound = null;
    target.settingsPushSound = null;
    target.settingsNewsSound = null;
    target.settingsCloseTariffSound = null;
    target.toolbar = null;
    target.settingsNaviValue = null;
    target.textEnabledPreOrder = null;
    target.radioButtonEnabledPreOrder = null;
    target.radioButtonEnabledLogGps = null;
    // settingsBoxOrder is nulled here on the fragment, while the same view's listener is removed
    // through viewBoxOrder below.
    target.settingsBoxOrder = null;
    target.boxOrderValue = null;
    target.settingsMapsValue = null;
    target.settingsBoxOrderImage = null;
    target.settingsTextSize = null;
    target.soundValueSeekBar = null;
    target.icSetSize = null;
    target.settingsTextSizeText = null;
    target.valueSeekBar = null;
    target.valueSoundValueSeekBar = null;
    target.localeValue = null;
    target.iconLanguage = null;

    // Each listener is set to null before its reference is dropped, so a stray tap can no longer
    // reach the fragment.
    viewBoxOrder.setOnClickListener(null);
    viewBoxOrder = null;
    viewLogGps.setOnClickListener(null);
    viewLogGps = null;
    viewLocale.setOnClickListener(null);
    viewLocale = null;
    viewMaps.setOnClickListener(null);
    viewMaps = null;
    viewEnabledPreOrder.setOnClickListener(null);
    viewEnabledPreOrder = null;
    viewDeleteProfile.setOnClickListener(null);
    viewDeleteProfile = null;
    viewNightMode.setOnClickListener(null);
    viewNightMode = null;
    viewNewOrder.setOnClickListener(null);
    viewNewOrder = null;
    viewPreOrder.setOnClickListener(null);
    viewPreOrder = null;
    viewSetAuto.setOnClickListener(null);
    viewSetAuto = null;
    viewThisOrder.setOnClickListener(null);
    viewThisOrder = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewCloseTariff.setOnClickListener(null);
    viewCloseTariff = null;
    // After this point every view field of this binding is null, and a new binding must be created
    // to attach the views again.
    viewNaviSystem.setOnClickListener(null);
    viewNaviSystem = null;
  }
}
