/*
 * Debounced click handler for the extra order offer popup fragment: each tap the debouncing base
 * class accepts calls onContBody there, with the tapped view not forwarded.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PopupContinueClickListener extends DebouncingOnClickListener {
  final FragmentExtraOrderOfferPopup_ViewBinding binding;
  final FragmentExtraOrderOfferPopup popup;

  PopupContinueClickListener(FragmentExtraOrderOfferPopup_ViewBinding binding, FragmentExtraOrderOfferPopup popup) {
    super();
    this.binding = binding;
    this.popup = popup;
  }

  @Override public void doClick(View view) {
    popup.onContBody();
  }
}
