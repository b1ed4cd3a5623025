/*
 * Reacts to edits in the map screen's address search field. It shows either the clear icon or the
 * search icon, normalises the text, and asks the map object to search or reset. It reads and
 * writes the map's shared fields directly.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MapSearchTextWatcher implements TextWatcher {
    final FFreeRideMap map;

    MapSearchTextWatcher(FFreeRideMap map) {
        this.map = map;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // hasResolvedPrefix works as a reentrancy guard. If the field's text changes while this
        // call is running, the nested callback is skipped.
        if (!map.hasResolvedPrefix) {
            map.hasResolvedPrefix = true;

            // update button states
            int length = s.length();
            map.meaClearAddress.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
            map.icSearch.setVisibility(length == 0 ? View.VISIBLE : View.GONE);

            if (length == 1) {
                map.completingAddress = false;
                map.addresses.clear();
                map.adapter.notifyDataSetChanged();
            }

            // update results
            String userValue = s.toString().replace(", ", ",").replace(",", " ");
            // A pending edit flag forces one search whatever the length, and is then cleared.
            if (map.addressEdited) {
                map.addressEdited = false;
                map.searchAddress(userValue);
                map.hasResolvedPrefix = false;
            } else if (length > 1) {
                map.selectionIndex = length;
                map.searchAddress(userValue);
            } else if (length == 0) {
                // reset search to initial state
                map.clearSearch();
            } else if (map.selectionIndex - length > 0) {
                map.selectionIndex = 0;
                map.clearSearch();
            }

            // update state
            map.hasResolvedPrefix = false;
        }
    }
}
