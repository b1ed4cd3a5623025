/*
 * Directs a call-client click to FragmentCallClient.onSendCall. The butterknife debouncing base
 * class discards rapid repeat clicks so a burst of taps does not repeat the send.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCallClickListener extends DebouncingOnClickListener {
    final FragmentCallClient_ViewBinding binding;
    final FragmentCallClient client;

    SendCallClickListener(final FragmentCallClient_ViewBinding binding, final FragmentCallClient client) {
        this.binding = binding;
        this.client = client;
    }

    @Override
    public void doClick(final View v) {
        client.onSendCall();
    }
}
