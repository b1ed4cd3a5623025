/*
 * Debounced click listener for FragmentPayQiwiSelectPhone's tutorial control; each accepted click
 * calls onShowTutorial, while the ButterKnife base class drops rapid repeated clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowTutorialClickListener extends DebouncingOnClickListener {
  final FragmentPayQiwiSelectPhone_ViewBinding binding;
  final FragmentPayQiwiSelectPhone fragment;

  ShowTutorialClickListener(FragmentPayQiwiSelectPhone_ViewBinding binding, FragmentPayQiwiSelectPhone fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShowTutorial();
  }
}
