/*
 * Shows FragmentMoneyList's moneyListFilterCopy view while the list is scrolled past its first row
 * and hides it otherwise.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.AbsListView;

class MoneyListScrollListener implements AbsListView.OnScrollListener {

    final FragmentMoneyList fragment;

    MoneyListScrollListener(FragmentMoneyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll: firstVisibleItem 0 means the top row is on screen, so the copy is
        // GONE, and 1 or more shows it.
        fragment.moneyListFilterCopy.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
