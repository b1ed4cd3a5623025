/*
 * Debounced click handler for the stand select fragment: each tap the debouncing base class
 * accepts calls onBack there, with the tapped view not forwarded.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StandSelectBackClickListener extends DebouncingOnClickListener {
  final FragmentStandSelect_ViewBinding binding;
  final FragmentStandSelect select;

  StandSelectBackClickListener(FragmentStandSelect_ViewBinding binding, FragmentStandSelect select) {
    super();
    this.binding = binding;
    this.select = select;
  }

  @Override public void doClick(View view) {
    select.onBack();
  }
}
