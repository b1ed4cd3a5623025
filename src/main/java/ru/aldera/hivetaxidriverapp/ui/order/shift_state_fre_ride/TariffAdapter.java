/*
 * Lists the client tariffs from the app state as radio buttons. The checked row is the host's
 * current step. Tapping a row stores its position as the new step and rebinds every row, so
 * exactly one button ends up checked.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class TariffAdapter extends RecyclerView.Adapter<TariffAdapter.MyViewHolder> {
    private final FreeRideHost selector;

    TariffAdapter(FreeRideHost selector) {
        this.selector = selector;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_tarif_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        // Both the names and the count come from the shared app state on each call, so the list
        // must not change without notifying this adapter.
        String name = ServiceLocator.getAppState().clientTariffs.get(position).name;
        viewHolder.setTariffRadioButton.setText(name);
        viewHolder.setTariffRadioButton.setChecked(selector.getCurrentStep() == position);
        viewHolder.setTariffRadioButton.setOnClickListener((view) -> {
            // position is captured when the row is bound. Because every click rebinds all rows,
            // that captured value is refreshed each time.
            onTariffClick(position,view);
        });
    }

    private void onTariffClick(int position, View view) {
        selector.setCurrentStep(position);
        // A full rebind is needed so the previously checked button is unchecked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ServiceLocator.getAppState().clientTariffs.size();
    }

    static final class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.set_tarf_radio_button)
        RadioButton setTariffRadioButton;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
