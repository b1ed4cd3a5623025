/*
 * Debounced click listener for FragmentPayQiwiSelectPhone's select-phone button; each accepted
 * click calls onClickButtonSelectPhone, while the ButterKnife base class drops rapid repeated
 * clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectPhoneClickListener extends DebouncingOnClickListener {
  final FragmentPayQiwiSelectPhone_ViewBinding binding;
  final FragmentPayQiwiSelectPhone fragment;

  SelectPhoneClickListener(FragmentPayQiwiSelectPhone_ViewBinding binding, FragmentPayQiwiSelectPhone fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickButtonSelectPhone();
  }
}
