/*
 * Sends a tap on the back control of the finish-order cost editor to
 * FragmentFinishOrderEdit.onFBack. The ButterKnife base class debounces it, so a quick double tap
 * makes only one call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishOrderBackClickListener extends DebouncingOnClickListener {
    final FragmentFinishOrderEdit_ViewBinding binding;
    final FragmentFinishOrderEdit editor;

    FinishOrderBackClickListener(FragmentFinishOrderEdit_ViewBinding binding, FragmentFinishOrderEdit editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public void doClick(View view) {
        this.editor.onFBack();
    }
}
