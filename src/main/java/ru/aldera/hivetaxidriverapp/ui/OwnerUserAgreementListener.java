/*
 * Debounced click handler for the hive info fragment: each tap the debouncing base class accepts
 * calls onOwnerUserAgreement, with the tapped view not passed along.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnerUserAgreementListener extends DebouncingOnClickListener {
  final FragmentHiveInfo_ViewBinding binding;
  final FragmentHiveInfo info;

  OwnerUserAgreementListener(FragmentHiveInfo_ViewBinding binding, FragmentHiveInfo info) {
    super();
    this.binding = binding;
    this.info = info;
  }

  @Override public void doClick(View view) {
    info.onOwnerUserAgreement();
  }
}
