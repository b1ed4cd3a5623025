/*
 * Routes a click in the call-client screen to FragmentCallClient.onClose. The butterknife
 * debouncing base class filters out rapid repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseCallClickListener extends DebouncingOnClickListener {
    final FragmentCallClient_ViewBinding binding;
    final FragmentCallClient client;

    CloseCallClickListener(final FragmentCallClient_ViewBinding binding, final FragmentCallClient client) {
        this.binding = binding;
        this.client = client;
    }

    @Override
    public void doClick(final View v) {
        client.onClose();
    }
}
