/*
 * Click listener that captures a dialog, a key, and name and value arrays when it is created. On a
 * tap it passes them, together with the tapped view, to FragmentSettings.onNaviLoadSelected.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Dialog;
import android.view.View;

final class NaviLoadSelectedListener implements View.OnClickListener {
    private final FragmentSettings settings;
    private final Dialog dialog;
    private final String key;
    private final String[] names;
    private final String[] values;
    NaviLoadSelectedListener(FragmentSettings settings, Dialog dialog, String key, String[] names, String[] values) {
        this.settings = settings;
        this.dialog = dialog;
        this.key = key;
        this.names = names;
        this.values = values;
    }
    @Override
    public final void onClick(View view) {
        settings.onNaviLoadSelected(dialog, key, names, values, view);
    }
}
