/*
 * A popup showing one client phone number. newInstance stores the number in the fragment
 * arguments, and onCreateView puts it in phoneView. The call button hands the same number to the
 * system dialler and then closes the popup through the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

/**
 * Popup in the dialog container with the client's phone; the call button opens the dialler on it.
 */
public final class FragmentCallClient extends FragmentBase {

    /**
     * Assigned by FragmentCallClient_ViewBinding during onCreateView and set to null again by
     * unbind in onDestroyView.
     */
    TextView phoneView;

    private Unbinder unbinder;

    /**
     * The number goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so it is not lost on restore.
     */
    public static FragmentCallClient newInstance(String phone) {
        FragmentCallClient fragment = new FragmentCallClient();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_call_client, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reads the arguments set by newInstance. The binding has already run, so phoneView is set
        // here.
        phoneView.setText(getArguments().getString("phone"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    void onSendCall() {
        // ACTION_DIAL only opens the dialler with the "tel:" number filled in. The driver still
        // has to press call there.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getArguments().getString("phone"))));
        // Dismisses the popup once the dialler has been launched.
        onClose();
    }

    void onClose() {
        getWorkActivity().showDialogOrNothing();
    }
}
