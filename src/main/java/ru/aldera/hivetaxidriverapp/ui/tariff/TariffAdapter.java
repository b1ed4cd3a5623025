/*
 * Feeds a list of plans to a RecyclerView, one TariffAdapter$TariffViewHolder per row. In mode 1
 * the first row gets its own view type so its holder is styled as first, and every holder carries
 * the first plan as its tap result. The list reference is stored as given.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public final class TariffAdapter extends RecyclerView.Adapter {

    private final List<WS_DriverPlanInfo> plans;
    private final TariffSelectionListener listener;
    private final int mode;

    TariffAdapter(int mode, List<WS_DriverPlanInfo> plans, TariffSelectionListener listener) {
        this.mode = mode;
        this.plans = plans;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public TariffAdapter$TariffViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tariff, parent, false);
        boolean isFirst = viewType == 0;
        // Holders are created only for existing positions, so the list has at least one plan
        // whenever this get runs.
        WS_DriverPlanInfo fixedPlan = mode == 1 ? plans.get(0) : null;
        return new TariffAdapter$TariffViewHolder(view, mode, isFirst, listener, fixedPlan);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((TariffAdapter$TariffViewHolder)holder, position);
    }

    public void bindHolder(@NonNull TariffAdapter$TariffViewHolder holder, int position) {
        WS_DriverPlanInfo plan = plans.get(position);
        // Every row but the last shows a separator: with three plans, positions 0 and 1 show it
        // and position 2 does not.
        boolean shouldShowSeparator = position < plans.size() - 1;
        holder.bindPlan(shouldShowSeparator, plan);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the first row in mode 1; all other rows, and every row in other modes, are
        // type 1.
        return mode == 1 && position == 0 ? 0 : 1;
    }

}
