/*
 * Carries money list events into FragmentMoneyList: a chosen filter is stored, handed to the
 * adapter, applied and reflected in the filter views; refresh and the empty state open other
 * activity screens.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

class FragmentMoneyListCallback implements MoneyListCallback {

    final FragmentMoneyList fragment;

    FragmentMoneyListCallback(FragmentMoneyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(int filter) {
        // The fragment field is set first because the adapter copies its value from that field on
        // the next line.
        fragment.filter = filter;

        fragment.adapter.filter = fragment.filter;
        fragment.adapter.applyFilter();

        fragment.updateFilterViews();
    }

    @Override
    public void onRefreshRequested() {
        fragment.getWorkActivity().showPayments();
    }

    @Override
    public void onEmptyStateShown() {
        fragment.getWorkActivity().showTransferStepOne(0f, -1L);
    }
}
