/*
 * Sends a debounced click on the content view to onContView of the SwipeViewHolder, and stores the
 * binding that installed it.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwipeContViewClickListener extends DebouncingOnClickListener {
  final SwipeViewHolder holder;
  final SwipeViewHolder_ViewBinding binding;

  SwipeContViewClickListener(
    SwipeViewHolder_ViewBinding binding,
    SwipeViewHolder holder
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
