/*
 * Dialog with three actions: open the system location source settings, pass the tutorial string
 * resource to the inherited openYoutube, or exit. The settings and exit actions both end by
 * calling exitApp on the hosting work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

/**
 * Простой диалог со статусом гпс и возможностью его включить
 */
public final class FragmentGPSStatus extends FragmentWithBinding {
    //----------------------------------------------------------------------------------------------
    @BindView(R.id.error_upd)
    LinearLayout errorUpd;
    @BindView(R.id.error_exit)
    LinearLayout errorExit;

    //----------------------------------------------------------------------------------------------
    public static FragmentWithBinding newInstance() {
        return new FragmentGPSStatus().withViewId(R.layout.f_gpsstatus);
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.error_button_ytube)
    void onYo() {
        super.openYoutube(getString(R.string.youtube_error_gps_showtutorial));
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.error_upd)
    void onUpd() {
        // ACTION_LOCATION_SOURCE_SETTINGS is the platform action for the location settings screen,
        // and it is started from the work activity before that same activity's exitApp runs.
        getWorkActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        getWorkActivity().exitApp();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.error_exit)
    void onExit() {
        getWorkActivity().exitApp();
    }

    @Override
    public boolean handlesBackPress() {
        // Reports the back press as handled while doing nothing with it, so the buttons are the
        // only actions here.
        return true;
    }
}
