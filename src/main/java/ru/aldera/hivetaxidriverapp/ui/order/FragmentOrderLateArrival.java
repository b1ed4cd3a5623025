/*
 * Screen where the driver reports being late for an order by a chosen number of minutes. The order
 * id comes from the arguments set by newInstance. Each delay button carries its minute count as a
 * string tag, which is parsed and sent with the id through WSOrderLateArrival while progress is
 * shown. A BusOrderLateArrival event, a back press or the toolbar icon each ask the activity to
 * show that order again.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;
import ru.aldera.hivetaxidriverapp.network.WSOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentOrderLateArrival extends FragmentWithBinding {
	private long orderId;

	@BindView(R.id.work_open_slide_menu) ImageView workOpenSlideMenu;

	public static FragmentWithBinding newInstance(long id) {
		return new FragmentOrderLateArrival().withViewId(R.layout.f_order_late_arrival).putArgLong("id", id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments orderId keeps its default of 0.
		if (getArguments() == null) return;
		orderId = getArguments().getLong("id");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Icon at left end of toolbar to go back to previous screen
		workOpenSlideMenu.setImageResource(ServiceLocator.getPreferencesStore().pickByTheme(R.drawable.back_day, R.drawable.back_night));
	}

	@Override
	public boolean handlesBackPress() {
		return getWorkActivity().showOrderById(orderId);
	}

	@OnClick(R.id.work_open_slide_menu)
	public void onBack() {
		handlesBackPress();
	}

	@OnClick({R.id.button_delay_three, R.id.button_delay_five, R.id.button_delay_ten, R.id.button_delay_fifteen, R.id.button_delay_twenty, R.id.button_delay_twenty_five })
	void onClickButton(View button) {
		// The tag must be a decimal string: a tag of "5" gives 5 minutes. A tag that is not a
		// numeric string throws here, before progress is shown or any request is sent.
		long mins = Integer.valueOf((String) button.getTag());
		getWorkActivity().showProgress();
		WSOrderLateArrival.request(orderId, mins);
	}

	@Subscribe
	public void onBusOrderLateArrival(BusOrderLateArrival b) {
		handlesBackPress();
	}

}
