/*
 * Sends the soft keyboard's editor action from the cost field to
 * FragmentFinishOrderEdit.onEditorAction and returns its answer unchanged.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.KeyEvent;
import android.widget.TextView;

class FinishOrderEditorActionListener implements TextView.OnEditorActionListener {
    final FragmentFinishOrderEdit_ViewBinding binding;
    final FragmentFinishOrderEdit editor;

    FinishOrderEditorActionListener(FragmentFinishOrderEdit_ViewBinding binding, FragmentFinishOrderEdit editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true tells TextView the action was consumed, so the decision rests entirely
        // with the fragment.
        return this.editor.onEditorAction(view, actionId, event);
    }
}
