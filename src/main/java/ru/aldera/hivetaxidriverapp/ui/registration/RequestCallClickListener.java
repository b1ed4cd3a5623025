/*
 * Clicks accepted by ButterKnife's debouncing base each call onRequestCallClicked on the
 * ActivityLogin handed to the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RequestCallClickListener extends DebouncingOnClickListener {
    final ActivityLogin_ViewBinding binding;
    final ActivityLogin login;

    RequestCallClickListener(ActivityLogin_ViewBinding targetBinding, ActivityLogin target) {
        binding = targetBinding;
        login = target;
    }

    @Override
    public void doClick(View view) {
        login.onRequestCallClicked();
    }
}
