/*
 * Each debounced click calls onBackPressed on the ActivityRegistration, so the bound view acts
 * like the back key for that activity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationBackClickListener extends DebouncingOnClickListener {
    final ActivityRegistration_ViewBinding binding;
    final ActivityRegistration registration;

    RegistrationBackClickListener(ActivityRegistration_ViewBinding targetBinding, ActivityRegistration target) {
        binding = targetBinding;
        registration = target;
    }

    @Override
    public void doClick(View view) {
        registration.onBackPressed();
    }
}
