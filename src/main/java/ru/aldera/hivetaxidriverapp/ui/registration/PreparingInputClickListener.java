/*
 * Clicks filtered by ButterKnife's debouncing base each call onPreparingInput on the
 * ActivityStartRegistration that was passed to the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparingInputClickListener extends DebouncingOnClickListener {
    final ActivityStartRegistration_ViewBinding binding;
    final ActivityStartRegistration registration;

    PreparingInputClickListener(ActivityStartRegistration_ViewBinding targetBinding, ActivityStartRegistration target) {
        binding = targetBinding;
        registration = target;
    }

    @Override
    public void doClick(View view) {
        registration.onPreparingInput();
    }
}
