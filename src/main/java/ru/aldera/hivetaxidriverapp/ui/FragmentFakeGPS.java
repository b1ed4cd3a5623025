/*
 * Tells the driver that a fake GPS provider was detected and blocks further use. On creation it
 * reports the detection to App and shows the error text. The close button sends the driver to the
 * developer settings, then closes dialogs and exits through the work activity. Back ends the
 * process at once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

/**
 *
 * Фрагмент информационного сообщения для отображения
 * в случае использования фейкового GPS-провайдера.
 *
 */
public final class FragmentFakeGPS extends FragmentWithBinding {

    @BindView(R.id.dialog_mess) TextView dialogMess;

    public static FragmentWithBinding newInstance() {
        return new FragmentFakeGPS().withViewId(R.layout.f_fake_gps);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The detection is reported each time the view is created, before the message is set.
        App.instance.onFakeGpsDetected();

        // вываливаем сообщение
        dialogMess.setText(R.string.errpr_fake_gps);
    }

    @OnClick(R.id.dialog_close)
    void dialogClose() {
        if (getWorkActivity() == null)
            return;
        try {
            // If no activity handles the developer-settings action, startActivity throws and the
            // catch ends the process.
            getWorkActivity().startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (Exception e) {
            // ну что ж, если такое дело, то убиваем....
            System.exit(0);
        }
        // Checked again after starting settings, because getWorkActivity can return null by then.
        if (getWorkActivity() == null)
            return;
        getWorkActivity().showDialogOrNothing();
        getWorkActivity().exitApp();
    }

    @Override
    public boolean handlesBackPress() {
        // убиваем по кнопке "Back"
        System.exit(0);
        // Never reached after System.exit, but the method still has to return a value.
        return true;
    }
}
