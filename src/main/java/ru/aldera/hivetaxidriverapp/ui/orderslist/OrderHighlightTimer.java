/*
 * Countdown whose ticks do nothing. When it finishes, it sets its order's isLocked to false and
 * makes the holder's adapter redraw all rows, doing neither when the order or the adapter is null.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.order.Order;

class OrderHighlightTimer extends CountDownTimer {
	final HolderOrderListView holder;
	final Order               order ;

	OrderHighlightTimer(HolderOrderListView holder, long millisInFuture, long countDownInterval, Order order) {
		super(millisInFuture, countDownInterval);
		this.holder = holder;
		this.order  = order;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (order == null || holder.adapter == null) {
			return;
		}
		order.isLocked = false;
		holder.adapter.notifyDataSetChanged();
	}
}
