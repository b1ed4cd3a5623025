/*
 * Swipe result for a left swipe. When performed, it pins the item at the captured position and
 * redraws that row, so the next bind keeps the row slid open. An item that is already pinned is
 * left untouched.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

final class MoveToSwipedDirectionAction extends SwipeResultActionMoveToSwipedDirection {
    private boolean pinnedNow;
    private SwipePushAdapter adapter;
    private final int position;

    MoveToSwipedDirectionAction(SwipePushAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onPerformAction() {
        super.onPerformAction();
        SwipeItem item = adapter.source.getItem(position);

        if (!item.isPinned()) {
            item.setPinned(true);
            adapter.notifyItemChanged(position);
            pinnedNow = true;
        }
    }
}
