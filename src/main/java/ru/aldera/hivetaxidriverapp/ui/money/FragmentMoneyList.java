/*
 * Asks WSReportPayments for the payments between now and `days` days earlier, and shows the reply
 * in a ListView through AdapterMoneyList. The reply arrives later on the bus. It is handed to the
 * adapter only when its id equals the id this page got back from its request. The filter value and
 * the adapter are package-visible and are shared with FragmentMoneyListCallback and
 * MoneyListScrollListener, both of which receive this fragment. Filter tab taps go through the
 * callback, and updateFilterViews repaints the tabs from the filter value.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.network.WSReportPayments;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

/**
 * Одна страница баланса: операции за последние days дней. Фильтр: 0 — все, 1 — поступления,
 * 2 — списания.
 */
public final class FragmentMoneyList extends FragmentWithBinding {
    @BindView(R.id.money_list) ListView listView;
    @BindView(R.id.money_list_filter_copy) View moneyListFilterCopy;
    @BindView(R.id.i_money_filter_tab1) View tab1;
    @BindView(R.id.i_money_filter_tab2) View tab2;
    @BindView(R.id.i_money_filter_tab3) View tab3;

    /**
     * Defaults to 0, so the first tab is marked selected when the page opens.
     */
    int filter;
    AdapterMoneyList adapter;
    /**
     * Created with the fragment, so it already exists when the tab handlers call it.
     */
    private final MoneyListCallback callback = new FragmentMoneyListCallback(this);
    /**
     * Every page asks for its own period; a report is taken only by the page that asked for it.
     */
    private int requestId;

    public static FragmentWithBinding newInstance(int days) {
        return new FragmentMoneyList()
                .withViewId(R.layout.f_money_list)
                .putArgInt("days", days);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AdapterMoneyList(callback);
        listView.setAdapter(adapter);
        // The scroll listener is given this fragment, and with it the list and the filter-copy
        // view.
        listView.setOnScrollListener(new MoneyListScrollListener(this));
        updateFilterViews();

        // the period in the server's time zone, as the app sends its other times
        DateTime end = new DateTime(App.instance.getCurrentTime(),
                DateTimeZone.forTimeZone(ServiceLocator.getAppState().settings.getTimeZone()));
        // For example, with days = 7 and the current time at 12:00, begin is 12:00 seven days
        // earlier in the same zone. minusDays keeps the clock time across daylight-saving changes.
        DateTime begin = end.minusDays(getArguments().getInt("days"));
        getWorkActivity().showProgress();
        // Joda's DateTime.toString gives ISO 8601 text with the zone offset. Both bounds are sent
        // in that form.
        requestId = WSReportPayments.request(begin.toString(), end.toString());
    }

    @Subscribe
    public void onBusReportPaymentCome(BusReportPaymentCome message) {
        if (message.id != requestId)
            return;
        // The adapter is attached before the request is sent, so it already exists when a matching
        // reply arrives.
        adapter.setPayments(message.report);
    }

    /**
     * Exactly one tab is selected for filter 0, 1 or 2; any other value leaves all three
     * unselected.
     */
    final void updateFilterViews() {
        tab1.setSelected(filter == 0);
        tab2.setSelected(filter == 1);
        tab3.setSelected(filter == 2);
    }

    @OnClick(R.id.i_money_filter_tab1)
    void onTab1Clicked() {
        // Does not change filter itself; the callback receives the chosen value.
        callback.onFilterSelected(0);
    }

    @OnClick(R.id.i_money_filter_tab2)
    void onTab2Clicked() {
        callback.onFilterSelected(1);
    }

    @OnClick(R.id.i_money_filter_tab3)
    void onTab3Clicked() {
        callback.onFilterSelected(2);
    }
}
