package ru.aldera.hivetaxidriverapp.ui.radar;

import android.widget.SeekBar;

/**
 * Copies the distance the driver drags on the editor's seek bar (in metres) into the distance
 * field. Progress set by the editor itself is not copied back.
 */
final class KmSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final FragmentRadarEditor editor;

    KmSeekListener(FragmentRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            editor.editorKmEditText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
