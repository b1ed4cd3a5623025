package ru.aldera.hivetaxidriverapp.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

/**
 * The right drawer with the calls to the dispatcher and to the client of the active order, by the
 * fleet's call settings (as on the taximeter screen). While it is shown, OptionDrawerTimer
 * refreshes the menu's plan and options state once a second.
 */
public final class FragmentCallsDrawer extends FragmentBase {

    private Unbinder unbinder;
    private OptionDrawerTimer timer;

    public static FragmentCallsDrawer newInstance() {
        return new FragmentCallsDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_calls_drawer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        timer = new OptionDrawerTimer(this, 1000, 1000);
        timer.start();
    }

    @Override
    public void onPause() {
        timer.cancel();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * For the active order: mode 1 does nothing, mode 3 dials the client's number from the order,
     * any other mode asks the server to connect the call.
     */
    void onCallClientClicked() {
        getWorkActivity().closeRightDrawer();
        Long orderId = ServiceLocator.getAppState().orders.getActiveOrderId();
        int clientMode = ServiceLocator.getAppState().settings.getClientCallMode();
        if (orderId == null || clientMode == 1) return;
        if (clientMode == 3) {
            Order order = ServiceLocator.getAppState().orders.findById(orderId);
            if (order != null && order.contact != null && order.contact.value != null) {
                getWorkActivity().showDialogFragment(FragmentCallClient.newInstance(order.contact.value));
            } else {
                showToast(getString(R.string.menu_no_client_number));
            }
        } else {
            WSConnectWithClient.request(orderId);
        }
    }

    /**
     * With no dispatcher phone in the settings the server connects the call; else the phone is
     * dialled.
     */
    void onCallDispClicked() {
        getWorkActivity().closeRightDrawer();
        String phone = ServiceLocator.getAppState().settings.getDispatcherCallMode();
        if (phone == null || phone.isEmpty()) {
            Long orderId = ServiceLocator.getAppState().orders.getActiveOrderId();
            WSConnectWithDispatcher.request(orderId == null ? 0 : orderId);
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
