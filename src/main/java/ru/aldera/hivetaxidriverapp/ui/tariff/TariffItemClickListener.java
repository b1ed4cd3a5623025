/*
 * Passes a tap on a plan row to the holder's onItemClick; ButterKnife's debouncing base class
 * makes a burst of taps yield one call.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TariffItemClickListener extends DebouncingOnClickListener {
    private final TariffAdapter$TariffViewHolder_ViewBinding binding;
    private final TariffAdapter$TariffViewHolder holder;

    TariffItemClickListener(TariffAdapter$TariffViewHolder_ViewBinding binding, TariffAdapter$TariffViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onItemClick();
    }
}
