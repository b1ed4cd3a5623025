/*
 * Each click that passes ButterKnife's debouncing base calls onPreparingLogin on the
 * ActivityStartRegistration given to the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparingLoginClickListener extends DebouncingOnClickListener {
    final ActivityStartRegistration_ViewBinding binding;
    final ActivityStartRegistration registration;

    PreparingLoginClickListener(ActivityStartRegistration_ViewBinding targetBinding, ActivityStartRegistration target) {
        binding = targetBinding;
        registration = target;
    }

    @Override
    public void doClick(View view) {
        registration.onPreparingLogin();
    }
}
