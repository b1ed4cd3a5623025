/*
 * Shows an order offer. It reads the order id from the arguments, renders the order through
 * HolderOrderListView, and plays a sound and listens on the Otto bus while its view exists. Each
 * BusUPDSeconds tick and each resume recompute the countdown and the progress bar from the order's
 * wait deadline and wait time. Taking sends WSOrderTryTake and waits for BusOrderTryTake.
 * Declining first shows a confirmation overlay and then sends WSOrderDecline.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrderTryTake;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.ui.orderslist.HolderOrderListView;

/**
 * Shows an order card and countdown while the order exists with status 7; otherwise it removes
 * itself. Lets the driver take or decline the order.
 */
public final class FragmentOrderAlarmConfirmation extends FragmentBase {

	@BindView(R.id.order_alarm_conf_button_cancel) TextView orderAlarmConfButtonCancel;
	@BindView(R.id.order_alarm_conf_button_buy) TextView orderAlarmConfButtonBuy;
	@BindView(R.id.order_alarm_conf_order_info) LinearLayout orderAlarmConfOrderInfo;
	@BindView(R.id.order_alarm_conf_progressbar) ProgressBar orderAlarmConfProgressbar;
	@BindView(R.id.order_alarm_conf_time) TextView orderAlarmConfTime;

	@BindView(R.id.order_cancel_back) TextView orderCancelBack;
	@BindView(R.id.order_cancel_ok) TextView orderCancelOk;
	@BindView(R.id.order_cancel) FrameLayout orderCancel;

	private Unbinder unbinder;
	/**
	 * Read in onCreate; it stays 0 when no arguments were given.
	 */
	private long orderId;

	public static FragmentOrderAlarmConfirmation newInstance(long orderId) {
		FragmentOrderAlarmConfirmation fragment = new FragmentOrderAlarmConfirmation();
		Bundle args = new Bundle();
		args.putLong("orderId", orderId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		if (getArguments() == null)
			return;

		orderId = getArguments().getLong("orderId");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_order_alarm_conf, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Rendering runs before the bus registration; onDestroyView undoes both the sound and the
		// registration.
		refreshOrderInfo();
		ServiceLocator.getSoundPlayer().playSound(1, true);
		App.instance.getBusProvider().register(this);
	}

	@Override
	public void onDestroyView() {
		ServiceLocator.getSoundPlayer().stopAll();
		// Unregistering here pairs with the register call in onActivityCreated, so events stop
		// reaching a fragment whose views are gone.
		App.instance.getBusProvider().unregister(this);
		super.onDestroyView();
		unbinder.unbind();
	}

	private void refreshOrderInfo() {
		Order order = ServiceLocator.getAppState().orders.findById(orderId);
		// A missing order, or any status other than 7, closes the screen.
		if (order == null || order.status != 7) {
			getWorkActivity().removeFragment(this);
			return;
		}

		// A new holder is built on each refresh, and its root view replaces whatever the container
		// held before.
		HolderOrderListView holder = new HolderOrderListView(null, orderAlarmConfOrderInfo);
		holder.bind(order);

		orderAlarmConfOrderInfo.removeAllViews();
		orderAlarmConfOrderInfo.addView(holder.rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateProgress();
	}

	@Subscribe
	public void onBusUPDSeconds(BusUPDSeconds event) {
		updateProgress();
	}

	private void updateProgress() {
		Order order = ServiceLocator.getAppState().orders.findById(orderId);
		if (order == null)
			return;

		long systemTime = ServiceLocator.getAppState().settings.getCurrentTime();
		long waitDeadline = order.getWaitDeadline();
		// Elapsed time is counted from the wait deadline and clamped at zero. Before that moment
		// the bar stays empty and the full wait time is shown.
		long elapsed = systemTime - waitDeadline;
		if (elapsed < 0)
			elapsed = 0;

		long waitTime = order.getWaitMillis();
		// Example: a wait time of 60000 ms and an elapsed time of 15000 ms give progress 0.25, a
		// bar value of 250 and 45000 ms left.
		float progress = elapsed > 0 ? (float) elapsed / waitTime : 0;

		if (progress > 1)
			progress = 1f;

		long time = waitTime - elapsed;
		if (time < 0)
			time = 0;

		int sec = (int) (time / 1000);
		int min = sec / 60;
		int hours = min / 60;
		sec = sec % 60;
		min = min % 60;
		hours = hours % 100;

		orderAlarmConfProgressbar.setProgress((int) (1000 * progress));
		// Each field is printed as two digits. For example, 3725000 ms left gives 3725 s, 62 min
		// and 1 h, shown as 01:02:05; hours wrap at 100.
		String timeLeft = "" + hours / 10 + hours % 10 + ":" + min / 10 + min % 10 + ":" + sec / 10 + sec % 10;
		orderAlarmConfTime.setText(timeLeft);
	}

	@OnClick(R.id.order_cancel_back)
	public void onOrderCancelBackClicked() {
		orderCancel.setVisibility(View.GONE);
	}

	@OnClick(R.id.order_cancel_ok)
	public void onOrderCancelOkClicked() {
		getWorkActivity().showProgress();
		// Declining is reachable only from the overlay that onCancelClicked shows.
		WSOrderDecline.request(orderId);
	}

	@Subscribe
	public void onBusUpdateOrder(BusUpdateOrders event) {
		// Only updates that include this order's id re-render it.
		if (event.ids.contains(orderId))
			refreshOrderInfo();
	}

	@Subscribe
	public void onBusOrderRemoved(BusOrderRemoved event) {
		if (event.orderId == orderId)
			getWorkActivity().removeFragment(this);
	}

	@OnClick(R.id.order_alarm_conf_button_buy)
	public void onBuyClicked() {
		getWorkActivity().showProgress();
		WSOrderTryTake.request(orderId);
	}

	@Subscribe
	public void onBusOrderTryTake(BusOrderTryTake event) {
		// Any BusOrderTryTake event closes this screen, whatever order it refers to.
		showToast(getString(R.string.foa_order_cofirm));
		getWorkActivity().removeFragment(this);
	}

	@OnClick(R.id.order_alarm_conf_button_cancel)
	public void onCancelClicked() {
		// The decline overlay is shown only while the order is still known to the app state.
		boolean isPresentOrder = ServiceLocator.getAppState().orders.findById(orderId) != null;
		if (!isPresentOrder)
			return;

		orderCancel.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.order_alarm_conf_order_info)
	public void onOrderInfoClicked() {
		getWorkActivity().removeFragment(this);
		// The offer screen is removed before the work activity opens the order by its id.
		getWorkActivity().showOrderById(orderId);
	}

	@Override
	public boolean handlesBackPress() {
		// Back first closes the decline overlay if it is open; otherwise it goes home. True is
		// returned in both cases.
		if (orderCancel.getVisibility() == View.VISIBLE) {
			orderCancel.setVisibility(View.GONE);
		} else {
			getWorkActivity().removeFragment(this);
			getWorkActivity().showHome();
		}
		return true;
	}

}
