/*
 * Swipeable RecyclerView adapter over a SwipeItemSource, driven by the advrecyclerview swipe
 * manager through SwipeableItemAdapter callbacks. Each callback delegates to a named method in
 * this class. Binding sets the click handlers, limits a left swipe to 100 dp, allows no right
 * swipe, and slides pinned rows open by that amount. A left swipe pins the item through
 * MoveToSwipedDirectionAction, other results unpin it through DefaultSwipeAction, and both read
 * this adapter's source directly. The remove button deletes a push from storage by its time, then
 * from the source, then refreshes the list.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;

final class SwipePushAdapter extends RecyclerView.Adapter<SwipeViewHolder> implements SwipeableItemAdapter {

    /**
     * Package-visible so the swipe result actions can read items through it.
     */
    SwipeItemSource source;
    private ItemClickCallback listener;
    private View.OnClickListener itemViewClickListener;
    private View.OnClickListener containerClickListener;

    @Override
    public void onBindViewHolder(@NonNull SwipeViewHolder swipeViewHolder, int position) {
        bindHolder(swipeViewHolder, position);
    }

    @Override
    @NonNull
    public SwipeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) { return createHolder(viewGroup, i); }

    @Override
    public int onGetSwipeReactionType(@NonNull RecyclerView.ViewHolder holder, int position, int x, int y) {
        return getSwipeReaction((SwipeViewHolder)holder, position, x, y);
    }

    @Override
    public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {
        updateBehindVisibility((SwipeViewHolder) holder, position, type);
    }

    @Override
    public SwipeResultAction onSwipeItem(@NonNull RecyclerView.ViewHolder holder, int position, int result) {
        return createSwipeResult((SwipeViewHolder) holder, position, result);
    }

    @Override
    public void onSwipeItemStarted(@NonNull RecyclerView.ViewHolder holder, int position) {
        refreshOnSwipeStart((SwipeViewHolder) holder, position);
    }

    SwipePushAdapter(SwipeItemSource source) {
        super();
        this.source = source;
        // Both listeners are created once and shared by every bound row, and each resolves the
        // clicked row from the view it receives.
        this.itemViewClickListener = v -> onItemViewClicked(v);
        this.containerClickListener = v -> onContainerClicked(v);
        // The swipe manager needs stable ids from the adapter it wraps, and here they come from
        // each item's getId, so ids must be unique within the source.
        setHasStableIds(true);
    }

    private void onItemViewClicked(View v) {
        dispatchItemClick(v);
    }

    private void onContainerClicked(View v) {
        dispatchContainerClick(v);
    }

    private void dispatchItemClick(View v) {
        if (listener != null) listener.onItemClick(v, true);
    }

    private void dispatchContainerClick(View v) {
        // A container click is reported as the enclosing row's item view with fromItemView false,
        // so the callback sees the row in both cases.
        if (listener != null) listener.onItemClick(RecyclerViewAdapterUtils.getParentViewHolderItemView(v), false);
    }

    @Override
    public long getItemId(int position) {
        return source.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return source.getItem(position).getType();
    }

    @NonNull
    public SwipeViewHolder createHolder(@NonNull ViewGroup view, int i) {
        View view1 = LayoutInflater.from(view.getContext()).inflate(R.layout.push_list_item, view, false);
        return new SwipeViewHolder(view1);
    }

    public void bindHolder(@NonNull SwipeViewHolder holder, int position) {
        SwipeItem item = source.getItem(position);
        holder.itemView.setOnClickListener(itemViewClickListener);
        holder.mContainer.setOnClickListener(containerClickListener);
        // Converts 100 dp to pixels, for example 300 px at density 3.0. The same value is both the
        // left swipe limit and the slide of a pinned row.
        final float defaultSpacing = holder.itemView.getResources().getDisplayMetrics().density * 100.0f;
        // Swipe amounts below are absolute pixels, not fractions of the row width.
        holder.setProportionalSwipeAmountModeEnabled(false);
        holder.setMaxLeftSwipeAmount(-defaultSpacing);
        holder.setMaxRightSwipeAmount(0);
        // A pinned item is rebound already slid left by the full limit, which is how pin state
        // survives rebinding and recycling.
        holder.setSwipeItemHorizontalSlideAmount(item.isPinned() ? -defaultSpacing : 0);
        holder.bindItem((PushItem) item, this);
        // Captures the position at bind time. The full refresh after each removal rebinds the
        // rows, so their captured positions line up with the source again.
        holder.buttonRemove.setOnClickListener(v -> onRemoveClicked(position, v));

    }
    private void onRemoveClicked(int position, View v) {
        PushItem item = (PushItem) source.getItem(position);
        // Storage is told which push to delete by the item's time. The item is read at this
        // position before the source removes it.
        App.instance.getPushStorage().deletePush(item.time);
        source.removeItem(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return source.getSize();
    }

    public void refreshOnSwipeStart(SwipeViewHolder holder, int position) {
        // Rebinds every row when a swipe begins.
        notifyDataSetChanged();
    }

    /**
     * Allows a swipe only when the touch lands inside the swipeable container at its current drawn
     * position.
     */
    public int getSwipeReaction(SwipeViewHolder holder, int position, int x, int y) {
        // 8194: can swipe both horizontal directions, 0: can't swipe
        if (isInsideContainer(holder.getSwipeableContainerView(), x, y))
            return 8194;
        else
            return 0;
    }

    private boolean isInsideContainer(View view, int x, int y) {
        // Adding 0.5 before the cast rounds a non-negative translation to the nearest pixel, so
        // 12.6 becomes 13. For a negative one the cast truncates toward zero after the shift, so
        // -99.6 becomes -99.
        final int translationX = (int) (view.getTranslationX() + 0.5f);
        final int translationY = (int) (view.getTranslationY() + 0.5f);
        // Adding the translation to the layout bounds hit-tests a pinned row where it is drawn.
        // For example, a row slid 300 px left has its left edge 300 px lower.
        final int left   = (view.getLeft()   + translationX);
        final int right  = (view.getRight()  + translationX);
        final int top    = (view.getTop()    + translationY);
        final int bottom = (view.getBottom() + translationY);

        // Both edges are inclusive on each axis.
        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

    /**
     * Behind views stay hidden while the background is neutral and show once the row is swiped in
     * either direction.
     */
    public void updateBehindVisibility(SwipeViewHolder holder, int position, int type) {
        // 0: neutral background, nothing swiped
        if (type == 0)
            holder.mBehindViews.setVisibility(View.GONE);
        else
            holder.mBehindViews.setVisibility(View.VISIBLE);
    }

    /**
     * A left-swipe result of 2 always gives the pin action. Other results give the unpin action
     * when the position is valid, and null when it is NO_POSITION.
     */
    public SwipeResultAction createSwipeResult(SwipeViewHolder holder, int position, int result) {
        // 2: item swiped to the left
        if (result == 2)
            return new MoveToSwipedDirectionAction(this, position);
        else if (position != RecyclerView.NO_POSITION)
            return new DefaultSwipeAction(this, position);
        else
            return null;
    }

    /**
     * Until a listener is set, row and container clicks are dropped.
     */
    void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }
}
