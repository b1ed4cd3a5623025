/*
 * Swipe result for any swipe that does not pin. When the library performs it, the item at the
 * captured position is unpinned, if it was pinned, and its row is redrawn so binding shows it slid
 * back to rest.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;

final class DefaultSwipeAction extends SwipeResultActionDefault {
    private SwipePushAdapter adapter;
    private final int position;

    DefaultSwipeAction(SwipePushAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onPerformAction() {
        super.onPerformAction();
        SwipeItem item = adapter.source.getItem(position);

        if (item.isPinned()) {
            item.setPinned(false);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onCleanUp() {
        super.onCleanUp();
        // Drops the adapter reference once the library has cleaned up this action, so the action
        // no longer keeps the adapter reachable.
        adapter = null;
    }
}
