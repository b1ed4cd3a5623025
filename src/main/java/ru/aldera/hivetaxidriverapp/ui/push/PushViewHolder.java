/*
 * Holds one row of the push list. bind copies a PushItem into the row's views and marks unread
 * items (now true) with a different background and a visible ok button. Tapping an unread row
 * marks it read in the push store, clears its flag and asks the adapter to redraw.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;

public final class PushViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cont_view) LinearLayout contView;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.ok_button) TextView okButton;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;
    private PushItem model;
    private PushAdapter adapter;

    PushViewHolder(View v) {
        super(v);
        // Fields are bound once, when the holder is created, and reused on each bind.
        ButterKnife.bind(this, v);
    }

    /**
     * position must be a valid index into models. The holder keeps the list element itself, so
     * clearing now later changes that same object.
     */
    public void bind(ArrayList<PushItem> models, int position, PushAdapter adapter) {
        this.model = models.get(position);
        this.adapter = adapter;

        contView.setBackgroundResource(model.now ? R.drawable.bg_item_crash_shecked : R.drawable.bg_item_crash);
        okButton.setVisibility(model.now ? View.VISIBLE : View.GONE);

        time.setText(model.formatTime());
        if (model.title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(model.title);
        } else {
            title.setVisibility(View.GONE);
        }
        message.setText(model.message);
    }

    @OnClick(R.id.cont_view) void onContView() {
        // Rows already read ignore taps.
        if (!model.now) return;
        App.instance.getPushStore().markRead(model.time);
        model.now = false;
        // Redraws every row, which picks up the new background and the hidden ok button.
        adapter.notifyDataSetChanged();
    }
}
