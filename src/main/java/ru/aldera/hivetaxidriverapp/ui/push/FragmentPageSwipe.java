/*
 * Hosts the swipeable push list as two child fragments: a SourceFragment tagged "data provider"
 * and a SwipeListFragment in R.id.container tagged "list view". Whether the store holds pushes
 * decides if the children are added and if the empty message shows, and that check runs again on
 * each BusUpdatePush. getDataProvider lets code holding this fragment look up the source by its
 * tag.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentPageSwipe extends FragmentWithBinding {
    @BindView(R.id.empty_list_info) TextView emptyListInfo;

    public static FragmentWithBinding newInstance(int position) {
        return new FragmentPageSwipe().withViewId(R.layout.f_push_swipe_page).putArgInt("position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the store has no pushes, no child fragments are added.
        if (checkEmptyList()) return;

        // After recreation the child manager restores both fragments, so adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            // Attach the data provider and the list fragments on first creation
            getChildFragmentManager().beginTransaction()
                    .add(new SourceFragment(), "data provider")
                    .commit();

            // The data provider is committed first, in its own transaction, before the list.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new SwipeListFragment(), "list view")
                    .commit();
        }
    }

    @Subscribe()
    public void onBusUpdatePush(BusUpdatePush bus) {
        // This only toggles the message; it never adds the child fragments if pushes appear later.
        checkEmptyList();
    }

    private boolean checkEmptyList() {
        ArrayList<PushItem> models = App.instance.getPushStore().getPushes(0);
        // Only a null list returns true, so an empty list counts as having pushes.
        if (models == null) {
            emptyListInfo.setText(getString(R.string.error_empty_list_info));
            emptyListInfo.setVisibility(View.VISIBLE);
            return true;
        }
        emptyListInfo.setVisibility(View.GONE);
        return false;
    }

    /**
     * Needs the "data provider" fragment to be attached, because findFragmentByTag returns null
     * before it is added.
     */
    SwipeItemSource getDataProvider() {
        SourceFragment renderFragment = (SourceFragment) getChildFragmentManager().findFragmentByTag("data provider");
        return renderFragment.getSource();
    }
}
