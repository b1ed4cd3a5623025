/*
 * Shows the swipeable push list in a RecyclerView that is set up in onViewCreated and torn down in
 * onDestroyView. The data source comes from the parent FragmentPageSwipe, so this fragment must be
 * nested inside one. The swipe manager wraps SwipePushAdapter, and the RecyclerView gets that
 * wrapper rather than the bare adapter. Row clicks come back through SwipeListListener into
 * onChildClick.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.salom.R;

public final class SwipeListFragment extends Fragment {

    private RecyclerView recyclerView;
    private LayoutManager layoutManager;
    private Adapter adapter;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());

        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);

        // swipe manager
        swipeManager = new RecyclerViewSwipeManager();

        // wrap for swiping
        SwipePushAdapter adapter1 = new SwipePushAdapter(getItemSource());
        adapter1.setListener(new SwipeListListener(SwipeListFragment.this));
        adapter = adapter1;
        wrappedAdapter = swipeManager.createWrappedAdapter(adapter1);      // wrap for swiping

        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();

        // Change animations are turned off so that the notifyItemChanged calls made on pin and
        // unpin redraw the row in place instead of cross-fading two copies of it.
        animator.setSupportsChangeAnimations(false);

        // Setup RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);

        // Both managers are attached last, once the RecyclerView already holds its layout manager,
        // the wrapped adapter and the animator.
        touchGuardManager.attachRecyclerView(recyclerView);
        swipeManager.attachRecyclerView(recyclerView);
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in reverse of setup. Managers are released first, the RecyclerView is then
        // detached from its animator and adapter, and finally the wrapper chain is released. Each
        // field is nulled, so no view objects are held between onDestroyView and a new
        // onCreateView, and a repeated call skips the finished steps.
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            // releaseAll walks the chain of wrapper adapters and releases each one.
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;

        super.onDestroyView();
    }

    /**
     * A parent of another type throws ClassCastException here. With no parent the result is null,
     * and the adapter is built over a null source.
     */
    private SwipeItemSource getItemSource(){
        FragmentPageSwipe fragment = (FragmentPageSwipe) getParentFragment();
        return fragment != null ? fragment.getDataProvider() : null;
    }

    /**
     * Receives the row view that SwipeListListener passes on, and looks up its adapter position in
     * the RecyclerView.
     */
    final void onChildClick(View view) {
        recyclerView.getChildAdapterPosition(view);
    }

}
