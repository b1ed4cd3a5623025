/*
 * Each click that passes ButterKnife's debouncing base calls onSendSmsClicked on the ActivityLogin
 * passed in.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendSmsClickListener2 extends DebouncingOnClickListener {
    final ActivityLogin_ViewBinding binding;
    final ActivityLogin login;

    SendSmsClickListener2(ActivityLogin_ViewBinding targetBinding, ActivityLogin target) {
        binding = targetBinding;
        login = target;
    }

    @Override
    public void doClick(View view) {
        login.onSendSmsClicked();
    }
}
