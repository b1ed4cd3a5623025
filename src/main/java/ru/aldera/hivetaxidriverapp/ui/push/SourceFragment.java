/*
 * Holds the swipe data source in a fragment that has no view. Because the instance is retained,
 * the same PushItemSource, including its removals, survives configuration changes.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class SourceFragment extends Fragment {

    private SwipeItemSource source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true); // keep the dataProvider instance
        source = new PushItemSource();
    }

    SwipeItemSource getSource() {
        return source;
    }
}
