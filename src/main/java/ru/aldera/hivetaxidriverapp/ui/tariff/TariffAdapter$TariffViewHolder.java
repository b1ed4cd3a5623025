/*
 * Renders one plan row and forwards row taps to the TariffSelectionListener. Mode, first-row flag,
 * listener and the plan to choose in mode 1 are fixed when the adapter creates the holder.
 * bindPlan only swaps the displayed plan, which a tap in mode 0 then reports.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import org.joda.time.Period;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

final class TariffAdapter$TariffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.description_info)
        TextView descriptionInfo;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.list_separator)
        View listSeparator;

        private final Context context;
        private final int mode;
        /**
         * Comes from the view type, so a holder with this flag is recycled only for the first row.
         */
        private final boolean isFirst;
        private final TariffSelectionListener listener;
        /**
         * In mode 1 this is the adapter's first plan, used for every tap regardless of the row; it
         * is null in other modes.
         */
        private final WS_DriverPlanInfo fixedPlan;
        private WS_DriverPlanInfo plan;

        TariffAdapter$TariffViewHolder(View view, int mode, boolean isFirst, TariffSelectionListener listener, WS_DriverPlanInfo fixedPlan) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
            this.mode = mode;
            this.isFirst = isFirst;
            this.listener = listener;
            this.fixedPlan = fixedPlan;
        }

        public void bindPlan(boolean showSeparator, WS_DriverPlanInfo plan) {
            this.plan = plan;

            // The text_good color is set only on the first-row holder and never reset; this holds
            // because ordinary holders never carry the flag.
            if (isFirst) {
                name.setTextColor(ContextCompat.getColor(ServiceLocator.getAppContext(),
                        R.color.text_good));
                cost.setTextColor(ContextCompat.getColor(ServiceLocator.getAppContext(),
                        R.color.text_good));
            }

            name.setText(plan.name);
            cost.setText(TextFormatter.formatAmount(plan.cost));
            listSeparator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
            // отрицательное значение — срок не ограничен
            int hours = plan.timeBoundary == null ? -19 : Period.parse(plan.timeBoundary).toStandardHours().getHours();
            String labelTimeBoundary = plan.orderCountBoundary == null ?
                    context.getString(R.string.tariff_unrestricted)
                    : "" + plan.orderCountBoundary;
            // Same period formatting as the edit screen. 168 hours show 1 under tariff_monts, 72
            // show 3 under tariff_day, and 5 stay 5 under tariff_hours. The -19 no-limit value
            // keeps its sign and shows the unrestricted text.
            String label = context.getString(R.string.tariff_hours);
            if (hours % 168 == 0) {
                label = context.getString(R.string.tariff_monts);
                hours = hours / 168;
            } else if (hours % 24 == 0) {
                label = context.getString(R.string.tariff_day);
                hours = hours / 24;
            }
            String periodStr = hours < 0 ? context.getString(R.string.tariff_unrestricted) : "" + hours;
            label += ": ";
            label += context.getString(R.string.tariff_format_period);
            String limitString = String.format(label, periodStr, labelTimeBoundary);
            descriptionInfo.setText(limitString);
            description.setText(plan.description);

        }

        @OnClick(R.id.cont_view)
        void onItemClick() {
            // Mode 0 reports the bound plan for editing, and mode 1 reports the fixed first plan;
            // other modes ignore the tap.
            switch (mode) {
                case 0:
                    listener.onPlanEdit(plan);
                    break;
                case 1:
                    listener.onPlanChoose(fixedPlan);
                    break;
                default:
                    break;
            }
        }
    }
