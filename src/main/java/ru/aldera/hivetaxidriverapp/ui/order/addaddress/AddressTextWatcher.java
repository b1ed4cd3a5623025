/*
 * Reacts to edits in the FTaximetrRideMap search field by updating the clear and search icons and
 * deciding whether to search or reset. It shares four fields with the fragment: textUpdating,
 * lastTextLength, suggestionChosen and autoSelectPending.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddressTextWatcher implements TextWatcher {
  final FTaximetrRideMap map;

  AddressTextWatcher(FTaximetrRideMap map) {
    this.map = map;
  }

  @Override
  public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
  }

  @Override
  public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
  }

  @Override
  public void afterTextChanged(Editable s) {
        // resetSearch and onAddressPicked call setText, which runs this method again; the flag
        // makes such a nested call return at once.
        if (map.textUpdating) return;
        map.textUpdating = true;

        int len = s.length();
        map.meaClearAddress.setVisibility(len == 0 ? View.GONE : View.VISIBLE);
        map.icSearch.setVisibility(len == 0 ? View.VISIBLE : View.GONE);

        if (len == 1) {
            map.autoSelectPending = false;
            map.addressList.clear();
            map.addressAdapter.notifyDataSetChanged();
        }

        // Commas become spaces, so "Main st, 5" is sent as "Main st 5".
        String text = s.toString().replace(", ", ",").replace(",", " ");

        if (map.suggestionChosen) {
            map.suggestionChosen = false;
            map.searchAddress(text);
            map.textUpdating = false;
            return;
        }

        if (len > 1) {
            map.lastTextLength = len;
            map.searchAddress(text);
        } else if (len == 0) {
            map.resetSearch();
        } else if (map.lastTextLength - len > 0) {
            map.lastTextLength = 0;
            map.resetSearch();
        }

        map.textUpdating = false;
    }
  
}
