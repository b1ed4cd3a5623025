/*
 * Sends a debounced click to onContView of the PushViewHolder it was created for, and stores the
 * binding next to that holder.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContViewClickListener extends DebouncingOnClickListener {
  final PushViewHolder holder;
  final PushViewHolder_ViewBinding binding;

  ContViewClickListener(
    PushViewHolder_ViewBinding binding,
    PushViewHolder holder
  ) {
    super();
    this.holder = holder;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    holder.onContView();
  }
}
