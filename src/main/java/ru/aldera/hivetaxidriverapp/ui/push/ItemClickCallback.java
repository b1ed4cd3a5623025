/*
 * Callback through which the swipe adapter reports a clicked row view, with a flag for whether the
 * row itself was tapped.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, boolean fromItemView);
}
