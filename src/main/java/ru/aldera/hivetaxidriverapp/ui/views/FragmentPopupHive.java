/*
 * Popup fragment that shows an optional title and a message. newInstance packs both into arguments
 * together with the popup layout id, and onActivityCreated copies them into the bound text views.
 * A BusUpdPopupMessage event can later replace the message. The close button and a back press both
 * hand control to the host activity's showDialogOrNothing.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.bus.BusUpdPopupMessage;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentPopupHive extends FragmentWithBinding  {

    @BindView(R.id.pupup_title)
    TextView pupupTitle;

    @BindView(R.id.pupup_message)
    TextView pupupMessage;

    public static FragmentWithBinding newInstance(String title, String message) {
        return new FragmentPopupHive().putArgString("title", title).
                putArgString("message", message).withViewId(R.layout.f_popup_hive);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments there is nothing to show, so the popup closes itself at once.
        if (getArguments() == null) {
            onClose();
            return;
        }
        String title = getArguments().getString("title", null);
        String message = getArguments().getString("message", null);

        // A null title collapses the title view with GONE. The message has no such check and is
        // set even when it is null.
        pupupTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        if (title != null)
            pupupTitle.setText(title);

        pupupMessage.setText(message);
    }

    @Subscribe
    public void onBusUpdPopupMessage(BusUpdPopupMessage bus){
        pupupMessage.setText(bus.message);
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.popup_close)
    public void onClose() {
        getWorkActivity().showDialogOrNothing();
    }

    @Override
    public boolean handlesBackPress() {
        onClose();
        return true;
    }
}
