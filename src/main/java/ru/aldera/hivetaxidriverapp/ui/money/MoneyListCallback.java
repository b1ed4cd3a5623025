/*
 * Events the money list raises: a filter choice, a refresh request and the empty state.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

interface MoneyListCallback {
    void onFilterSelected(int select);
    void onRefreshRequested();
    void onEmptyStateShown();
}
