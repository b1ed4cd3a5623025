/*
 * Debounced click handler for the extra order offer popup fragment that calls hidePopup on each
 * tap the debouncing base class accepts, passing no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PopupHideClickListener extends DebouncingOnClickListener {
  final FragmentExtraOrderOfferPopup_ViewBinding binding;
  final FragmentExtraOrderOfferPopup popup;

  PopupHideClickListener(FragmentExtraOrderOfferPopup_ViewBinding binding, FragmentExtraOrderOfferPopup popup) {
    super();
    this.binding = binding;
    this.popup = popup;
  }

  @Override public void doClick(View view) {
    popup.hidePopup();
  }
}
