/*
 * Row holder for the swipe list, with its views bound by ButterKnife when it is constructed.
 * bindItem fills the time, optional title and message, and styles the row as new or seen from the
 * item's now flag. Tapping the content of a new item marks it seen in push storage by its time,
 * clears the flag and refreshes the whole adapter. Taps on seen items do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;

public final class SwipeViewHolder extends AbstractSwipeableItemViewHolder {
    @BindView(R.id.container) FrameLayout mContainer;
    @BindView(R.id.behind_views) RelativeLayout mBehindViews;
    @BindView(R.id.cont_view) LinearLayout contView;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.ok_button) TextView okButton;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.button1) TextView buttonRemove;
    private PushItem item;
    private SwipePushAdapter adapter;

    SwipeViewHolder(View itemView) {
        super(itemView);
        // Binding here means every view field is set before the adapter calls bindItem.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getSwipeableContainerView() {
        return mContainer;
    }

    public void bindItem(PushItem item, SwipePushAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
        contView.setBackgroundResource(item.now ? R.drawable.bg_item_push_now : R.drawable.bg_push_normal);
        okButton.setVisibility(item.now ? View.VISIBLE : View.GONE);
        time.setText(item.formatTime());
        // Only a null title hides the title view; an empty string still leaves it visible.
        if (item.title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        } else
            title.setVisibility(View.GONE);
        message.setText(item.message);
    }

    @OnClick(R.id.cont_view)
    void onContView() {
        // onContView depends on bindItem having run, because item and adapter stay null until the
        // first bind.
        if (!item.now)
            return;
        App.instance.getPushStorage().markPushSeen(item.time);
        item.now = false;
        contView.setBackgroundResource(R.drawable.bg_push_normal);
        adapter.notifyDataSetChanged();
    }
}
