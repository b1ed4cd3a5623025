/*
 * Builds the money list from a full payment list. applyFilter copies the payments that match the
 * current filter into shown, and getView renders them after the two fixed rows. Tapping a header
 * button or a filter tab only reports the event to the callback. The filter changes only when the
 * field is set and applyFilter runs again. Tapping an operation row animates its comment open to
 * the measured text height, swaps the open and close icons, and starts CollapseCommentTimer with
 * the comment view.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;

/**
 * Строки списка: 0 — баланс с кнопками, 1 — вкладки фильтра, дальше операции, подходящие под
 * фильтр. Комментарий операции раскрывается по нажатию и сам закрывается через 5 секунд.
 */
final class AdapterMoneyList extends BaseAdapter {

    /**
     * Values: 0 shows all payments, 1 shows amount > 0, and 2 shows amount < 0. Any other value
     * shows no operations and selects no tab.
     */
    int filter;
    /**
     * The row whose comment is open; only one is open at a time.
     */
    HItem expandedHolder;

    private final MoneyListCallback callback;
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<WS_ReportDriverPayments> payments = new ArrayList<>();
    /**
     * The filtered subset. Row n of the list shows shown.get(n - 2).
     */
    private final List<WS_ReportDriverPayments> shown = new ArrayList<>();

    AdapterMoneyList(MoneyListCallback callback) {
        this.callback = callback;
    }

    /**
     * Expects a non-null list, because applyFilter iterates over it right away.
     */
    void setPayments(List<WS_ReportDriverPayments> payments) {
        this.payments = payments;
        applyFilter();
    }

    /**
     * Example: amounts 300, -150 and 0 give 3 rows under filter 0, only 300 under filter 1, and
     * only -150 under filter 2. A zero amount matches only filter 0.
     */
    void applyFilter() {
        shown.clear();
        for (WS_ReportDriverPayments payment : payments) {
            if (filter == 0 || (filter == 1 && payment.amount > 0) || (filter == 2 && payment.amount < 0))
                shown.add(payment);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds the balance row and the tab row, so an empty or fully filtered list still has 2
        // rows.
        return shown.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return position < 2 ? null : shown.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get their own types, and every later position is type 2. This must
        // stay below getViewTypeCount, so a view is recycled only into a row of the same type.
        return Math.min(position, 2);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (getItemViewType(position)) {
            case 0: {
                if (view == null) {
                    view = inflater.inflate(R.layout.i_money_list_header, parent, false);
                    // The holder is stored in the tag, so recycled views skip the view lookups.
                    view.setTag(new HHeader(view));
                }
                HHeader header = (HHeader) view.getTag();
                // The balance is read from app state on every bind. A refresh therefore only needs
                // notifyDataSetChanged.
                header.balance.setText(TextFormatter.formatAmount(
                        TextFormatter.formatRounded(ServiceLocator.getAppState().balance)));
                return view;
            }
            case 1: {
                if (view == null) {
                    view = inflater.inflate(R.layout.i_money_list_filter, parent, false);
                    view.setTag(new HFilter(view));
                }
                HFilter tabs = (HFilter) view.getTag();
                // Exactly one tab is selected when filter is 0, 1 or 2.
                tabs.tab1.setSelected(filter == 0);
                tabs.tab2.setSelected(filter == 1);
                tabs.tab3.setSelected(filter == 2);
                return view;
            }
            default: {
                if (view == null) {
                    view = inflater.inflate(R.layout.i_money_list, parent, false);
                    HItem created = new HItem(view);
                    view.setTag(created);
                    // The listener is set once, at inflation, and captures that view's own holder.
                    // A recycled view keeps the same tag, so the holder still matches.
                    view.setOnClickListener(v -> expandComment(created));
                }
                HItem item = (HItem) view.getTag();
                WS_ReportDriverPayments payment = shown.get(position - 2);
                DriverSettings settings = ServiceLocator.getAppState().settings;
                item.iMoneyListDate.setText(settings.formatDayMonthTime(settings.parseDateTime2(payment.date)));
                item.iMoneyListAmount.setText(TextFormatter.formatSignedAmount(TextFormatter.formatRounded(payment.amount)));
                item.iMoneyListComment.setText(payment.comment);
                return view;
            }
        }
    }

    private void expandComment(HItem holder) {
        // Further taps on any row are ignored while expandedHolder is set.
        if (expandedHolder != null)
            return;
        expandedHolder = holder;
        TextView comment = holder.iMoneyListComment;
        // Measures at the container's exact width with unbounded height, which gives the full
        // height of the wrapped comment.
        comment.measure(View.MeasureSpec.makeMeasureSpec(holder.iMoneyListCommentContainer.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        resizeComment(holder.iMoneyListCommentContainer, 0, comment.getMeasuredHeight());
        swapIcons(holder.iMoneyListClose, holder.iMoneyListOpen);
        // Runs for 5000 ms with 1000 ms ticks.
        new CollapseCommentTimer(this, 5000, 1000, comment).start();
    }

    /**
     * Closes an open comment of the given height.
     */
    void collapseComment(View container, int height) {
        resizeComment(container, height, 0);
    }

    private void resizeComment(View container, int fromHeight, int toHeight) {
        // Every resize lasts 300 ms.
        HeightAnimation animation = new HeightAnimation(this, container, fromHeight, toHeight);
        animation.setDuration(300);
        container.startAnimation(animation);
    }

    /**
     * Fades the first icon in and the second out.
     */
    void swapIcons(View shownIcon, View hiddenIcon) {
        // Both fades start at once, and each gets its own listener.
        shownIcon.animate().alpha(1f).setListener(new FadeInAnimationListener(this, shownIcon)).start();
        hiddenIcon.animate().alpha(0f).setListener(new HideAfterAnimationListener(this, hiddenIcon)).start();
    }

    /**
     * A non-static inner class, because its handlers need the adapter's callback.
     */
    final class HHeader {
        @BindView(R.id.i_money_header_balance) TextView balance;

        HHeader(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.i_money_header_add)
        void onAddBalance() {
            callback.onRefreshRequested();
        }

        @OnClick(R.id.i_money_header_transfer)
        void onTransferBalance() {
            callback.onEmptyStateShown();
        }
    }

    final class HFilter {
        @BindView(R.id.i_money_filter_tab1) View tab1;
        @BindView(R.id.i_money_filter_tab2) View tab2;
        @BindView(R.id.i_money_filter_tab3) View tab3;

        HFilter(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.i_money_filter_tab1)
        void onTab1Clicked() {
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

    /**
     * Static, because the holder uses nothing from the adapter.
     */
    static final class HItem {
        @BindView(R.id.i_money_list_date) TextView iMoneyListDate;
        @BindView(R.id.i_money_list_amount) TextView iMoneyListAmount;
        @BindView(R.id.i_money_list_open) View iMoneyListOpen;
        @BindView(R.id.i_money_list_close) View iMoneyListClose;
        @BindView(R.id.i_money_list_comment_container) View iMoneyListCommentContainer;
        @BindView(R.id.i_money_list_comment) TextView iMoneyListComment;

        HItem(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
