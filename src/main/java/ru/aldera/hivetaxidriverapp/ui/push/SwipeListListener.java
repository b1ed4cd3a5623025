/*
 * Item-click callback that passes the clicked view on to SwipeListFragment.onChildClick and
 * ignores whether the click came from the row or from its container.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

class SwipeListListener implements ItemClickCallback {
  final SwipeListFragment fragment;

  SwipeListListener(SwipeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, boolean fromItemView) {
    fragment.onChildClick(view);
  }
}
