/*
 * Click listener whose base class drops rapid repeat clicks and then calls doClick, which passes
 * the clicked view to FPayQiwiSetMoney.onClickKey; the stored binding is unused here.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyClickListener2 extends DebouncingOnClickListener {
    final FPayQiwiSetMoney_ViewBinding binding;
    final FPayQiwiSetMoney fragment;

    KeyClickListener2(FPayQiwiSetMoney_ViewBinding binding, FPayQiwiSetMoney fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickKey(view);
    }
}
