/*
 * Countdown whose ticks do nothing. When it finishes, it calls refresh on its row holder with the
 * delay it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

class HolderRefreshTimer extends CountDownTimer {
	final HolderOrderListView holder;
	final long refreshDelay;

	HolderRefreshTimer(HolderOrderListView holder, long millisInFuture, long countDownInterval, long refreshDelay) {
		super(millisInFuture, countDownInterval);
		this.holder       = holder;
		this.refreshDelay = refreshDelay;
	}

	@Override
	public void onTick(long l) {
	}

	@Override
	public void onFinish() {
		// Only the holder's current timer acts, and only while the row is attached.
		if (holder.refreshTimer != this) return;
		// getHandler returns null once the view is detached from a window, which is what the
		// attached check relies on.
		if (holder.rootView.getHandler() == null) {
			return;
		}
		holder.refresh(refreshDelay);
	}
}
